package com.pritania.util;

import com.sw.basiclib.enums.LoginPlatform;

public class PlatformUtil {
    /**
     * The login type that the risk service is told: 0 guest, 1 WeChat, 2 review account.
     */
    public static int getRiskType(LoginPlatform platform) {
        // Relies on the declaration order of LoginPlatform; null counts as guest.
        return platform == null ? 0 : platform.ordinal();
    }
}
