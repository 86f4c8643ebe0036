package com.pritania.cache;

import com.sw.basiclib.utils.SPUtils;

/** Rewarded ads watched towards each critical-hit prize (10 unlock it). */
public class SpCriticalPrize {
    private static final String AD_TIMES = "critical_prize_ad_times_";

    public static int getAdTimes(int id) {
        // One key per prize id. A prize never counted reads 0.
        return (int) SPUtils.get(AD_TIMES + id, 0);
    }

    public static void addAdTimes(int id) {
        SPUtils.put(AD_TIMES + id, getAdTimes(id) + 1);
    }
}
