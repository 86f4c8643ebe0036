/*
 * Loads BeiZi native express ads for AnyThink, either as a plain load or as a client-side bidding
 * request. Both entry points copy app_id and slot_id, plus optional timeout and templateType, from
 * the server map into fields, then call startLoad. startLoad converts the requested size to dp
 * and, on the main thread, initialises the SDK, creates one NativeAd and loads it. The SDK
 * callbacks wrap the returned view in a BeiZiATNativeExpressAd and report it to the bidding
 * listener with its eCPM or to mLoadListener. Later they forward impression, click and close
 * events to that wrapper.
 */
package com.sw.advertisement.beizi.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.sw.advertisement.beizi.init.BeiZiATInitManager;
import com.sw.advertisement.beizi.util.LogUtil;
import com.sw.advertisement.beizi.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BeiZiNativeAdapter extends CustomNativeAdapter {
    private String appId = "";
    private String unitid = "";
    /**
     * Starts as the pixel size from localExtras and is overwritten in startLoad with the padded
     * size in dp.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Passed to the NativeAd constructor unless serverExtra carries a non-empty timeout string.
     */
    private long timeout = 5000;
    private int templateType = 1;

    /**
     * Created on the first load only and reused by later loads of this adapter instance. Its
     * listener keeps the biddingListener of the call that created it.
     */
    private NativeAd mNativeAd;
    /**
     * Set in each onAdLoaded, then used by the impression, click and close callbacks and by
     * destory.
     */
    private BeiZiATNativeExpressAd mBeiZiATNativeExpressAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras) {
        try {
            // If either id is missing, the load ends with an error and the SDK is never touched.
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
                // A non-numeric string throws NumberFormatException. The catch below only prints
                // it, so no load starts and no error is reported.
                timeout = Integer.parseInt((String) serverExtra.get("timeout"));
            }
            if (serverExtra.containsKey("templateType") && !TextUtils.isEmpty((String) serverExtra.get("templateType"))) {
                templateType = Integer.parseInt((String) serverExtra.get("templateType"));
            }
            startLoad(context, localExtras, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // This path has no try block, so a bad timeout or templateType string throws out to the
        // caller.
        if (!serverExtra.containsKey("app_id") || !serverExtra.containsKey("slot_id")) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or unitid is empty!");
            }
            // Returns true here as well, and reports the missing ids through mLoadListener, not
            // through the bidding listener.
            return true;
        }
        appId = (String) serverExtra.get("app_id");
        unitid = (String) serverExtra.get("slot_id");
        LogUtil.i("BeiZisAdapter", "startBiddingRequest appId : " + appId + " , unitid : " + unitid);
        if (serverExtra.containsKey("timeout") && !TextUtils.isEmpty((String) serverExtra.get("timeout"))) {
            timeout = Integer.parseInt((String) serverExtra.get("timeout"));
        }
        if (serverExtra.containsKey("templateType") && !TextUtils.isEmpty((String) serverExtra.get("templateType"))) {
            templateType = Integer.parseInt((String) serverExtra.get("templateType"));
        }
        startLoad(context, localExtras, biddingListener);
        return true;
    }

    private void startLoad(final Context context, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        try {
            // Each size has its own catch, so a bad width still lets the height be read. A value
            // that cannot be parsed leaves the field as it was.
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

        // Indexes 0 and 2 are taken off the width, and indexes 1 and 3 off the height.
        int[] padding = {0, 0, 0, 0};

        try {
            if (localExtras.containsKey("key_beizi_padding")) {
                // A value that is not an int[] throws ClassCastException, which is caught here, so
                // the zero padding stays.
                padding = (int[]) localExtras.get("key_beizi_padding");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // For example, 1080 px with padding {20, 0, 20, 0} gives 1040 px, which px2dip converts to
        // dp. Because the fields are overwritten, a later call without size keys starts from these
        // dp values.
        width = UIUtil.px2dip(context, width - padding[0] - padding[2]);
        height = UIUtil.px2dip(context, height - padding[1] - padding[3]);

        try {
            // The catch covers only the posting of the Runnable, not exceptions thrown later
            // inside run.
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Initialisation is requested on every load, before the NativeAd is created.
                    BeiZiATInitManager.getInstance().initSDK(context, appId);
                    if (mNativeAd == null) {

                        mNativeAd = new NativeAd(context, unitid, new NativeAdListener() {
                            @Override
                            public void onAdFailed(int i) {
                                LogUtil.i("BeiZisAdapter", "onAdFailed() i : " + i);
                                if (biddingListener != null) {
                                    // In bidding mode a failure goes only to the bidding listener,
                                    // with the SDK code as text.
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + ""), null);
                                } else {
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdLoadError("", "i : " + i);
                                    }
                                }
                            }

                            @Override
                            public void onAdLoaded(View view) {
                                LogUtil.i("BeiZisAdapter", "onAdLoaded() biddingListener : " + String.valueOf(biddingListener));
                                List<CustomNativeAd> customNativeAds = new ArrayList<>();
                                mBeiZiATNativeExpressAd = new BeiZiATNativeExpressAd(mNativeAd, view);
                                if (biddingListener != null) {
                                    // A negative eCPM is clamped to 0. The bid is reported in RMB
                                    // cents, with a new random id for each result.
                                    int ecpm = mNativeAd.getECPM();
                                    LogUtil.i("BeiZisAdapter", "nativeAd : ecpm : " + ecpm);
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, UUID.randomUUID().toString(), null, currency), mBeiZiATNativeExpressAd);
                                } else {
                                    // A plain load reports a one-element array that holds the
                                    // wrapper.
                                    customNativeAds.add(mBeiZiATNativeExpressAd);
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdCacheLoaded(customNativeAds.toArray(new CustomNativeAd[customNativeAds.size()]));
                                    }
                                }

                            }

                            @Override
                            public void onAdShown() {

                                LogUtil.i("BeiZisAdapter", "onAdShown() ");
                                // Events that arrive before onAdLoaded find no wrapper and are
                                // dropped.
                                if (mBeiZiATNativeExpressAd != null)
                                    mBeiZiATNativeExpressAd.notifyAdImpression();
                            }

                            @Override
                            public void onAdClosed() {
                                LogUtil.i("BeiZisAdapter", "onAdClosed() ");

                            }

                            @Override
                            public void onAdClosed(View view) {
                                LogUtil.i("BeiZisAdapter", "onAdClosed() view : " + view);
                                // A close that carries a view first detaches the express view,
                                // then reports the close as a dislike.
                                if (mBeiZiATNativeExpressAd != null)
                                    mBeiZiATNativeExpressAd.onAdClose();
                                if (mBeiZiATNativeExpressAd != null)
                                    mBeiZiATNativeExpressAd.notifyAdDislikeClick();
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.i("BeiZisAdapter", "onAdClick() ");
                                if (mBeiZiATNativeExpressAd != null)
                                    mBeiZiATNativeExpressAd.notifyAdClicked();
                            }
                        }, timeout, templateType);

                    }
                    // loadAd runs on every call, including when an existing NativeAd is reused.
                    mNativeAd.loadAd(width, height);

                }
            });
        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "e : " + e);
            }
        }
    }

    @Override
    public void destory() {
        // Only the wrapper is destroyed, and it destroys the NativeAd it was given at load time.
        if (mBeiZiATNativeExpressAd != null) {
            mBeiZiATNativeExpressAd.destroy();
        }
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
}
