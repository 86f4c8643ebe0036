/*
 * Serves an ATSplashAd to the mediation layer as a custom rewarded-video source, keyed by the
 * slot_id from the server extras. Either startBiddingRequest or loadCustomNetworkAd builds the
 * splash ad and starts its load, and both record slotId. slotId is later reported as the placement
 * and passed to the showing activity. show wraps the splash callbacks as rewarded-video impression
 * callbacks, stores that listener and the current load listener in the SwKpListenerManager
 * singleton, and then starts RewardSplashActivity. destory drops the ad, clears the stored splash
 * listener and resets slotId to empty.
 */
package com.sw.advertisement.kp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.silas.log.KLog;

import java.util.Map;
import java.util.UUID;

public class SwKpAdapter extends CustomRewardVideoAdapter {
    /**
     * Empty until a load or bid supplies a slot, and destory sets it back to empty, so
     * getNetworkPlacementId returns "" between uses.
     */
    String slotId = "";

    @Override
    public boolean isAdReady() {
        if (splashAd == null) {
            return false;
        }
        return splashAd.isAdReady();
    }


    @Override//竞价
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        // A missing slot_id gives null here; startBid still builds the ad, but its isEmpty check
        // then reports a failed bid. This method returns true whatever the outcome, because the
        // result goes through the listener.
        String slot_id = (String) serverExtra.get("slot_id");
        startBid(context, slot_id, biddingListener);
        return true;
    }

    /**
     * Shared by bidding, loading, readiness and show; each new bid or load replaces the previous
     * instance.
     */
    ATSplashAd splashAd;

    private void startBid(Context context, String s, ATBiddingListener biddingListener) {
        slotId = s;
        splashAd = new ATSplashAd(context, slotId, null, 3000, "");
        splashAd.loadAd();//加载广告
        // The readiness check runs right after loadAd returns, so the bid succeeds only when an ad
        // for this slot is already ready at that moment. Otherwise a failure is reported at once
        // instead of waiting for the load.
        if (!TextUtils.isEmpty(s) && splashAd != null && splashAd.isAdReady()) {
            KLog.e("duck==bid-success=" + s);
            ATAdInfo atAdInfo = splashAd.checkAdStatus().getATTopAdInfo();
            // The bid price is the top cached ad's eCPM as reported, without the *100 scaling that
            // TopOnHelper.getEcpm applies.
            double price = atAdInfo.getEcpm();
            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
            if (atAdInfo.getCurrency() == "RMB") {
                currency = ATAdConst.CURRENCY.RMB;
            }
            String token = UUID.randomUUID().toString();
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, token, null, currency), null);
        } else {
            KLog.e("duck bid fail==" + "ad no ready");
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad no ready"), null);
        }

    }


    @Override
    public void show(final Activity activity) {
        KLog.e("duck==show");
        if (splashAd != null) {
            // When no ad is ready, nothing happens: no activity starts and no listener is
            // notified.
            if (splashAd.checkAdStatus().isReady()) {
                ATSplashAdListener splashAdViewListener = new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded(boolean b) {
                        if (!b)
                            if (mLoadListener != null) {
                                mLoadListener.onAdDataLoaded();
                            }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("onAdLoadTimeout", "onAdLoadTimeout");
                        }
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("" + adError.getCode(), "" + adError.getFullErrorInfo());
                        }
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                        // Closing the splash counts as a completed view, so the reward is
                        // signalled before the close callback on every dismissal.
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }
                };
                // Both listeners must be stored before the activity starts, because the start call
                // receives only the slot id.
                SwKpListenerManager.getInstance().setListener(splashAdViewListener);
                SwKpListenerManager.getInstance().setLoadListener(mLoadListener);
                RewardSplashActivity.start(activity, slotId);
            }
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras) {
        KLog.e("duck==loadCustomNetworkAd=");
        String appId = (String) serverExtra.get("app_id");
        slotId = (String) serverExtra.get("slot_id");
        KLog.e("duck==appId=" + appId + "|||||slotId=" + slotId);
        // Both app_id and slot_id are required. If either is missing, a load error is reported and
        // any earlier splashAd is kept, while slotId already holds the new, possibly empty, value.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("params is empty", "app_id or slot_id is empty!");
            }
        } else {
            splashAd = new ATSplashAd(context, slotId, null, 3000, "");
            splashAd.loadAd();
        }

    }

    @Override
    public void destory() {
        // The shared splash listener is cleared only when an ad existed; the load listener stored
        // in the manager is left as it is.
        if (splashAd != null) {
            splashAd = null;
            SwKpListenerManager.getInstance().clearSwSplash();
        }
        slotId = "";
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return ATSDK.getSDKVersionName();
    }


    @Override
    public String getNetworkName() {
        return "Sw Kp Custom";
    }

}
