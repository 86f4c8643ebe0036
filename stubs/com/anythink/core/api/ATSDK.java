// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public class ATSDK {

    /** Ads load only once the SDK is initialised with an app id. */
    public static void init(Context context, String appId, String appKey) {
        if (!TextUtils.isEmpty(appId)) {
            ATPlacement.context = context.getApplicationContext();
        }
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
