package com.pritania.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes every touch of the list it is added to, so the user can't drag a self-scrolling list.
 */
public class RecyclerViewTouch extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true keeps every event from reaching the items, taps included.
        return true;
    }
}
