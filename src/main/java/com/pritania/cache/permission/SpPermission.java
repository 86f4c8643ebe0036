/*
 * Keeps one millisecond timestamp in SPUtils: isShowPermission compares the clock against it, and
 * saveShowPermissionTime overwrites it with the current time.
 */
package com.pritania.cache.permission;

import com.sw.basiclib.utils.SPUtils;

/** The runtime-permission prompt is shown at most once in 48 hours. */
public class SpPermission {
    private static final String SHOW_PERMISSION_TIME = "show_permission_time";
    private static final long INTERVAL = 48 * 60 * 60 * 1000L;

    public static boolean isShowPermission() {
        // With no saved time the default 0 makes the difference far larger than INTERVAL, so the
        // first check returns true.
        long last = (long) SPUtils.get(SHOW_PERMISSION_TIME, 0L);
        return System.currentTimeMillis() - last >= INTERVAL;
    }

    public static void saveShowPermissionTime() {
        SPUtils.put(SHOW_PERMISSION_TIME, System.currentTimeMillis());
    }
}
