// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** One loaded native ad; rendered into an ATNativeAdView, it reports its impression and clicks. */
public class NativeAd {

    private final ATPlacement.Offer offer;
    private ATNativeEventListener listener;

    NativeAd(ATPlacement.Offer offer) {
        this.offer = offer;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Puts the ad's view into view: a custom adapter's rendered view, or the stand-in's own. */
    public void renderAdContainer(final ATNativeAdView view) {
        view.removeAllViews();
        ATPlacement.Events events = new ATPlacement.Events() {
            public void onShow(ATAdInfo info) { if (listener != null) listener.onAdImpressed(view, info); }
            public void onClick(ATAdInfo info) { if (listener != null) listener.onAdClicked(view, info); }
            public void onEnd(ATAdInfo info) { if (listener != null) listener.onAdVideoEnd(view); }
            public void onReward(ATAdInfo info) { }
            public void onClose(ATAdInfo info) { view.removeAllViews(); }
            public void onFail(AdError error, ATAdInfo info) { }
        };
        if (offer.ad instanceof CustomNativeAd) {
            CustomNativeAd ad = (CustomNativeAd) offer.ad;
            ad.events = events;
            ad.info = offer.info;
            View media = ad.getAdMediaView(view);
            ViewParent parent = media.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(media);
            view.addView(media);
        } else {
            View media = new View(view.getContext());
            media.setBackgroundColor(Color.rgb(63, 81, 181));
            view.addView(media, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            events.onShow(offer.info);
        }
    }
}
