package com.pritania.cache.clockin;

import android.text.format.DateFormat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.ClockInBean;
import com.sw.basiclib.utils.SPUtils;


/**
 * The clock-in task: the skin chosen, the days clocked in, and today's ads watched towards the
 * day's clock-in.
 */
public class SpClockIn {
    private static final String SKIN_INFO = "clock_in_skin_info";
    private static final String DAYS = "clock_in_days";
    private static final String TIMES = "clock_in_times";
    private static final Gson GSON = new Gson();

    public static void saveSkinInfo(ClockInBean bean) {
        SPUtils.put(SKIN_INFO, GSON.toJson(bean));
    }

    public static boolean checkChooseSkin() {
        // A skin counts as chosen exactly when its JSON is stored.
        return !TextUtils.isEmpty((String) SPUtils.get(SKIN_INFO, ""));
    }

    public static ClockInBean getClockInInfo() {
        // With no skin saved this parses an empty string, for which Gson returns null. Call
        // checkChooseSkin first.
        return GSON.fromJson((String) SPUtils.get(SKIN_INFO, ""), ClockInBean.class);
    }

    public static int getDays() {
        // Not tied to a date, so the days add up across days until clear().
        return (int) SPUtils.get(DAYS, 0);
    }

    public static void addDays() {
        SPUtils.put(DAYS, getDays() + 1);
    }

    public static int getTimes() {
        // Today's key only, so the count starts from 0 each day.
        return (int) SPUtils.get(TIMES + today(), 0);
    }

    public static void addTimes() {
        SPUtils.put(TIMES + today(), getTimes() + 1);
    }

    /** Drops the skin and the progress, so a new skin starts from zero. */
    public static void clear() {
        SPUtils.remove(SKIN_INFO);
        SPUtils.remove(DAYS);
        // Only today's count is removed. Earlier days' keys are never read again.
        SPUtils.remove(TIMES + today());
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
