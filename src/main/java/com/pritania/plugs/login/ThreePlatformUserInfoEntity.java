package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * Who signed in, and through which platform: the platform's user id (the device id for a guest),
 * a name and an avatar.
 */
public class ThreePlatformUserInfoEntity {
    /**
     * All four fields are final and set only in the constructor.
     */
    private final String id;
    private final String name;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    /**
     * The order is id, name, iconUrl, platform. Id and name are both Strings, so swapping them
     * still compiles.
     */
    public ThreePlatformUserInfoEntity(String id, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
