/*
 * Holds the signed-in user's fields, which are fixed at construction and read through getters.
 * SpUser stores it as JSON with Gson. When nobody is signed in, SpUser builds an empty one, with
 * every string empty and a null platform.
 */
package com.sw.basiclib.cache.user;

import com.sw.basiclib.enums.LoginPlatform;

/** The signed-in user as the server gave it at login, with the icon and platform of the sign-in. */
public class UserInfoEntity {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String iconUrl;
    /**
     * Null for the empty user that SpUser returns when no one is signed in.
     */
    private LoginPlatform loginPlatform;

    public UserInfoEntity(String userId, String uid, String regTime, String name, String telephone,
                          String iconUrl, LoginPlatform loginPlatform) {
        this.userId = userId;
        this.uid = uid;
        this.regTime = regTime;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * An empty uid is what SpUser.checkLogin reads as signed out.
     */
    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
