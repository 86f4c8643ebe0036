package com.pritania.listener;

import android.view.View;

/**
 * A click listener that drops a click coming less than MIN_INTERVAL ms after the last one it took.
 */
public abstract class OnFastClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime alone, so the 500 ms count from the last accepted
        // click. The first click passes because lastClickTime starts at 0.
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
