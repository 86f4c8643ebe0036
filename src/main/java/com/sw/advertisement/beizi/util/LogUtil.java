/*
 * Thin wrappers over android.util.Log that print only when debugging is on, read once from
 * AdConfig.IS_DEBUG into isDebug when the class loads. dd also skips a null or empty tag or
 * message, and splits a long message into pieces of at most 3072 characters.
 */
package com.sw.advertisement.beizi.util;

import android.util.Log;

import com.sw.basiclib.advertisement.config.AdConfig;

public class LogUtil {
    public static final String TAG = "BeiZisAdapter";

    private static final boolean isDebug = AdConfig.IS_DEBUG;

    public static void d(String title, String log) {
        if (isDebug) {
            Log.d(title, log);
        }
    }

    public static void i(String title, String log) {
        if (isDebug) {
            Log.i(title, log);
        }
    }

    public static void e(String title, String log) {
        if (isDebug) {
            Log.e(title, log);
        }
    }

    public static void dd(String tag, String msg) {
        if (isDebug && tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
            long STRING_CHUNK_LENGTH = 3072;

            if ((long) msg.length() <= STRING_CHUNK_LENGTH) {
                Log.d(tag, msg);
            } else {
                // Each pass logs the first 3072 characters and keeps the rest: a 7000-character
                // message logs 3072, then 3072, and the 856 left are logged after the loop.
                for (; msg.length() > STRING_CHUNK_LENGTH; msg = msg.substring((int) STRING_CHUNK_LENGTH)) {
                    Log.d(tag, msg.substring(0, (int) STRING_CHUNK_LENGTH));
                }
                Log.d(tag, msg);
            }
        }
    }
}
