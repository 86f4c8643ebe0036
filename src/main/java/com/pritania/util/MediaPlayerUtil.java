package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.pritania.advertisement.AdManage;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

/**
 * Sound effects, and the rewarded video that the pages ask for.
 */
public class MediaPlayerUtil {

    /**
     * context is the page's activity (a fragment's context is its activity).
     */
    public static void showRewardVideoAd(Context context, int functionId, RewardVideoAdCallBack callBack) {
        // context must be an Activity; any other Context fails the cast.
        AdManage.getInstance().showRewardVideoAd((Activity) context, functionId, callBack);
    }

    /**
     * Plays a sound of res/raw once; the player is released when it ends.
     */
    public static void playMusic(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        // create returns null when the resource can't be prepared. Then nothing plays.
        if (player == null) {
            return;
        }
        // Each call makes its own player, so sounds can overlap. Each player frees itself when it
        // ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
