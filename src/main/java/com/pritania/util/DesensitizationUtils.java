package com.pritania.util;

import android.text.TextUtils;

public class DesensitizationUtils {
    /**
     * Masks a user name for public lists: "a1b2c3d4" gives "a1****d4", "ab" gives "a*".
     */
    public static String getShowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Up to four characters keep only the first: "abcd" gives "a*".
        if (name.length() <= 4) {
            return name.charAt(0) + "*";
        }
        // For five or more, two characters, four stars, then the last two: "abcde" gives
        // "ab****de".
        return name.substring(0, 2) + "****" + name.substring(name.length() - 2);
    }
}
