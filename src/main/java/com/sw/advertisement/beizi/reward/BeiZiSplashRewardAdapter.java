/*
 * Serves a BeiZi splash ad as an AnyThink rewarded video, for both plain loads and client-side
 * bidding. Both entry points read app_id and slot_id, and plain loads also read timeout. startLoad
 * then converts the pixel size to dp and, on the main thread, initialises the SDK, creates one
 * SplashAd and loads it. The splash listener and mLoadListener are published through
 * BeiZiKpListenerManager. show starts BeiZiRewardSplashActivity with the slot id, and the listener
 * callbacks turn splash events into rewarded-video load, bid, play, click, reward and close
 * events.
 */
package com.sw.advertisement.beizi.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.sw.advertisement.beizi.init.BeiZiATInitManager;
import com.sw.advertisement.beizi.util.LogUtil;
import com.sw.advertisement.beizi.util.UIUtil;

import java.util.Map;
import java.util.UUID;

public class BeiZiSplashRewardAdapter extends CustomRewardVideoAdapter {
    private String appId = "";
    private String unitid = "";
    private int width = 0;
    private int height = 0;
    /**
     * Only loadCustomNetworkAd overrides this value. Bidding loads keep the default, or a value
     * left by an earlier plain load.
     */
    private int timeout = 5000;

    /**
     * Created on the first load and reused until destory sets it to null. Its listener keeps the
     * biddingListener of the call that created it.
     */
    private SplashAd mSplashAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras) {
        try {
            if (!serverExtra.containsKey("app_id") || !serverExtra.containsKey("slot_id")) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "appid or unitid is empty!");
                }
                return;
            }
            appId = (String) serverExtra.get("app_id");
            unitid = (String) serverExtra.get("slot_id");
            LogUtil.i("BeiZisAdapter", "loadCustomNetworkAd appId : " + appId + " , unitid : " + unitid);
            if (serverExtra.containsKey("timeout") && !TextUtils.isEmpty((String) serverExtra.get("timeout"))) {
                timeout = Integer.parseInt((String) serverExtra.get("timeout"));
            }
            startLoad(context, localExtras, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        if (!serverExtra.containsKey("app_id") || !serverExtra.containsKey("slot_id")) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or unitid is empty!");
            }
            return true;
        }
        appId = (String) serverExtra.get("app_id");
        unitid = (String) serverExtra.get("slot_id");
        LogUtil.i("BeiZisAdapter", "startBiddingRequest appId : " + appId + " , unitid : " + unitid);
        // The timeout is not read on this path.
        startLoad(context, localExtras, biddingListener);
        return true;
    }

    private void startLoad(final Context context, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        try {
            if (localExtras.containsKey("key_width")) {
                width = Integer.parseInt(localExtras.get("key_width").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (localExtras.containsKey("key_height")) {
                height = Integer.parseInt(localExtras.get("key_height").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // No padding is subtracted before the conversion to dp.
        width = UIUtil.px2dip(context,width);
        height = UIUtil.px2dip(context,height);

        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                BeiZiATInitManager.getInstance().initSDK(context, appId);
                if (mSplashAd == null) {
                    LogUtil.i("BeiZisAdapter", "appId : " + appId + " , unitid : " + unitid);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            LogUtil.i("BeiZisAdapter", "onAdLoaded() biddingListener : " + String.valueOf(biddingListener));
                            if (biddingListener != null) {
                                // A negative eCPM becomes 0.0. The bid carries only the price in
                                // RMB cents and no cached ad object.
                                double ecpm = mSplashAd.getECPM();
                                LogUtil.i("BeiZisAdapter", "splash : ecpm : " + ecpm);
                                if (ecpm < 0) {
                                    ecpm = 0.0;
                                }
                                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, UUID.randomUUID().toString(), null, currency), null);
                            } else {
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }
                        }

                        @Override
                        public void onAdShown() {
                            LogUtil.i("BeiZisAdapter", "onAdShown()");
                            if (mImpressionListener != null) {
                                // Showing the splash is reported as the start of video playback.
                                mImpressionListener.onRewardedVideoAdPlayStart();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            LogUtil.i("BeiZisAdapter", "onAdFailedToLoad() i : " + i);
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(i+""), null);
                            } else {
                                if (mLoadListener != null) {
                                    // Plain-load failures put the SDK code in the error-code slot
                                    // and leave the message empty.
                                    mLoadListener.onAdLoadError("" + i, "");
                                }
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtil.i("BeiZisAdapter", "onAdClosed()");
                            if (mImpressionListener != null) {
                                // onReward is called before onRewardedVideoAdClosed on every
                                // close, with no check of how long the splash ran.
                                mImpressionListener.onReward();
                                mImpressionListener.onRewardedVideoAdClosed();
                            }
                        }

                        @Override
                        public void onAdTick(long l) {
                            // Countdown ticks are only logged.
                            LogUtil.i("BeiZisAdapter", "onAdTick()");
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtil.i("BeiZisAdapter", "onAdClicked()");
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayClicked();
                            }
                        }
                    };
                    // The second argument is passed as null. The manager calls below replace the
                    // listeners published by any earlier splash adapter.
                    mSplashAd = new SplashAd(context, null, unitid, adListener, timeout);
                    BeiZiKpListenerManager.getInstance().setLoadListener(mLoadListener);
                    BeiZiKpListenerManager.getInstance().setAdListener(adListener);
                }
                mSplashAd.loadAd(width, height);
            }
        });

    }

    @Override
    public boolean isAdReady() {
        // Readiness only means that a SplashAd exists. That holds from the posted run until
        // destory, even before onAdLoaded or after a failed load.
        if (mSplashAd != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destory() {
        if(mSplashAd != null){
            // cancel receives null. The listener is cleared only when a SplashAd existed, but the
            // ids are reset in every case, so getNetworkPlacementId then returns an empty string.
            mSplashAd.cancel(null);
            mSplashAd = null;
            BeiZiKpListenerManager.getInstance().clearAdListener();
        }
        unitid = "";
        appId = "";
    }

    @Override
    public String getNetworkPlacementId() {
        return unitid;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BeiZis.getSdkVersion();
    }


    @Override
    public String getNetworkName() {
        return "BeiZi";
    }

    @Override
    public void show(Activity activity) {
        // Display is handed to BeiZiRewardSplashActivity with just the slot id. This adapter's
        // SplashAd is not passed to it.
        BeiZiRewardSplashActivity.start(activity,unitid);
    }

}
