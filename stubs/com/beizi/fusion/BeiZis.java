// Stand-in of the BeiZi fusion ad SDK, not the real SDK: only the members the app calls (see README).
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class BeiZis {

    /** The price (in fen) of every stand-in ad. */
    static final int ECPM = 110;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static String appId;

    /** Ads load only once the SDK is initialised with an app id. */
    public static void init(Context context, String id) {
        if (!TextUtils.isEmpty(id)) {
            appId = id;
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
