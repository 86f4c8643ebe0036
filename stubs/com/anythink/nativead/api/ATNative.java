// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

/** A native placement: loads ads that are then taken one at a time with getNativeAd(). */
public class ATNative {

    private final ATPlacement placement;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placement = ATPlacement.get(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        placement.load(new ATPlacement.LoadCallback() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** The best loaded ad, or null when none is left. */
    public NativeAd getNativeAd() {
        ATPlacement.Offer offer = placement.take();
        return offer == null ? null : new NativeAd(offer);
    }
}
