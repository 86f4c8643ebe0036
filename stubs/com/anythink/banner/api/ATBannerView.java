// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

/** A banner placement as a view: loads, then shows its ad inside itself. */
public class ATBannerView extends FrameLayout {

    private ATPlacement placement;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        placement = ATPlacement.get(placementId);
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        placement.load(new ATPlacement.LoadCallback() {
            @Override
            public void onLoaded() {
                ATPlacement.Offer offer = placement.take();
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.rgb(0, 150, 136));
                removeAllViews();
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onBannerLoaded();
                    listener.onBannerShow(offer.info);
                }
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onBannerFailed(error);
            }
        });
    }
}
