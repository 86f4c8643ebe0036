// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.interstitial.api;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

/** Interstitial placements that the SDK keeps loaded: each show starts the next load. */
public class ATInterstitialAutoAd {

    public static void addPlacementId(String... placementIds) {
        for (String id : placementIds) {
            ATPlacement placement = ATPlacement.get(id);
            placement.auto = true;
            placement.load(null);
        }
    }

    public static boolean isAdReady(String placementId) {
        return ATPlacement.get(placementId).status().isReady();
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return ATPlacement.get(placementId).status();
    }

    /** Marks that the user reached the scenario; the stand-in keeps no statistics. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public static void show(Activity activity, String placementId, String scenarioId, final ATInterstitialAutoEventListener l) {
        ATInterstitial.show(activity, ATPlacement.get(placementId), new ATPlacement.Events() {
            public void onShow(ATAdInfo info) { l.onInterstitialAdShow(info); }
            public void onClick(ATAdInfo info) { l.onInterstitialAdClicked(info); }
            public void onEnd(ATAdInfo info) { l.onInterstitialAdVideoEnd(info); }
            public void onReward(ATAdInfo info) { }
            public void onClose(ATAdInfo info) { l.onInterstitialAdClose(info); }
            public void onFail(AdError error, ATAdInfo info) { l.onInterstitialAdVideoError(error); }
        });
    }
}
