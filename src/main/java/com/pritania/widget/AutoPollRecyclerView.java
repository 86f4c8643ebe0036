/*
 * Scrolls the list 2 px along each axis about every 16 ms while running, by reposting one runnable
 * on the view's own message queue.
 */
package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly sideways once started.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long DELAY = 16;
    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // RecyclerView ignores the axis its layout manager can't scroll, so a horizontal
                // list only moves sideways.
                scrollBy(2, 2);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first keeps only one poll chain alive when start is called twice.
        stop();
        running = true;
        postDelayed(poll, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the chain so no callback stays posted after detaching.
        stop();
        super.onDetachedFromWindow();
    }
}
