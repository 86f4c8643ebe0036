package com.pritania.core.card_compose.cache;

import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

/**
 * @description 是否显示方案引导开关
 */
public class SpCardCompose {

    /**
     * The key is fixed once, when the class loads, using the uid of the user logged in at that
     * moment; a later account switch keeps writing under the first uid.
     */
    private static final String CARD_DRAW_COMPOSITION = "card_draw_composition" + SpUser.getUserInfo().getUid();

    public static void addDrawCardShowTimes() {
        try {
            int count = getDrawCardShowTimes();
            // Read and write are separate steps, so two concurrent calls can both read the same
            // count and lose one increment.
            ++count;
            SPUtils.put(CARD_DRAW_COMPOSITION, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDrawCardShowTimes() {
        // The cast assumes the stored value is an int; a value of another type under this key
        // would throw here.
        return (int) SPUtils.get(CARD_DRAW_COMPOSITION, 0);
    }

    public static void clear() {
        SPUtils.remove(CARD_DRAW_COMPOSITION);
    }

    private static final String CARD_COMPOSE_GUIDE = "card_compose_guide" + SpUser.getUserInfo().getUid();

    public static boolean getCardComposeGuide() {
        // Defaults to true, so the guide shows until it has been set false for this user.
        return (boolean) SPUtils.get(CARD_COMPOSE_GUIDE, true);
    }

    public static void setCardComposeGuide(boolean isShow) {
        SPUtils.put(CARD_COMPOSE_GUIDE, isShow);
    }

    private static final String FIRST_INTO_CARD_COMPOSE = "first_into_card_compose" + SpUser.getUserInfo().getUid();
    public static boolean getFirstIntoCardCompose() {
        return (boolean) SPUtils.get(FIRST_INTO_CARD_COMPOSE, true);
    }

    public static void setFirstIntoCardCompose(boolean isFirst) {
        SPUtils.put(FIRST_INTO_CARD_COMPOSE, isFirst);
    }


    private static final String HAVE_RECORD_LIST_SHOW = "HAVE_RECORD_LIST_SHOW" + SpUser.getUserInfo().getUid();
    public static boolean getHaveRecordList() {
        // Defaults to false, unlike the two flags above it.
        return (boolean) SPUtils.get(HAVE_RECORD_LIST_SHOW, false);
    }

    public static void setHaveRecordList(boolean isFirst) {
        SPUtils.put(HAVE_RECORD_LIST_SHOW, isFirst);
    }


}
