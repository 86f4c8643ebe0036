package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.SPUtils;

/**
 * Reward videos watched: the eCPM of the last one and how many.
 */
public class SpAdShowTimes {

    private static final String LAST_REWARD_CPM = "sp_last_reward_cpm";
    private static final String REWARD_VIDEO_SHOW_TIME = "sp_reward_video_show_time";

    public static void setLastRewardCpm(double cpm) {
        // Kept as text, so a reader must parse it back.
        SPUtils.put(LAST_REWARD_CPM, String.valueOf(cpm));
    }

    public static void addRewardVideoShowTime() {
        // The cast assumes this key only ever holds an int.
        SPUtils.put(REWARD_VIDEO_SHOW_TIME, (int) SPUtils.get(REWARD_VIDEO_SHOW_TIME, 0) + 1);
    }
}
