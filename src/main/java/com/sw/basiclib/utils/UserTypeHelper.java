package com.sw.basiclib.utils;

import com.sw.basiclib.advertisement.cache.SpRetained;

/**
 * The user's type for the ad reports: "new" on the registration day, "old" after it.
 */
public class UserTypeHelper {

    public static String getUserType() {
        // Read on every call with nothing cached, so it follows SpRetained's current answer.
        return SpRetained.isRegisterFirstDay() ? "new" : "old";
    }
}
