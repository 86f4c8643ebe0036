/*
 * Plays a splash ad in place of a rewarded video and treats its dismissal as finishing it. After
 * loading, the ad is shown into the given container. onAdShow reports a bean whose network name
 * ends in "KP" and whose segment is "KP". Splash ads have no reward event, so onAdDismiss records
 * the cpm reports and then calls onReward and onAdComplete itself. Load timeouts and no-fill
 * errors become onError calls.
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
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.ObjectUtil;
import com.sw.basiclib.utils.UserTypeHelper;

/**
 * description：开屏广告（将开屏作为激励视频播放的广告回调）
 */

public class RewardSplashListener implements ATSplashAdListener {

    private final String TAG = getClass().getSimpleName();

    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private RewardVideoAdCallBack callback;
    /**
     * 功能id
     */
    private int functionId;

    public RewardSplashListener(ATSplashAd splashAd, Activity activity, int functionId, ViewGroup container,RewardVideoAdCallBack callback) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.functionId = functionId;
    }


    @Override
    public void onAdLoaded(boolean b) {
        // The ad is shown only when the SDK's flag is false and none of splashAd, activity or
        // container is blank. Otherwise nothing is shown and no callback runs.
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
        //将激励视频播放的广告都当作开屏逻辑来处理
        RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo) + "KP", "KP", String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, atAdInfo.getShowId(),atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(),"","","");
        if (callback != null) {
            callback.onAdShow(rewardInfoBean);
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        //将激励视频播放的广告都当作开屏逻辑来处理 ,所以必须自己发放奖励
        if (callback != null) {
            // The reward is granted on every dismissal, whether the ad finished or not. Reports
            // run first, then onReward, then onAdComplete, and all of it is skipped when the
            // callback is null.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo) + "KP", "KP", String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, atAdInfo.getShowId(),atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(),"","","");
            RewardCpmReportHelper.addRewardCpmInfo(rewardInfoBean);
            AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);
            // Unlike the report bean, the reward bean uses the network name without the "KP"
            // suffix and empty app, package and developer names.
            callback.onReward(new SwRewardBean((float) TopOnHelper.getEcpm(atAdInfo), atAdInfo.getShowId(), TopOnHelper.getAdn(atAdInfo), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
            callback.onAdComplete();
        }
    }


}
