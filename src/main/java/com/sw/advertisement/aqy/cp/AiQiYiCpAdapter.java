/*
 * Adapts a full-screen ad from QySdk to the mediation framework's custom interstitial contract.
 * The framework calls loadCustomNetworkAd for a plain load or startBiddingRequest for a
 * client-side bid. Both read app_id and slot_id from serverExtra and share startLoad, which
 * initializes the SDK and requests the ad. A loaded ad is held in mIQyFullScreenAd: it drives
 * isAdReady, show attaches its event listener to it and displays it, and destory releases it. The
 * result goes to the bidding listener when startLoad was given one, and to mLoadListener
 * otherwise.
 */
package com.sw.advertisement.aqy.cp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.silas.log.KLog;
import com.sw.advertisement.aqy.init.AiQiYiInitManager;

import java.util.Map;
import java.util.UUID;

public class AiQiYiCpAdapter extends CustomInterstitialAdapter {
    private static final String TAG = "AiQiYiCpAdapter";

    /**
     * Set only by a successful load callback and cleared only by destory; null means nothing is
     * ready to show.
     */
    private IQyFullScreenAd mIQyFullScreenAd;


    /**
     * Both values are overwritten on every load or bid request, and slot_id is also reported as
     * the placement id.
     */
    private String appId = "";
    private String slot_id = "";


    @Override
    public boolean isAdReady() {
        // Readiness only checks that a load has stored an ad; showing does not reset it, only
        // destory does.
        return mIQyFullScreenAd != null;
    }

    @Override
    public void show(Activity activity) {
        // Showing before a successful load reports through the load listener, not the impression
        // listener.
        if (mIQyFullScreenAd == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("show", "mIQyFullScreenAd  is null");
            }
            return;
        }


        // The listener is attached at show time rather than at load, so SDK events reach whatever
        // impression listener is current when show runs.
        mIQyFullScreenAd.setAdInteractionListener(new IQyFullScreenAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (mImpressListener != null) {
                    // The integer code becomes a string by concatenation, so code 3 is passed as
                    // "3".
                    mImpressListener.onInterstitialAdVideoError("" + i, s);
                }
            }

            @Override
            public void onAdClose() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoEnd();
                }
            }
        });
        mIQyFullScreenAd.showAd(activity);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only the presence of both keys is checked, so a present but empty value still goes on to
        // a request.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("slot_id")) {
            appId = (String) serverExtra.get("app_id");
            slot_id = (String) serverExtra.get("slot_id");
            // Passing a null bidding listener makes startLoad report through mLoadListener.
            startLoad(context, null);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
        }
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // Same key check as the plain load; on success the bidding listener receives the outcome
        // instead of mLoadListener.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("slot_id")) {
            appId = (String) serverExtra.get("app_id");
            slot_id = (String) serverExtra.get("slot_id");
            startLoad(context, biddingListener);
            return true;
        } else {
            // With a key missing, no bid result is sent; the error goes to mLoadListener.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
        }
        return true;
    }

    private void startLoad(Context context, ATBiddingListener biddingListener) {
        // SDK initialization runs before each request, using the appId just read.
        AiQiYiInitManager.getInstance().initSDK(context, appId);

        // Final copy so the anonymous load callback can capture the listener.
        final ATBiddingListener biddingListener1 = biddingListener;

        //创建AdSlot对象
        QyAdSlot adSlot = QyAdSlot.newQyAdSlot()
                .codeId(slot_id)//广告位Id
                .isMute(true) //是否静音
                .build();

        QySdk.getAdClient().createAdNative(context).loadFullScreenAd(adSlot, new IQYNative.FullScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                if (biddingListener1 != null) {
                    // In bidding mode, code and message are joined with no separator, so code 5
                    // with "timeout" becomes "5timeout".
                    biddingListener1.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + s), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("" + i, s);
                    }
                }
            }

            @Override
            public void onFullScreenAdLoad(IQyFullScreenAd iQyFullScreenAd) {
                // Stored before the price is parsed, so isAdReady turns true in both modes.
                mIQyFullScreenAd = iQyFullScreenAd;
                Map<String, Object> extra = mIQyFullScreenAd.getAdExtra();
                // The price arrives as a string in the ad extras and is treated as cents; a null
                // or empty value leaves 0.
                String price = (String) extra.get("price");
                double startPrice = 0;
                if (!TextUtils.isEmpty(price)) {
                    startPrice = Double.parseDouble(price);//单位为分
                }
                KLog.e("AiQiYiCpAdapterECPM=" + startPrice);
                if (biddingListener1 != null) {
                    // Negative prices are clamped: "-20" parses to -20.0 and bids 0, while "150"
                    // bids 150 cents.
                    double mEcpm = startPrice < 0 ? 0 : startPrice; //单位分
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                    // A fresh random UUID serves as the bid token each time, and no ad object is
                    // passed with the result.
                    biddingListener1.onC2SBiddingResultWithCache(ATBiddingResult.success(mEcpm, UUID.randomUUID().toString(), null, currency), null);
                } else {
                    if (mLoadListener != null) {
                        //调用父类加载成功回调
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }
        });
    }

    @Override
    public void destory() {
        // The guard makes repeated calls harmless; afterwards isAdReady reports false.
        if (mIQyFullScreenAd != null) {
            mIQyFullScreenAd.destroy();
            mIQyFullScreenAd = null;
        }
    }


    @Override
    public String getNetworkPlacementId() {
        return slot_id;
    }

    @Override
    public String getNetworkName() {
        return "AiQiYi";
    }


    @Override
    public String getNetworkSDKVersion() {
        return "1.9.002";
    }

}
