package com.sw.basiclib.utils;

import java.math.BigDecimal;

public class StringUtil {
    /** A score without trailing zeros: 12.50 gives "12.5", 3.0 gives "3". */
    public static String getNoZeroScoreStr(double score) {
        // toPlainString keeps 12000.0 as "12000", where toString would give "1.2E+4".
        return BigDecimal.valueOf(score).stripTrailingZeros().toPlainString();
    }
}
