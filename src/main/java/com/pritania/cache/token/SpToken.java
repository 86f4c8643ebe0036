package com.pritania.cache.token;

import com.sw.basiclib.utils.SPUtils;

/** The session token that the server gave at login; sent as the "token" header. */
public class SpToken {
    private static final String TOKEN = "token";

    public static void saveToken(String token) {
        SPUtils.put(TOKEN, token);
    }

    public static String getToken() {
        // Before any login this returns an empty string, not null.
        return (String) SPUtils.get(TOKEN, "");
    }
}
