package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.SPUtils;

import java.util.TimeZone;

/**
 * When the user registered (first opened the app), for the retention reports: day 0 is the
 * registration day, day 1 the next day, and so on, by the calendar.
 */
public class SpRetained {

    private static final String REGISTER_TIME = "sp_register_time";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean isSaveRegisterTime() {
        return registerTime() > 0;
    }

    public static void saveRegisterTime() {
        SPUtils.put(REGISTER_TIME, System.currentTimeMillis());
    }

    /**
     * Calendar days since registration; 0 also before a registration time is saved.
     */
    public static int getRegisterDay() {
        if (!isSaveRegisterTime()) return 0;
        // Counts local calendar days, not 24-hour spans: registering at 23:00 and asking at 01:00
        // the next day gives 1.
        return (int) (localDay(System.currentTimeMillis()) - localDay(registerTime()));
    }

    public static boolean isRegisterFirstDay() {
        return getRegisterDay() == 0;
    }

    public static boolean isRegisterSecondDay() {
        return getRegisterDay() == 1;
    }

    /**
     * True from 24 to 48 hours after registration.
     */
    public static boolean isRegister24H() {
        long since = System.currentTimeMillis() - registerTime();
        // Elapsed real time, unlike getRegisterDay. Before registration, registerTime is 0, so
        // isSaveRegisterTime already makes this false.
        return isSaveRegisterTime() && since >= DAY && since < 2 * DAY;
    }

    private static long registerTime() {
        return (long) SPUtils.get(REGISTER_TIME, 0L);
    }

    private static long localDay(long millis) {
        // Adds the zone offset at that instant before dividing, so days start at local midnight.
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }
}
