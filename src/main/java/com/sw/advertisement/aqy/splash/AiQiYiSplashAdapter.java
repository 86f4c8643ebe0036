/*
 * Adapts the QySdk splash ad to the AnyThink custom splash adapter. A plain load and a client-side
 * bidding request both take app_id and slot_id from the server extras, then share startLoad, which
 * initialises the SDK and requests a splash ad that may be preloaded and times out after 3000 ms.
 * Errors, timeouts and loads are reported to the bidding listener when one was given, otherwise to
 * mLoadListener. The loaded splash is kept in mIQySplash; show places its view in the caller's
 * container and maps the SDK's click, show, skip and time-over callbacks onto mImpressionListener.
 */
package com.sw.advertisement.aqy.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.silas.log.KLog;
import com.sw.advertisement.aqy.init.AiQiYiInitManager;

import java.util.Map;
import java.util.UUID;

public class AiQiYiSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "AiQiYiSplashAdapter";

    private String appId = "";
    private String slot_id = "";
    /**
     * Set by the load callback and read by isAdReady; show dereferences it without a check, so a
     * successful load must come first.
     */
    private IQySplash mIQySplash;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtraMap, Map<String, Object> localExtraMap) {
        // Same rule as the reward adapter: both keys must exist, and each value is cast to String.
        if (serverExtraMap.containsKey("app_id") && serverExtraMap.containsKey("slot_id")) {
            appId = (String) serverExtraMap.get("app_id");
            slot_id = (String) serverExtraMap.get("slot_id");
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
            return;
        }
        startLoad(context,null);
    }

    private void startLoad(final Context context,final ATBiddingListener biddingListener) {

        // Initialisation must come before QySdk.getAdClient is asked for an ad client.
        AiQiYiInitManager.getInstance().initSDK(context,appId);

        // If no ad arrives within the 3000 ms timeout, onTimeout is called instead of
        // onSplashAdLoad.
        QySdk.getAdClient().createAdNative(context).loadSplashAd(QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true)    // 支持预加载
                .codeId(slot_id) // 广告位ID
                .timeout(3000)              // 请求广告超时时间 单位ms
                .build(), new IQYNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                // During a bidding request, errors go to biddingListener; otherwise to mLoadListener.
                if (biddingListener != null) {
                    // Here the fail reason separates code and message with a space, e.g. code 5
                    // and "no fill" give "5 no fill".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + " " + s), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(i + "", s);
                }
            }

            @Override
            public void onTimeout() {
                if (biddingListener != null) {
                    // A timeout follows the same routing as an error, with the fixed text
                    // "onTimeout".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onTimeout"), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("onTimeout", "onTimeout");
                }
            }

            @Override
            public void onSplashAdLoad(IQySplash iQySplash) {
                mIQySplash = iQySplash;
                // The price string is parsed as in the reward adapter: missing or empty becomes 0,
                // and "8" gives 8.0.
                String price = (String) mIQySplash.getAdExtra().get("price");
                double ecpm = TextUtils.isEmpty(price) ? 0.00 : Double.parseDouble(price);
                KLog.e("AiQiYiSplashAdapterECPM=" + ecpm);
                if (biddingListener != null) {
                    // Negative prices are clamped to 0 before the bid is sent in RMB cents with a
                    // random UUID token.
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
    public void show(Activity activity, ViewGroup viewGroup) {
        // The container is cleared first so the splash view is its only child.
        viewGroup.removeAllViews();//移除所有的View
        // -1 for both width and height is MATCH_PARENT, so the splash view fills the container.
        viewGroup.addView(mIQySplash.getSplashView(), new FrameLayout.LayoutParams(-1, -1));
        mIQySplash.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
            @Override
            public void onAdClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            // Skipping and the countdown ending both end the splash as a dismiss, so the app sees
            // one outcome either way.
            @Override
            public void onAdSkip() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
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
     * Only drops the reference, which makes isAdReady false; the splash object itself gets no call
     * here.
     */
    @Override
    public void destory() {
        if (mIQySplash != null) {
            mIQySplash = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return mIQySplash != null;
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
            // As in the reward adapter, missing keys are reported to mLoadListener while the
            // method still returns true.
            return true;
        }
        startLoad(context,biddingListener);
        // The bidding result is delivered later by the load callbacks, not by this return value.
        return true;
    }
}
