// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Base of the custom network adapters. The SDK creates them by class name from the placement's
 * ad sources (ad_sources.json), sets mLoadListener, then asks for a bid or a load.
 */
public abstract class ATBaseAdAdapter {

    public ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    /** Returns false when the adapter does not bid; the SDK then loads it instead. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public boolean isAdReady() {
        return false;
    }

    public void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
