package com.sw.advertisement.beizi.init;

import android.content.Context;

import com.beizi.fusion.BeiZis;

/**
 * Process-wide singleton that starts the BeiZi SDK once for the BeiZi adapters.
 */
public class BeiZiATInitManager {

    /**
     * volatile, so the double-checked lock publishes a fully built instance.
     */
    private static volatile BeiZiATInitManager sInstance;
    private boolean initStatus = false;

    public static BeiZiATInitManager getInstance() {
        if (sInstance == null) {
            synchronized (BeiZiATInitManager.class) {
                if (sInstance == null) {
                    sInstance = new BeiZiATInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The adapters call this on the main thread before every load; only the first call starts the
     * SDK.
     */
    public void initSDK(Context context, String appId) {
        // Only the first call reaches the SDK; an appId passed later is ignored.
        if (initStatus) {
            return;
        }
        BeiZis.init(context, appId);
        // Set only after init returns, so an init that throws is tried again on the next call.
        initStatus = true;
    }
}
