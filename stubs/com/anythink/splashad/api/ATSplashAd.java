// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

/** A splash placement: loads, shows in the app's container and is dismissed after its countdown. */
public class ATSplashAd {

    /** The countdown of a stand-in splash. */
    static final long SHOW_MILLIS = 5000;

    private final ATPlacement placement;
    private final int timeout;
    private ATSplashAdListener listener;
    private boolean loading = false;
    private boolean timedOut = false;

    /**
     * This stub ignores the context and defaultConfig; in the SDK, defaultConfig lets a first
     * splash load from a fallback source before the placement's strategy is fetched.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout, String defaultConfig) {
        this.placement = ATPlacement.get(placementId);
        this.listener = listener;
        this.timeout = timeout;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        timedOut = false;
        placement.load(new ATPlacement.LoadCallback() {
            @Override
            public void onLoaded() {
                loading = false;
                if (listener != null) listener.onAdLoaded(timedOut);
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null && !timedOut) listener.onNoAdError(error);
            }
        });
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if (loading) {
                timedOut = true;
                if (listener != null) listener.onAdLoadTimeout();
            }
        }, timeout);
    }

    public boolean isAdReady() {
        return placement.status().isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return placement.status();
    }

    public void show(Activity activity, final ViewGroup container) {
        final ATSplashAdListener l = listener;
        ATPlacement.Offer offer = placement.take();
        if (offer == null) {
            if (l != null) l.onNoAdError(new AdError("4005", "no ad cached"));
            return;
        }
        final ATAdInfo info = offer.info;
        if (offer.adapter instanceof CustomSplashAdapter) {
            CustomSplashAdapter adapter = (CustomSplashAdapter) offer.adapter;
            adapter.mImpressionListener = new CustomSplashEventListener() {
                public void onSplashAdShow() { if (l != null) l.onAdShow(info); }
                public void onSplashAdClicked() { if (l != null) l.onAdClick(info); }
                public void onSplashAdDismiss() { if (l != null) l.onAdDismiss(info, new ATSplashAdExtraInfo()); }
            };
            adapter.show(activity, container);
            return;
        }
        // Without a custom adapter, this stub fills the container with a plain coloured view and
        // dismisses it after SHOW_MILLIS, with no creative and no skip button.
        final View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(255, 196, 0));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATPlacement.play(offer, new ATPlacement.Events() {
            public void onShow(ATAdInfo i) { if (l != null) l.onAdShow(i); }
            public void onClick(ATAdInfo i) { if (l != null) l.onAdClick(i); }
            public void onEnd(ATAdInfo i) { }
            public void onReward(ATAdInfo i) { }
            public void onClose(ATAdInfo i) {
                container.removeView(ad);
                if (l != null) l.onAdDismiss(i, new ATSplashAdExtraInfo());
            }
            public void onFail(AdError error, ATAdInfo i) { if (l != null) l.onNoAdError(error); }
        }, SHOW_MILLIS, false);
    }
}
