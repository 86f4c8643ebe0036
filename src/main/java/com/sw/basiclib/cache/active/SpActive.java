package com.sw.basiclib.cache.active;

import com.sw.basiclib.utils.SPUtils;

/** The user's active points as the server last reported them. */
public class SpActive {
    private static final String ACTIVE = "active";

    public static void saveActive(int active) {
        SPUtils.put(ACTIVE, active);
    }

    public static int getActive() {
        // 0 until the server has reported a value.
        return (int) SPUtils.get(ACTIVE, 0);
    }
}
