// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.content.Context;
import android.text.TextUtils;

public class QySdk {

    static QySdkConfig config;

    /** Ads load only once the SDK is initialised with an app id. */
    public static void init(Context context, QySdkConfig sdkConfig) {
        if (!TextUtils.isEmpty(sdkConfig.appId)) {
            config = sdkConfig;
        }
    }

    public static Client getAdClient() {
        return new Client();
    }

    public static class Client {
        public IQYNative createAdNative(Context context) {
            return new IQYNative(context);
        }
    }
}
