package com.pritania.util;

import java.util.HashMap;
import java.util.Map;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static final Map<Integer, Long> LAST_CLICK = new HashMap<>();

    /**
     * True when the same view id was clicked less than MIN_INTERVAL ms ago.
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(viewId);
        // A click counted as fast does not update the stored time, so the 500 ms window runs from
        // the last accepted click.
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        LAST_CLICK.put(viewId, now);
        return false;
    }
}
