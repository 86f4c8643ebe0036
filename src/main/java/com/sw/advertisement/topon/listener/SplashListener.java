/*
 * Handles a normal splash ad. Once it loads it is shown into the container. onAdShow reports a
 * SPLASH bean and feeds the eCPM to the other-cpm and app-store reports. Clicks and dismissals are
 * passed to SplashAdCallBack, and load timeouts and no-fill errors become onError calls.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.ObjectUtil;
import com.sw.basiclib.utils.UserTypeHelper;

/**
 *description：开屏广告
 */

public class SplashListener implements ATSplashAdListener {

    private final String TAG = getClass().getSimpleName();

    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private SplashAdCallBack callback;

    public SplashListener(ATSplashAd splashAd, Activity activity, ViewGroup container,SplashAdCallBack callback) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }


    @Override
    public void onAdLoaded(boolean b) {
        // The ad is shown only when the SDK's flag is false and splashAd, activity and container
        // are all non-blank. Otherwise the ad is silently not shown.
        if (!b && !ObjectUtil.isAnyBlank(splashAd, activity, container)) {
            //广告加载完成回调
            splashAd.show(activity, container);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        if (callback != null) {
            callback.onError("timeout");
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.d(TAG, "onNoAdError:" + adError.getFullErrorInfo());
        if (callback != null) {
            callback.onError(adError.getFullErrorInfo());
        }
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        if (callback != null) {
            // The function id is fixed at 0 and the type is AdType.SPLASH, unlike the rewarded
            // listeners.
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),TopOnHelper.getAdn(atAdInfo),TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.SPLASH,0,atAdInfo.getShowId(),atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(),"","",""));
        }
        // These reports run even when the callback is null. Both take the eCPM as a string
        // together with the SPLASH type.
        OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.SPLASH);
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.SPLASH);

    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        if (callback != null) {
            // A dismissal only closes the splash, and no reward or completion is reported.
            callback.onAdDismissed();
        }
    }


}
