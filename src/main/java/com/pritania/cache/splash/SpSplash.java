package com.pritania.cache.splash;

import android.text.format.DateFormat;

import com.sw.basiclib.utils.SPUtils;


/** The day of the last pass through the splash, to tell the first start of a day. */
public class SpSplash {
    private static final String OPEN_SPLASH_DAY = "open_splash_day";

    public static boolean isFirstToday() {
        // True until saveOpenSplashTime stores today's date. On the next day it turns true again.
        return !today().equals(SPUtils.get(OPEN_SPLASH_DAY, ""));
    }

    public static void saveOpenSplashTime() {
        SPUtils.put(OPEN_SPLASH_DAY, today());
    }

    private static String today() {
        // The stored day is compared as text, so this must give the same pattern on every call.
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
