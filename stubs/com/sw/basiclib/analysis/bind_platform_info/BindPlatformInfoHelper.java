// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.bind_platform_info;

import android.content.Context;
import android.util.Log;

/** Binds the user's token to the install's attribution record. */
public class BindPlatformInfoHelper {

    public static void bindInfo(Context context, String token) {
        Log.d("BindPlatformInfo", "bind " + token);
    }
}
