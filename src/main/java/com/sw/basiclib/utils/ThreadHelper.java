package com.sw.basiclib.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    /**
     * Bound to the main looper, so whatever is posted runs on the UI thread, whichever thread
     * loaded this class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs now when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        // Running inline keeps the runnable in order with the caller's following code on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Always posts, so it runs after what the main thread is doing now. */
    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
