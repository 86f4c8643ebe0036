/*
 * Adapts the QySdk reward video ad to the AnyThink custom reward video adapter. A plain load
 * (loadCustomNetworkAd) and a client-side bidding request (startBiddingRequest) both read app_id
 * and slot_id from the server extras and then share startLoad, which initialises the SDK and
 * requests the ad. The loaded ad is kept in mIQyRewardVideoAd, which isAdReady, show and destory
 * all read. Load results go to the bidding listener when one was passed, otherwise to
 * mLoadListener. show needs a completed load and forwards the SDK's playback callbacks to
 * mImpressionListener.
 */
package com.sw.advertisement.aqy.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.silas.log.KLog;
import com.sw.advertisement.aqy.init.AiQiYiInitManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AiQiYiRewardAdapter extends CustomRewardVideoAdapter {
    private static final String TAG = "AiQiYiRewardAdapter";

    /**
     * Filled from the server extras once both keys are found; slot_id is also what
     * getNetworkPlacementId reports.
     */
    private String appId = "";
    private String slot_id = "";

    /**
     * Set only in the load callback and cleared by destory, so a non-null value is exactly what
     * isAdReady reports.
     */
    private IQyRewardVideoAd mIQyRewardVideoAd;


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtraMap, Map<String, Object> localExtraMap) {
        // Both keys must be present; a key mapped to null still passes and yields null, and a
        // non-String value makes the cast throw ClassCastException.
        if (serverExtraMap.containsKey("app_id") && serverExtraMap.containsKey("slot_id")) {
            appId = (String) serverExtraMap.get("app_id");
            slot_id = (String) serverExtraMap.get("slot_id");
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
            return;
        }
        // A null bidding listener makes the load callbacks report to mLoadListener.
        startLoad(context,null);
    }

    private void startLoad(final Context context,final ATBiddingListener biddingListener) {
        // Initialises the SDK before the ad client is requested; once initialisation has run, this
        // call returns at once.
        AiQiYiInitManager.getInstance().initSDK(context,appId);
        QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(QyAdSlot.newQyAwardAdSlot()
                .codeId(slot_id)
                .rewardVideoAdOrientation(1)
                .isMute(true) // 默认静音
                .build(), new IQYNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // The fail reason joins code and message with no separator, e.g. code 5 and "no
                // fill" give "5no fill".
                if(biddingListener != null){
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + s),null);
                }else{
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(i + "", s);
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
                mIQyRewardVideoAd = iQyRewardVideoAd;
                // The price comes from the ad extras as a String; missing or empty becomes 0, e.g.
                // "12.5" gives 12.5, while non-numeric text makes parseDouble throw
                // NumberFormatException.
                String price = (String) mIQyRewardVideoAd.getAdExtra().get("price");
                double ecpm = TextUtils.isEmpty(price) ? 0.00 : Double.parseDouble(price);
                KLog.e("AiQiYiRewardAdapterECPM=" + ecpm);
                if (biddingListener != null) {
                    // A negative price is clamped to 0, e.g. -3 becomes 0. The bid is sent in RMB
                    // cents with a fresh random UUID as its token.
                    double bidPrice = ecpm < 0 ? 0L : ecpm;
                    ATBiddingResult result = ATBiddingResult.success(
                            bidPrice,
                            UUID.randomUUID().toString(),
                            null, ATAdConst.CURRENCY.RMB_CENT);
                    biddingListener.onC2SBiddingResultWithCache(result, null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return "AiQiYi";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.9.002";
    }

    @Override
    public String getNetworkPlacementId() {
        return slot_id;
    }


    /**
     * Releases the SDK ad and drops the reference, so isAdReady returns false afterwards.
     */
    @Override
    public void destory() {
        if (mIQyRewardVideoAd != null) {
            mIQyRewardVideoAd.destroy();
            mIQyRewardVideoAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return mIQyRewardVideoAd != null;
    }

    @Override
    public void show(Activity activity) {
        // Showing before a successful load is reported through the load listener with code "show".
        if (mIQyRewardVideoAd == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("show", "mIQyRewardVideoAd  is null");
            }
            return;
        }
        // The interaction listener is registered before showRewardVideoAd, so it is in place when
        // playback begins.
        mIQyRewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            // The reward is forwarded whatever the verification map contains.
            @Override
            public void onRewardVerify(HashMap<String, Object> hashMap) {
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            // Playback errors reach mLoadListener with a fixed message; the SDK's code and text
            // are not passed on.
            @Override
            public void onVideoError(int i, String s) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "show and activity is null");
                }
            }

            @Override
            public void onAdNextShow() {

            }
        });
        mIQyRewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtraMap, Map<String, Object> localExtraMap, ATBiddingListener biddingListener) {
        if (serverExtraMap.containsKey("app_id") && serverExtraMap.containsKey("slot_id")) {
            appId = (String) serverExtraMap.get("app_id");
            slot_id = (String) serverExtraMap.get("slot_id");
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
            // With keys missing, the error goes to mLoadListener rather than the bidding listener,
            // and true is still returned.
            return true;
        }
        startLoad(context,biddingListener);
        // Returns at once; the bid result arrives later through the load callbacks.
        return true;
    }

}
