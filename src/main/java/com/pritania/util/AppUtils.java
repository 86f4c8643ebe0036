/*
 * Reads this app's version code from the package manager.
 */
package com.pritania.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static int getVersionCode(Context context) {
        try {
            // getLongVersionCode needs API 28; the long is cast to int, and 0 means not found.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
