package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.SPUtils;

/**
 * The user's value: the waterfall group (see TopOnWaterfallFlowGroupHelper) the user's ads come
 * from; empty until a group is chosen.
 */
public class SpUserValue {

    private static final String USER_VALUE = "sp_user_value";

    /**
     * Group index as a decimal string, e.g. "2". Empty means no group has been chosen yet.
     */
    public static String getUserValue() {
        return (String) SPUtils.get(USER_VALUE, "");
    }

    public static void saveUserValue(String userValue) {
        SPUtils.put(USER_VALUE, userValue);
    }
}
