// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

/** A reward video placement loaded and shown on request. */
public class ATRewardVideoAd {

    /** How long a stand-in video plays. */
    static final long PLAY_MILLIS = 15000;

    private final ATPlacement placement;
    private ATRewardVideoExListener listener;

    /**
     * This stub ignores the context and takes the placement from the id alone.
     */
    public ATRewardVideoAd(Context context, String placementId) {
        placement = ATPlacement.get(placementId);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        placement.load(new ATPlacement.LoadCallback() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return placement.status().isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return placement.status();
    }

    /**
     * This stub never calls the again, deeplink or download-confirm callbacks, which the SDK calls
     * for networks that offer a second video, deeplinks or download confirmation.
     */
    public void show(Activity activity) {
        final ATRewardVideoExListener l = listener;
        show(activity, placement, new ATPlacement.Events() {
            public void onShow(ATAdInfo info) { if (l != null) l.onRewardedVideoAdPlayStart(info); }
            public void onClick(ATAdInfo info) { if (l != null) l.onRewardedVideoAdPlayClicked(info); }
            public void onEnd(ATAdInfo info) { if (l != null) l.onRewardedVideoAdPlayEnd(info); }
            public void onReward(ATAdInfo info) { if (l != null) l.onReward(info); }
            public void onClose(ATAdInfo info) { if (l != null) l.onRewardedVideoAdClosed(info); }
            public void onFail(AdError error, ATAdInfo info) { if (l != null) l.onRewardedVideoAdPlayFailed(error, info); }
        });
    }

    /** Shows the placement's best ad: the stand-in's own, or through the custom adapter that loaded it. */
    static void show(Activity activity, ATPlacement placement, final ATPlacement.Events events) {
        ATPlacement.Offer offer = placement.take();
        if (offer == null) {
            events.onFail(new AdError("4005", "no ad cached"), null);
        } else if (offer.adapter instanceof CustomRewardVideoAdapter) {
            final ATAdInfo info = offer.info;
            CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) offer.adapter;
            adapter.mLoadListener = ATPlacement.errorsTo(events, info);
            adapter.mImpressionListener = new CustomRewardedVideoEventListener() {
                public void onRewardedVideoAdPlayStart() { events.onShow(info); }
                public void onRewardedVideoAdPlayEnd() { events.onEnd(info); }
                public void onRewardedVideoAdPlayClicked() { events.onClick(info); }
                public void onReward() { events.onReward(info); }
                public void onRewardedVideoAdClosed() { events.onClose(info); }
            };
            adapter.show(activity);
        } else {
            ATPlacement.play(offer, events, PLAY_MILLIS, true);
        }
    }
}
