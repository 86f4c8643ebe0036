// Plain stand-in for the maker's UMeng helper (an outside device-id service, not served): this
// host has no OAID, so it answers "".
package com.silas.umeng;

import android.content.Context;

public class OaidHelper {
    public static String getOaid(Context context) {
        return "";
    }
}
