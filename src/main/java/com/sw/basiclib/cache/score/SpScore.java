package com.sw.basiclib.cache.score;

import com.sw.basiclib.utils.SPUtils;

/** The user's coins (integral) as the server last reported them. */
public class SpScore {
    private static final String SCORE = "score";

    public static void saveScore(double score) {
        // Kept as text. getScore parses it back with "0" as the default, and a non-numeric value
        // makes it throw.
        SPUtils.put(SCORE, String.valueOf(score));
    }

    public static double getScore() {
        return Double.parseDouble((String) SPUtils.get(SCORE, "0"));
    }
}
