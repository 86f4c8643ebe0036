// Replacement (own code, written from its caller) for the marquee library's helper, which is not
// served.
package com.gongwen.marqueen.util;

import java.util.List;

public class Util {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
