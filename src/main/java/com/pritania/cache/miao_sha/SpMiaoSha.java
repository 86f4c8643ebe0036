package com.pritania.cache.miao_sha;

import android.text.format.DateFormat;

import com.sw.basiclib.utils.SPUtils;


/** Today's free chances to raise a snap-up draw when no ad is shown; 3 a day. */
public class SpMiaoSha {
    private static final String TIMES = "miao_sha_times";
    private static final int TIMES_A_DAY = 3;

    public static int getTimes() {
        // The key carries today's date, so each new day starts again from TIMES_A_DAY with no
        // reset step.
        return (int) SPUtils.get(TIMES + today(), TIMES_A_DAY);
    }

    public static void reduceTimes() {
        SPUtils.put(TIMES + today(), getTimes() - 1);
    }

    private static String today() {
        // The date is in the device's local time zone, so the day rolls over at local midnight.
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
