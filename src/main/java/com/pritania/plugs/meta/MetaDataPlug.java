package com.pritania.plugs.meta;

import android.content.Context;

public class MetaDataPlug {
    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        // The label may be a string resource, and loadLabel resolves it to text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
