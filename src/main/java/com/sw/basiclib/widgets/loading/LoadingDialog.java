/*
 * A dialog whose only content is a ProgressBar on a transparent window. setCancelable(false) keeps
 * back presses and outside touches from closing it, so the caller must dismiss it.
 */
package com.sw.basiclib.widgets.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/** A spinner over the screen while an ad loads. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
