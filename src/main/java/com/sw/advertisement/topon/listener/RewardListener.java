/*
 * Connects a rewarded video ad from the ad SDK to the app's RewardVideoAdCallBack, and adds
 * analytics and a fallback when the ad fails. Loading the ad leads to onRewardedVideoAdLoaded,
 * which shows it right away while isShown is false. Play start closes the loading dialog, reports
 * onAdShow, sets isShown and preloads the next ad. onReward sets isReward and records the cpm
 * statistics, and onRewardedVideoAdClosed then either delivers onReward or reports a "close ad"
 * error, depending on that flag. Load and play failures both go through rewardVideoError, which
 * retries with the next waterfall group or falls back to an interstitial.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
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

/**
 * description：激励视频广告回调
 */
public class RewardListener implements ATRewardVideoExListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * 是否完播
     */
    private boolean isReward = false;
    /**
     * Set when the ad starts; the load that starts then is a preload for a later request.
     */
    private boolean isShown = false;
    /**
     * Used to show the ad, as the context for statistics events and as the host for the retry or
     * interstitial fallback.
     */
    private final Activity activity;
    private RewardVideoAdCallBack callback;
    private final ATRewardVideoAd mRewardVideoAd;
    /**
     * Cancelled and set to null on the first play start or close, so later callbacks skip it.
     */
    private LoadingDialog loadingDialog;
    /**
     * 激励视频广告位id
     */
    private String rewardVideoAdPosId;
    /**
     * 插屏广告位id
     */
    private String interstitialAdPosId;
    /**
     * 场景id
     */
    private String scenarioId;
    /**
     * 功能id
     */
    private int functionId;


    /**
     * 广告详情
     */
    private AdInfo adInfo;


    public RewardListener(Activity activity, String rewardVideoAdPosId, String interstitialAdPosId, String scenarioId, int functionId, ATRewardVideoAd mRewardVideoAd, RewardVideoAdCallBack callback, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.mRewardVideoAd = mRewardVideoAd;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.rewardVideoAdPosId = rewardVideoAdPosId;
        this.interstitialAdPosId = interstitialAdPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        isReward = false;
        adInfo = null;
    }


    /**
     * 下载确认回调，不做处理。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
    }

    /**
     * 当视频真正在播放中时回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
        //二次播放回调
        if (loadingDialog != null) {
            // Setting the field to null after cancel keeps onRewardedVideoAdPlayStart and
            // onRewardedVideoAdClosed from cancelling the dialog a second time.
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callback != null) {
            // Builds the same RewardInfoBean as the first playback's start, with the last three
            // text fields left empty; this path does not start a preload or run the waterfall
            // check.
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(adInfo)), TopOnHelper.getAdn(adInfo), TopOnHelper.getRewardSegmentName(adInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, adInfo.getShowId(),adInfo.getTopOnPlacementId(), adInfo.getNetworkPlacementId(),"","",""));

        }
        // Function id 104 gets a prompt about downloading the advertised app, and every other id
        // gets the generic watch-to-the-end prompt.
        if (functionId == 104) {
            ToastUtil.showWatchAd("下载广告中的APP即可领取奖励");
        } else {
            ToastUtil.showWatchAd("看完视频领奖励");
        }
    }


    /**
     * 当视频播放完成时回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    /**
     * 视频播放失败时回调。
     *
     * @param adError 错误信息
     * @param adInfo  广告信息
     */
    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
        if (callback != null) {
            // The callback gets the short description here and then the full error text from
            // rewardVideoError, so each play failure produces two onError calls.
            callback.onError(adError.getDesc());
        }
        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback, adError.getFullErrorInfo());
    }

    /**
     * 广告(视频)播放时被点击后回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    /**
     * A second playback delivers its reward at once, while the first playback defers it to
     * onRewardedVideoAdClosed. The app, package and developer names stay empty unless an earlier
     * close on this listener has filled the adInfo field.
     */
    @Override
    public void onAgainReward(ATAdInfo atAdInfo) {
        Log.d(TAG, atAdInfo.toString());
        if (callback != null) {
            String appName = "";
            String packageName = "";
            String devName = "";
            if (adInfo != null) {
                appName = adInfo.getAppName();
                packageName = adInfo.getPackageName();
                devName = adInfo.getCorporationName();
            }
            callback.onReward(new SwRewardBean((float) TopOnHelper.getEcpm(atAdInfo), atAdInfo.getShowId(), TopOnHelper.getAdn(atAdInfo), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), appName, packageName, devName));
        }
    }

    /**
     * 表示广告素材已经缓存到本地，可以播放了。
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        //广告加载完成回调
        if (!isShown && mRewardVideoAd != null && activity != null && mRewardVideoAd.isAdReady()) {
            // The ad is shown as soon as it is cached, so loading it directly triggers playback
            // when the ad is ready; the preload started by playback shows nothing.
            mRewardVideoAd.show(activity);

        }
    }

    /**
     * 当广告请求或者素材缓存等操作出现错误时，会回调该方法
     *
     * @param adError 错误信息
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // Once playback has started, any load failure comes from the preload started in
        // onRewardedVideoAdPlayStart, so it is dropped instead of starting the error fallback.
        if (isShown) {
            return;
        }
        if (callback != null) {
            callback.onError(adError.getDesc());
        }
        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback, adError.getFullErrorInfo());
    }

    /**
     * 当视频真正在播放中时回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        //广告播放
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callback != null) {
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(adInfo)), TopOnHelper.getAdn(adInfo), TopOnHelper.getRewardSegmentName(adInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, adInfo.getShowId(),adInfo.getTopOnPlacementId(), adInfo.getNetworkPlacementId(),"","",""));

        }
        //看广告开始播放广告后就开始请求下一条广告
        isShown = true;
        // Because isShown is already true, the load this triggers ends in onRewardedVideoAdLoaded
        // without showing anything, and a failure in it is ignored by onRewardedVideoAdFailed.
        mRewardVideoAd.load();
        KLog.e("fuck==UserValue1:+" + SpUserValue.getUserValue());

        // The eCPM of the ad that just started is passed to the waterfall group check. The log
        // lines around it record SpUserValue before and after the check.
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(TopOnHelper.getEcpm(adInfo));
        KLog.e("fuck==UserValue2:" + SpUserValue.getUserValue());

    }


    /**
     * 当视频播放完成时回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    /**
     * 视频播放失败时回调。
     *
     * @param adError 错误信息
     * @param adInfo  广告信息
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        //广告播放失败回调
        if (callback != null) {
            callback.onError(adError.getDesc());
        }
        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback, adError.getFullErrorInfo());
    }

    /**
     * 广告(视频)播放关闭时回调。
     *
     * @param atAdInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        //广告关闭回调
        if (loadingDialog != null) {
            // Set to null so the dialog is cancelled only once, even if play start never came.
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Posted on every close, rewarded or not.
        EventBusHelper.post(new AnimStatusEvent(true));
        // Only non-isCpKp ads refresh adInfo from Gather; for isCpKp ads the field keeps whatever
        // an earlier close stored.
        if (!TopOnHelper.isCpKp(atAdInfo)) {
            adInfo = Gather.getAdInfo(atAdInfo);
        }

        String appName = "";
        String packageName = "";
        String devName = "";
        if (adInfo != null) {
            appName = adInfo.getAppName();
            packageName = adInfo.getPackageName();
            devName = adInfo.getCorporationName();
        }

        // isReward is set only by onReward, so the reward is passed on only when onReward has
        // already fired on this listener.
        if (callback != null && isReward) {
            String adnResult, adn;
            adn = TopOnHelper.getAdn(atAdInfo);
            // For isCpKp ads with a stored adInfo, the network name of adInfo's platform is put in
            // front of the ad's own network name. For example, platform name "A" and adn "B" give
            // "AB".
            if (TopOnHelper.isCpKp(atAdInfo) && this.adInfo != null) {
                adnResult = TopOnHelper.getAdn(this.adInfo.getPlatform().intValue()) + adn;
            } else {
                adnResult = adn;
            }
            callback.onReward(new SwRewardBean((float) TopOnHelper.getEcpm(atAdInfo), atAdInfo.getShowId(), adnResult, atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), appName, packageName, devName));
        } else if (!isReward) {
            if (callback != null) {
                // When TOP_CLOSE or CONTENT_MASK is set together with SELF_REWARD, the SELF_REWARD
                // flag is used up (cleared) and no toast is shown. Otherwise non-ADX ads tell the
                // user to watch the whole video.
                if (((AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK) && AdConfig.SELF_REWARD)) {
                    AdConfig.SELF_REWARD = false;
                } else {
                    if (!TopOnHelper.isAdx(atAdInfo)) {
                        ToastUtil.show("观看完整视频才能获取奖励哦");
                    }
                }
                // An unrewarded close is reported as the error "close ad" before
                // onRewardedAdClosed.
                callback.onError("close ad");
            }
        }
        if (callback != null) {
            // Whenever a callback exists, it runs last on both the rewarded path and the
            // unrewarded path.
            callback.onRewardedAdClosed();
        }
    }

    /**
     * 广告(视频)播放时被点击后回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        //广告被点击回调
        if (callback != null) {
            callback.onAdClicked();
        }
    }


    /**
     * 激励类广告的奖励发放回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onReward(ATAdInfo adInfo) {
        Log.e(TAG, adInfo.toString());
        // Checked later in onRewardedVideoAdClosed to decide between a reward and an error.
        isReward = true;
        // The event name depends on whether the user is still in the first day after registering.
        if (SpRetained.isRegisterFirstDay()){
            StatisticsHelper.onEventObject(activity, "ad_reward");
        }else {
            StatisticsHelper.onEventObject(activity, "retained_ad_reward");
        }

        // Stores this ad's eCPM as the last reward cpm and increases the rewarded-video show
        // count.
        SpAdShowTimes.setLastRewardCpm(TopOnHelper.getEcpm(adInfo));
        SpAdShowTimes.addRewardVideoShowTime();
        // A single bean is built and passed to both cpm report helpers, so they record identical
        // values.
        RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(adInfo)), TopOnHelper.getAdn(adInfo), TopOnHelper.getRewardSegmentName(adInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, adInfo.getShowId(),adInfo.getTopOnPlacementId(), adInfo.getNetworkPlacementId(),"","","");
        RewardCpmReportHelper.addRewardCpmInfo(rewardInfoBean);
        AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);

        KsEventReportHelper.apiReport(activity, KsEventEnum.WATCH_AD);


        // The global flag is cleared after the first reward, so beans built later carry "false".
        AdConfig.FIRST_OPEN_APP = false;
    }

    /**
     * 当视频播放跳转至Deeplink链接时回调。
     *
     * @param adInfo 广告信息
     */
    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
    }

    /**
     * topon 激励视频广告加载失败 处理方式
     *
     * @param activity               上下文
     * @param rewardVideoAdPosId     激励视频广告位id
     * @param interstitialAdPosId    插屏广告位id
     * @param callback               回调函数
     * @param errorInfo              错误信息
     */
    private void rewardVideoError(Activity activity,
                                  String rewardVideoAdPosId,
                                  String interstitialAdPosId,
                                  RewardVideoAdCallBack callback,
                                  String errorInfo) {
        // If another waterfall group is available, the rewarded ad is requested again after 300 ms
        // with the same ids, scenario, function and callback. The Handler is created without a
        // looper argument, so it posts to the calling thread's looper.
        if (TopOnWaterfallFlowGroupHelper.checkNextWaterfallFlowGroup()) {
            new Handler().postDelayed(() ->
                    TopOnPlug.getInstance().showRewardVideoAd(activity, rewardVideoAdPosId, interstitialAdPosId, scenarioId, functionId, callback), 300);

        } else {
            // The fallback posts the animation event, logs a statistics event and shows a
            // full-screen interstitial with the same callback.
            EventBusHelper.post(new AnimStatusEvent(true));
            StatisticsHelper.onEvent(activity, "reward_error_show_insert");
            TopOnPlug.getInstance().showInsertFullAd(activity, interstitialAdPosId, scenarioId, functionId, callback, true, false, true);

        }

        // Runs after either branch, so the callback always receives the full error text.
        callback.onError("load RewardVideo  AdError.message: " + errorInfo);
        KLog.e("fuck==load RewardVideo  AdError.message: " + errorInfo);
    }

}
