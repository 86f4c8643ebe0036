/*
 * Each value is one SPUtils key. The daily keys append today's yyyyMMdd string from today(), so on
 * a new day every lookup hits a fresh key and falls back to false or 0. That is how the tasks
 * reset without anything being cleared. The card is stored as Gson JSON and parsed into a new
 * UserCard on each getCard.
 */
package com.pritania.cache.user;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.pritania.model.bean.UserCard;
import com.sw.basiclib.utils.SPUtils;

/**
 * The player's local progress: the level game's difficulty and stage, the card being collected,
 * and today's card-collect tasks (sign-in, share, two videos), each claimed once a day.
 */
public class UserInfo {
    private static final String GAME_LEVEL = "game_level";
    /**
     * The difficulty is appended to this prefix, so stage progress for difficulty 2 lives under
     * game_level_detail_2.
     */
    private static final String GAME_LEVEL_DETAIL = "game_level_detail_";
    private static final String CARD = "user_card";
    private static final String CARD_SHARED = "card_shared";
    private static final String REWARD_CARD_SIGN = "reward_card_sign";
    private static final String REWARD_CARD_SHARE = "reward_card_share";
    /**
     * Count of videos watched today toward the card task; like the flags, it is kept per date.
     */
    private static final String CARD_VIDEO_TIMES = "card_video_times";
    private static final String REWARD_CARD_VIDEO = "reward_card_video";
    private static final Gson GSON = new Gson();

    public static int getGameLevel() {
        return (int) SPUtils.get(GAME_LEVEL, 0);
    }

    /** The stage reached in the given difficulty. */
    public static int getGameLevelDetail(int level) {
        return (int) SPUtils.get(GAME_LEVEL_DETAIL + level, 0);
    }

    public static void setCard(UserCard card) {
        SPUtils.put(CARD, GSON.toJson(card));
    }

    /** The card being collected; null when none is chosen. */
    public static UserCard getCard() {
        String json = (String) SPUtils.get(CARD, "");
        // An empty string is the default when nothing was saved or after removeCard, and it yields
        // null without parsing.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserCard.class);
    }

    public static void removeCard() {
        SPUtils.remove(CARD);
    }

    public static void shareCard() {
        // Only records that the card was shared today; the share reward is the separate
        // rewardCardShare flag.
        SPUtils.put(CARD_SHARED + today(), true);
    }

    public static boolean isCardShard() {
        return (boolean) SPUtils.get(CARD_SHARED + today(), false);
    }

    public static void rewardCardSign() {
        SPUtils.put(REWARD_CARD_SIGN + today(), true);
    }

    public static boolean isRewardCardSign() {
        return (boolean) SPUtils.get(REWARD_CARD_SIGN + today(), false);
    }

    public static void rewardCardShare() {
        SPUtils.put(REWARD_CARD_SHARE + today(), true);
    }

    public static boolean isRewardCardShare() {
        return (boolean) SPUtils.get(REWARD_CARD_SHARE + today(), false);
    }

    public static int getCardVideoTimes() {
        return (int) SPUtils.get(CARD_VIDEO_TIMES + today(), 0);
    }

    public static void addCardVideoTimes() {
        // Read-then-write: with 1 stored today this writes 2; on a new day the read gives 0 and it
        // writes 1.
        SPUtils.put(CARD_VIDEO_TIMES + today(), getCardVideoTimes() + 1);
    }

    public static void rewardCardVideo() {
        SPUtils.put(REWARD_CARD_VIDEO + today(), true);
    }

    public static boolean isRewardCardVideo() {
        return (boolean) SPUtils.get(REWARD_CARD_VIDEO + today(), false);
    }

    private static String today() {
        // The format uses the device's local time zone, so the daily keys roll over at local
        // midnight; earlier days' keys are never removed here.
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
