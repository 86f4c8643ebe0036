/*
 * Converts pixels to density-independent pixels, dividing by screen density and rounding to
 * nearest; non-positive density counts as 1.
 */
package com.sw.advertisement.beizi.util;

import android.content.Context;

public class UIUtil {

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        return (int) ((px / density) + 0.5f);
    }
}
