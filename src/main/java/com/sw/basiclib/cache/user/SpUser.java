package com.sw.basiclib.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sw.basiclib.utils.SPUtils;

/**
 * The signed-in user, kept as JSON. With nobody signed in, getUserInfo gives an empty user
 * (uid ""), since several caches build their keys from it.
 */
public class SpUser {
    private static final String USER_INFO = "user_info";
    private static final Gson GSON = new Gson();

    public static void saveUserInfo(UserInfoEntity userInfo) {
        SPUtils.put(USER_INFO, GSON.toJson(userInfo));
    }

    public static UserInfoEntity getUserInfo() {
        String json = (String) SPUtils.get(USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            // Empty strings rather than nulls, so callers can build keys from uid. The platform
            // stays null.
            return new UserInfoEntity("", "", "", "", "", "", null);
        }
        return GSON.fromJson(json, UserInfoEntity.class);
    }

    public static boolean checkLogin() {
        // Signed in means a non-empty uid, so the empty user from getUserInfo counts as signed
        // out.
        return !TextUtils.isEmpty(getUserInfo().getUid());
    }
}
