/*
 * Shows a toast with the given text and duration, made with the application context of the context
 * passed in.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
