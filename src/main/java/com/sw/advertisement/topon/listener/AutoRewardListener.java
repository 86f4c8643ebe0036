/*
 * Drives one rewarded-video show from TopOn's auto-load API: it forwards play events to a
 * RewardVideoAdCallBack, records reward-time eCPM and statistics, and decides at close whether the
 * user earned the reward. onReward sets isReward, and onRewardedVideoAdClosed reads it to choose
 * between callback.onReward and callback.onError("close ad"), so the reward event must come before
 * the close event. Playback failures either retry the video after 300 ms when another waterfall
 * group is available, or fall back to an insert ad on the interstitial position.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.cache.SpUserValue;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.anim.AnimStatusEvent;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;
import com.sw.gather.Gather;
import com.sw.gather.model.AdInfo;

public class AutoRewardListener extends ATRewardVideoAutoEventListener {
    private final String TAG = getClass().getSimpleName();

    private final Activity activity;
    private RewardVideoAdCallBack callback;
    private LoadingDialog loadingDialog;
    /**
     * Set only by onReward and never reset, so a later close event for this listener still counts
     * as rewarded.
     */
    private boolean isReward = false;
    private String rewardVideoAdPosId;
    //插屏广告位，激励视频失败时用来展示插屏
    private String interstitialAdPosId;
    //当前的广告场景
    private String scenarioId;
    //当前页面的功能位
    private int functionId;

    //仅在 isCpKp 的广告开始播放时获取，关闭时用于回传应用信息
    private AdInfo adInfo;

    public AutoRewardListener(Activity activity,
                              String rewardVideoAdPosId,
                              String interstitialAdPosId,
                              String scenarioId, int functionId,
                              RewardVideoAdCallBack callback,
                              LoadingDialog loadingDialog) {
        this.activity = activity;
        this.callback = callback;
        this.loadingDialog = loadingDialog;

        this.rewardVideoAdPosId = rewardVideoAdPosId;
        this.interstitialAdPosId = interstitialAdPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        isReward = false;

        adInfo = null;
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callback != null) {
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO, functionId,
                    atAdInfo.getShowId(),
                    atAdInfo.getTopOnPlacementId(),
                    atAdInfo.getNetworkPlacementId(), "", "", "");

            callback.onAdShow(rewardInfoBean);
        }

        // Captured only for ads that TopOnHelper.isCpKp accepts; for all other ads it stays null
        // and the close event sends empty app fields.
        if (TopOnHelper.isCpKp(atAdInfo)) {
            adInfo = Gather.getAdInfo(atAdInfo);
        }

        // The toast text depends on whether functionId equals 104.
        if (functionId == 104) {
            ToastUtil.showWatchAd("下载广告中的APP即可领取奖励");
        } else {
            ToastUtil.showWatchAd("看完视频领奖励");
        }
        KLog.e("fuck==UserValue1:" + SpUserValue.getUserValue());
        // Passes this show's eCPM to the waterfall-group check; the logs before and after show
        // whether the stored user value changed.
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(TopOnHelper.getEcpm(atAdInfo));
        KLog.e("fuck==UserValue2:" + SpUserValue.getUserValue());
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onError(adError.getFullErrorInfo());
        }
        // Like the interstitial listener, the callback gets onError here and again at the end of
        // rewardVideoError.
        rewardVideoError(activity,
                rewardVideoAdPosId,
                interstitialAdPosId,
                callback,
                adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Posted on every close, rewarded or not, before any callback runs.
        EventBusHelper.post(new AnimStatusEvent(true));
        if (isReward && callback != null) {
            String appName = "";
            String packageName = "";
            String corporationName = "";
            if (adInfo != null) {
                appName = adInfo.getAppName();
                packageName = adInfo.getPackageName();
                corporationName = adInfo.getCorporationName();
            }

            String adn = TopOnHelper.getAdn(atAdInfo);
            if (TopOnHelper.isCpKp(atAdInfo) && adInfo != null) {
                // Adds a prefix from the captured ad's platform, so for example a TopOn network
                // name N becomes the platform's name followed by N.
                adn = TopOnHelper.getAdn(adInfo.getPlatform().intValue()) + adn;
            }
            SwRewardBean rewardBean = new SwRewardBean((float) TopOnHelper.getEcpm(atAdInfo), atAdInfo.getShowId(), adn, atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), appName, packageName, corporationName);
            callback.onReward(rewardBean);
        } else if (!isReward && callback != null) {
            // When SELF_REWARD is set together with TOP_CLOSE or CONTENT_MASK, this close consumes
            // the flag and shows no toast; otherwise the toast is shown unless the ad is ADX.
            if ((AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK) && AdConfig.SELF_REWARD) {
                AdConfig.SELF_REWARD = false;
            } else if (!TopOnHelper.isAdx(atAdInfo)) {
                ToastUtil.show("观看完整视频才能获取奖励哦");
            }
            callback.onError("close ad");
        }
        // Runs after either the reward or the error outcome, so the callback always sees
        // onRewardedAdClosed last.
        if (callback != null) {
            callback.onRewardedAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        callback.onAdClicked();
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        Log.e(TAG, atAdInfo.toString());
        isReward = true;
        // Sends a different statistics event name depending on whether today is the user's
        // registration day.
        if (SpRetained.isRegisterFirstDay()) {
            StatisticsHelper.onEventObject(activity, "ad_reward");
        } else {
            StatisticsHelper.onEventObject(activity, "retained_ad_reward");
        }
        // Saves this reward's eCPM and adds one to the stored count of rewarded-video shows.
        SpAdShowTimes.setLastRewardCpm(TopOnHelper.getEcpm(atAdInfo));
        SpAdShowTimes.addRewardVideoShowTime();

        RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo),
                TopOnHelper.getRewardSegmentName(atAdInfo),
                String.valueOf(AdConfig.FIRST_OPEN_APP),
                UserTypeHelper.getUserType(),
                AdType.REWARD_VIDEO, functionId,
                atAdInfo.getShowId(),
                atAdInfo.getTopOnPlacementId(),
                atAdInfo.getNetworkPlacementId(), "", "", "");

        RewardCpmReportHelper.addRewardCpmInfo(rewardInfoBean);
        AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);

        KsEventReportHelper.apiReport(activity, KsEventEnum.WATCH_AD);

        // Cleared only after the report bean has captured its value, so only the first reward
        // reports true.
        AdConfig.FIRST_OPEN_APP = false;
    }

    private void rewardVideoError(Activity activity,
                                  String rewardVideoAdPosId,
                                  String interstitialAdPosId,
                                  RewardVideoAdCallBack back,
                                  String errorMessage) {
        // When another waterfall group is available, the same reward request is posted again after
        // 300 ms; otherwise the user is moved to an insert ad at once.
        if (TopOnWaterfallFlowGroupHelper.checkNextWaterfallFlowGroup()) {
            new Handler().postDelayed(() -> TopOnPlug.getInstance().showRewardVideoAd(activity,
                    rewardVideoAdPosId,
                    interstitialAdPosId,
                    scenarioId,
                    functionId,
                    back), 300);
        } else {
            EventBusHelper.post(new AnimStatusEvent(true));
            StatisticsHelper.onEvent(activity, "reward_error_show_insert");
            // Uses the same argument order as the interstitial listener's retry: fromRewardVideo
            // true, reportEcpm false, halfInsert true.
            TopOnPlug.getInstance().showInsertFullAd(activity, interstitialAdPosId, scenarioId, functionId, back, true, false, true);
        }
        back.onError("load RewardVideo  AdError.message: " + errorMessage);
        KLog.e("fuck==load RewardVideo  AdError.message: " + errorMessage);
    }
}
