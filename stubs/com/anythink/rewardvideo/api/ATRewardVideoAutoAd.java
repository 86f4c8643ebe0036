// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.AdError;

import java.util.List;

/** Reward video placements that the SDK keeps loaded: each show starts the next load. */
public class ATRewardVideoAutoAd {

    public static void init(Context context, String[] placementIds) {
        for (String id : placementIds) {
            ATPlacement placement = ATPlacement.get(id);
            placement.auto = true;
            placement.load(null);
        }
    }

    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return ATPlacement.get(placementId).infos();
    }

    public static boolean isAdReady(String placementId) {
        return ATPlacement.get(placementId).status().isReady();
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return ATPlacement.get(placementId).status();
    }

    /**
     * This stub ignores the scenario id, which the SDK uses to tie each show to a scenario in its
     * reports.
     */
    public static void show(Activity activity, String placementId, String scenarioId, final ATRewardVideoAutoEventListener l) {
        ATRewardVideoAd.show(activity, ATPlacement.get(placementId), new ATPlacement.Events() {
            public void onShow(ATAdInfo info) { l.onRewardedVideoAdPlayStart(info); }
            public void onClick(ATAdInfo info) { l.onRewardedVideoAdPlayClicked(info); }
            public void onEnd(ATAdInfo info) { l.onRewardedVideoAdPlayEnd(info); }
            public void onReward(ATAdInfo info) { l.onReward(info); }
            public void onClose(ATAdInfo info) { l.onRewardedVideoAdClosed(info); }
            public void onFail(AdError error, ATAdInfo info) { l.onRewardedVideoAdPlayFailed(error, info); }
        });
    }
}
