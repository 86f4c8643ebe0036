package com.pritania.util;

public class CommonUtil {
    /**
     * A random eight-character user name.
     */
    public static String genUid() {
        // Delegates to DeviceNewUtils, and nothing is stored here.
        return DeviceNewUtils.genUid();
    }
}
