package com.pritania.util;

import com.sw.basiclib.utils.StringUtil;

public class Util {
    /**
     * A coin amount without a trailing ".0".
     */
    public static String getNoZeroString(double value) {
        // For example, 5.0 is shown as 5.
        return StringUtil.getNoZeroScoreStr(value);
    }
}
