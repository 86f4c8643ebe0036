/*
 * Reads string values from the application's manifest meta-data. getChannel without arguments uses
 * the context that SPUtils holds, and AppStoreHelper compares the channel with its store list.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, from the manifest's application meta-data CHANNEL / SUB_CHANNEL;
 * "" when the build names none.
 */
public class ChannelHelper {

    public static String getChannel() {
        return getChannel(SPUtils.getContext());
    }

    public static String getChannel(Context context) {
        return metaData(context, "CHANNEL");
    }

    public static String getSubChannel(Context context) {
        return metaData(context, "SUB_CHANNEL");
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Values are converted with toString, so a numeric meta-data value comes back as its
            // digits.
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // The exception maps to the same empty string as a missing key.
            return "";
        }
    }
}
