/*
 * Drives a CountDownTimer that rewrites the text each second and calls the listener on finish.
 * start replaces any running timer, and detaching cancels it.
 */
package com.pritania.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS and tells its listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;
    private OnCountdownEndListener listener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows 00:00:00 before the first start.
        allShowZero();
    }

    public void start(long millis) {
        stop();
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The last tick can come before zero, so zero is written explicitly here.
                allShowZero();
                if (listener != null) {
                    listener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void allShowZero() {
        show(0);
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 1500 ms shows 00:00:02; 3,725,000 ms is 3725 s, shown as
        // 01:02:05.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled timer never calls onFinish, so the listener is not told after detach.
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
