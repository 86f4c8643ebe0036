// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);

    void onInterstitialAdClose();

    void onInterstitialAdVideoEnd();
}
