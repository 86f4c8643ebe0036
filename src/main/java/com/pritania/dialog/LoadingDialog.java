package com.pritania.dialog;

import android.content.Context;

/** The app's loading spinner: the same dialog as the base library's. */
public class LoadingDialog extends com.sw.basiclib.widgets.loading.LoadingDialog {
    /**
     * Adds nothing; it gives the base library's dialog a name in this package.
     */
    public LoadingDialog(Context context) {
        super(context);
    }
}
