/*
 * Hands the device id lookup to DeviceNewUtils unchanged.
 */
package com.pritania.util;

import android.content.Context;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        return DeviceNewUtils.getDeviceId(context);
    }
}
