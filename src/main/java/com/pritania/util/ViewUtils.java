/*
 * Sets or clears the compound drawables of a text view.
 */
package com.pritania.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {
    public static void setDrawLeft(Context context, int res, TextView textView) {
        // Intrinsic bounds give the drawable a size; without bounds it would not draw.
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null);
    }

    public static void clearDraw(Context context, TextView textView) {
        // Clears all four sides, not only the left.
        textView.setCompoundDrawables(null, null, null, null);
    }
}
