package com.sw.basiclib.enums;

/** How the user signed in: guest, WeChat, or the store-review account. */
public enum LoginPlatform {
    /**
     * Gson stores these by name. Renaming a constant makes saved users read back with a null
     * platform.
     */
    Tourist, Wechat, ShenHe
}
