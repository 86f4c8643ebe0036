// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

public interface ATBiddingListener {
    /** @param baseAd the loaded ad when the adapter hands one over with its bid, else null */
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
