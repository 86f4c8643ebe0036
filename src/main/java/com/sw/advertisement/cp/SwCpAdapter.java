/*
 * Offers an auto-loaded interstitial placement of the same ad SDK to its mediation as a custom
 * reward-video network. startBiddingRequest passes the slot_id to startBid. It bids the cached
 * ad's eCPM when the placement is already in AdConfig.INIT_AUTO_POS_IDS and ready. Otherwise it
 * hands the placement to ATInterstitialAutoAd.addPlacementId, records it in that set, and reports
 * a failed bid. loadCustomNetworkAd only reports whether an ad is already cached, and show relays
 * interstitial events as reward-video callbacks. slotId is the shared state: bidding or loading
 * sets it, show, isAdReady and getNetworkPlacementId read it, and destory clears it.
 */
package com.sw.advertisement.cp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.silas.log.KLog;
import com.sw.basiclib.advertisement.config.AdConfig;

import java.util.Map;
import java.util.UUID;

public class SwCpAdapter extends CustomRewardVideoAdapter {

    /**
     * Placement id for every SDK call here; empty means no placement, so isAdReady returns false
     * and show does nothing.
     */
    String slotId = "";

    private void startBid(Context context, String posId, ATBiddingListener biddingListener) {
        this.slotId = posId;
        // A bid succeeds only if all three hold: a non-empty id, the id already in
        // INIT_AUTO_POS_IDS, and a ready cached ad.
        if (!TextUtils.isEmpty(posId) && AdConfig.INIT_AUTO_POS_IDS.contains(posId) &&
                ATInterstitialAutoAd.checkAdStatus(posId).isReady()) {
            // The top cached ad's eCPM becomes the bid price, so the bid reflects what the auto
            // placement already holds.
            ATAdInfo atAdInfo = ATInterstitialAutoAd.checkAdStatus(posId).getATTopAdInfo();
            double price = atAdInfo.getEcpm();
            ATAdConst.CURRENCY cur = ATAdConst.CURRENCY.RMB;
            if (atAdInfo.getCurrency() == "RMB") {
                cur = ATAdConst.CURRENCY.RMB;
            }
            // Every successful bid gets a fresh random auction id.
            String randomAuctionId = UUID.randomUUID().toString();
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, randomAuctionId, null, cur), null);
            }
        } else {
            String message;
            // The first failing bid for an id adds it to the SDK and the shared set and reports
            // "ad no init auto". Later bids fail with "ad no ready" until the SDK has an ad; then
            // the check above passes. Example: slot A bids, fails and is added; a later bid after
            // A has loaded succeeds.
            if (AdConfig.INIT_AUTO_POS_IDS.contains(slotId)) {
                message = "ad no ready";
            } else {
                ATInterstitialAutoAd.addPlacementId(slotId);
                AdConfig.INIT_AUTO_POS_IDS.add(slotId);
                message = "ad no init auto";
            }
            KLog.e("duck bid fail==" + message);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        }
    }


    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        String posId = (String) serverExtras.get("slot_id");
        startBid(context, posId, biddingListener);
        // Always true, because success or failure goes to biddingListener, not this return value.
        return true;
    }

    // 展示广告（重写）
    @Override
    public void show(Activity activity) {
        KLog.e("duck==show");
        // With no placement or no ready ad the call returns silently and no listener hears
        // anything.
        if (!TextUtils.isEmpty(slotId) && ATInterstitialAutoAd.checkAdStatus(slotId).isReady()) {
            ATInterstitialAutoEventListener interstitialAdListener = new ATInterstitialAutoEventListener() {
                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                // Every close counts as an earned reward: onReward fires before
                // onRewardedVideoAdClosed, whether or not the video finished.
                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward();
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                // A playback error is reported through the load listener, since the impression
                // callbacks used here have no error path.
                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("" + adError.getCode(), "" + adError.getFullErrorInfo());
                    }
                }
            };
            // The scenario is entered with the same empty scenario id that show uses next.
            ATInterstitialAutoAd.entryAdScenario(slotId,"");
            ATInterstitialAutoAd.show(activity,slotId,"",interstitialAdListener);
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras,
                                    Map<String, Object> localExtras) {
        KLog.e("duck==loadCustomNetworkAd=");
        String appId = (String) serverExtras.get("app_id");
        // Loading overwrites any slotId a bid set, so show and isAdReady follow the latest server
        // config.
        this.slotId = (String) serverExtras.get("slot_id");
        KLog.e("duck==appId=" + appId + "|||||slotId=" + slotId );
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("params is empty", "app_id or slot_id is empty!");
            }
            return;
        }

        // No request is made here; loading succeeds only if the auto placement has already cached
        // an ad, and otherwise fails right away.
        if(ATInterstitialAutoAd.checkAdStatus(slotId).isReady()) {
            mLoadListener.onAdCacheLoaded();
        }else {
            mLoadListener.onAdLoadError("ad no ready", "ad no ready");
        }
    }

    @Override
    public void destory() {
        // Clearing slotId makes isAdReady false and turns later show calls into no-ops.
        this.slotId = "";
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
    public boolean isAdReady() {
        // An empty slotId short-circuits before any SDK call.
        if (TextUtils.isEmpty(slotId))
            return false;
        else
            return ATInterstitialAutoAd.isAdReady(slotId);
    }

    @Override
    public String getNetworkName() {
        return "Sw Cp Custom";
    }


}
