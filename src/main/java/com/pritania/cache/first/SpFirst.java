package com.pritania.cache.first;

import com.sw.basiclib.utils.SPUtils;

/** Whether the user has accepted the disclaimer shown on the first start. */
public class SpFirst {
    private static final String IS_KNOW = "is_know";

    public static boolean isKnow() {
        // False until saveKnow runs; nothing in this class clears it again.
        return (boolean) SPUtils.get(IS_KNOW, false);
    }

    /** Called when the disclaimer is accepted. */
    public static void saveKnow() {
        SPUtils.put(IS_KNOW, true);
    }
}
