// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

/** An interstitial placement loaded and shown on request. */
public class ATInterstitial {

    /** How long a stand-in interstitial stays up. */
    static final long SHOW_MILLIS = 5000;

    private final ATPlacement placement;
    private ATInterstitialExListener listener;

    /**
     * The context argument is ignored in this stub, unlike the SDK, which uses it to load ads;
     * here every instance made with the same placement id shares one ATPlacement and its cache.
     */
    public ATInterstitial(Context context, String placementId) {
        placement = ATPlacement.get(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        placement.load(new ATPlacement.LoadCallback() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return placement.status().isReady();
    }

    public void show(Activity activity) {
        final ATInterstitialExListener l = listener;
        show(activity, placement, new ATPlacement.Events() {
            public void onShow(ATAdInfo info) { if (l != null) l.onInterstitialAdShow(info); }
            public void onClick(ATAdInfo info) { if (l != null) l.onInterstitialAdClicked(info); }
            public void onEnd(ATAdInfo info) { if (l != null) l.onInterstitialAdVideoEnd(info); }
            public void onReward(ATAdInfo info) { }
            public void onClose(ATAdInfo info) { if (l != null) l.onInterstitialAdClose(info); }
            public void onFail(AdError error, ATAdInfo info) { if (l != null) l.onInterstitialAdVideoError(error); }
        });
    }

    /** Shows the placement's best ad: the stand-in's own, or through the custom adapter that loaded it. */
    static void show(Activity activity, ATPlacement placement, final ATPlacement.Events events) {
        ATPlacement.Offer offer = placement.take();
        if (offer == null) {
            events.onFail(new AdError("4005", "no ad cached"), null);
        } else if (offer.adapter instanceof CustomInterstitialAdapter) {
            final ATAdInfo info = offer.info;
            CustomInterstitialAdapter adapter = (CustomInterstitialAdapter) offer.adapter;
            adapter.mLoadListener = ATPlacement.errorsTo(events, info);
            adapter.mImpressListener = new CustomInterstitialEventListener() {
                public void onInterstitialAdShow() { events.onShow(info); }
                public void onInterstitialAdClicked() { events.onClick(info); }
                public void onInterstitialAdVideoError(String errorCode, String errorMsg) { events.onFail(new AdError(errorCode, errorMsg), info); }
                public void onInterstitialAdClose() { events.onClose(info); }
                public void onInterstitialAdVideoEnd() { events.onEnd(info); }
            };
            adapter.show(activity);
        } else {
            ATPlacement.play(offer, events, SHOW_MILLIS, false);
        }
    }
}
