package com.sw.basiclib.utils;

public class ObjectUtil {
    /** True when any of the objects is null, or a blank CharSequence. */
    public static boolean isAnyBlank(Object... objects) {
        // A null varargs array, as from isAnyBlank((Object[]) null), counts as blank.
        if (objects == null) return true;
        for (Object o : objects) {
            // trim() drops only characters up to U+0020, so a string of U+3000 spaces is not
            // blank.
            if (o == null || (o instanceof CharSequence && o.toString().trim().isEmpty())) return true;
        }
        return false;
    }
}
