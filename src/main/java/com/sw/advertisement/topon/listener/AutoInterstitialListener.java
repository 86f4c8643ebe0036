/*
 * Relays interstitial events from TopOn's auto-load API to a RewardVideoAdCallBack and records
 * each shown ad's eCPM with the reporting helpers. The constructor flags steer the show event:
 * reportEcpm picks reward-style reporting or plain-insert reporting, and halfInsert picks the ad
 * type and tag within reward-style reporting. Show, video-start and error events each cancel the
 * loading dialog once and then drop it. A video error either shows a toast and stops when
 * fromRewardVideo is set, or re-requests the same ad through TopOnPlug after 300 ms until this
 * instance has counted two errors.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.ad_cpm_only_save.AdCpmOnlySaveHelper;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * Keeps one request's arguments so the error path can repeat the same showInsertFullAd call with
 * identical values.
 */
public class AutoInterstitialListener extends ATInterstitialAutoEventListener {

    private RewardVideoAdCallBack callBack;
    /**
     * Set to null after the first cancel, so later events skip it rather than cancelling twice.
     */
    private LoadingDialog loadingDialog;

    private Activity activity;
    private final String adPosId;
    private final String scenarioId;
    private final int functionId;
    /**
     * When true, a video error only shows a toast and returns, without retrying or counting.
     */
    private final boolean fromRewardVideo;
    /**
     * Chooses the reporting branch in onInterstitialAdShow and is passed unchanged into any retry.
     */
    private final boolean reportEcpm;
    /**
     * Under reportEcpm, true gives AdType.INSERT with tag "CP" and no watch-ad toast, while false
     * gives AdType.FULL_INSERT with tag "QP" and a toast.
     */
    private final boolean halfInsert;

    /**
     * Counts video errors handled by this instance. At 0 and 1 a retry is posted; at 2 or more the
     * callback gets onError instead. The count rises after either branch.
     */
    private int mNewInsertErrorTimes = 0;


    public AutoInterstitialListener(Activity activity, String adPosId, String scenarioId, int functionId,
                                    RewardVideoAdCallBack callBack, LoadingDialog loadingDialog,
                                    boolean fromRewardVideo, boolean reportEcpm, boolean halfInsert) {
        this.callBack = callBack;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.adPosId = adPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        this.fromRewardVideo = fromRewardVideo;
        this.reportEcpm = reportEcpm;
        this.halfInsert = halfInsert;

        mNewInsertErrorTimes = 0;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // Both branches build their beans from the current AdConfig.FIRST_OPEN_APP, but only this
        // branch clears it afterwards.
        if (reportEcpm) {
            AdType adType;
            String typeParam;
            if (halfInsert) {
                adType = AdType.INSERT;
                typeParam = "CP";
            } else {
                adType = AdType.FULL_INSERT;
                typeParam = "QP";
            }

            if (callBack != null) {
                RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), adType, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
                callBack.onAdShow(rewardInfoBean);
            }

            // Differs from the callback bean: the network name gets the "CP" suffix, and typeParam
            // takes the place of the segment name.
            RewardInfoBean rewardCpmInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo) + "CP", typeParam, String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), adType, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
            RewardCpmReportHelper.addRewardCpmInfo(rewardCpmInfoBean);
            AppStoreTfHelper.addRewardCpmInfo(rewardCpmInfoBean);

            // Cleared only after both beans have read it, so this show still reports true and
            // later shows report false.
            AdConfig.FIRST_OPEN_APP = false;

            if (!halfInsert) {
                // The toast text depends on whether functionId equals 104.
                if (functionId == 104) {
                    ToastUtil.showWatchAd("下载广告中的APP即可领取奖励");
                } else {
                    ToastUtil.showWatchAd("看完视频领奖励");
                }
            }
        } else {
            if (callBack != null) {
                // In this branch the callback sees AdType.NORMAL_INSERT, while the other-CPM
                // helpers below record the same eCPM as AdType.INSERT.
                RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.NORMAL_INSERT, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
                callBack.onAdShow(rewardInfoBean);
            }

            OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.INSERT);
            AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.INSERT);

            // This bean goes only to AdCpmOnlySaveHelper and uses the "CP" tag for both the
            // network name suffix and the segment field.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo) + "CP", "CP", String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.NORMAL_INSERT, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
            AdCpmOnlySaveHelper.addRewardCpmInfo(rewardInfoBean);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        if (callBack != null) {
            // Every close is passed to the callback as a reward, carrying eCPM and placement ids,
            // with empty app, package and corporation fields.
            SwRewardBean rewardBean = new SwRewardBean((float) TopOnHelper.getEcpm(atAdInfo), atAdInfo.getShowId(), TopOnHelper.getAdn(atAdInfo), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
            callBack.onReward(rewardBean);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callBack != null) {
            // Reported as AdType.REWARD_VIDEO whatever reportEcpm and halfInsert are set to.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO, functionId,
                    atAdInfo.getShowId(),
                    atAdInfo.getTopOnPlacementId(),
                    atAdInfo.getNetworkPlacementId(), "", "", "");
            callBack.onAdShow(rewardInfoBean);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdComplete();
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // The callback gets this onError on every video error, before the retry decision, and may
        // get a second one from onInterstitialFullAdError.
        if (callBack != null) {
            callBack.onError(adError.getFullErrorInfo());
        }

        onInterstitialFullAdError(activity,
                adPosId,
                callBack,
                adError.getFullErrorInfo(),
                fromRewardVideo);
    }

    private void onInterstitialFullAdError(Activity activity,
                                           String posId,
                                           RewardVideoAdCallBack back,
                                           String errorMessage,
                                           Boolean fromRewardVideo) {
        KLog.e("fuck==onInterstitialFullAdError==" + errorMessage);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Returns before the counter update, so with fromRewardVideo set, errors never reach the
        // retry limit.
        if (fromRewardVideo) {
            com.sw.basiclib.utils.ToastUtil.showToast(activity, "亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~", Toast.LENGTH_LONG);
            return;
        }

        if (mNewInsertErrorTimes >= 2) {
            if (back != null) {
                back.onError(errorMessage);
            }
        } else {
            // The Handler is created without a Looper argument, so it posts to the calling
            // thread's Looper. The retry reuses this listener's scenario, function and flags, but
            // passes the callback and ad position received as arguments.
            new Handler().postDelayed(() -> TopOnPlug.getInstance().showInsertFullAd(activity, posId, scenarioId, functionId, back, fromRewardVideo, reportEcpm, halfInsert), 300);
        }
        mNewInsertErrorTimes++;
    }
}
