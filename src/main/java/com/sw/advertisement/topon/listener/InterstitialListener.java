/*
 * Runs one interstitial ad request from load to close. As soon as the SDK reports the ad loaded,
 * it is shown on the stored activity. Show, click, video and close events are passed to the
 * RewardVideoAdCallBack. On show, the eCPM is recorded either as a reward-style impression (when
 * reportEcpm is set, split into half-screen or full-screen) or as an ordinary insert, and fed to
 * the reporting helpers. Load and video errors dismiss the loading dialog, then either show a
 * toast on the reward-video path or retry through TopOnPlug after 300 ms, until the failure count
 * reaches two.
 */
package com.sw.advertisement.topon.listener;

import static com.sw.advertisement.topon.TopOnHelper.getAdn;
import static com.sw.advertisement.topon.TopOnHelper.getEcpm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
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

public class InterstitialListener implements ATInterstitialExListener {
    private Activity activity;

    private RewardVideoAdCallBack callBack;
    private ATInterstitial mInterstitialAd;
    private LoadingDialog loadingDialog;
    /**
     * Counts failures handled by onInterstitialFullAdError on this instance, and decides whether
     * the next failure retries or reports onError.
     */
    private int mNewInsertErrorTimes = 0;
    private final String adPosId;
    private final String scenarioId;

    private final boolean reportEcpm;
    /**
     * Only read when reportEcpm is set: true picks INSERT with tag "CP", false picks FULL_INSERT
     * with tag "QP" and the watch-ad toast. It is also passed on to retries.
     */
    private final boolean halfInsert;
    private final int functionId;
    /**
     * True when the request came from the reward-video path; errors then show a toast instead of
     * retrying, and the failure counter is not touched.
     */
    private final boolean fromRewardVideo;

    public InterstitialListener(Activity activity, String adPosId, String scenarioId, int functionId, ATInterstitial interstitialAd, RewardVideoAdCallBack callBack,
                                LoadingDialog loadingDialog, boolean fromRewardVideo, boolean reportEcpm, boolean halfInsert) {
        this.activity = activity;
        mInterstitialAd = interstitialAd;
        this.callBack = callBack;
        this.loadingDialog = loadingDialog;
        this.adPosId = adPosId;
        this.scenarioId = scenarioId;
        this.functionId = functionId;
        this.fromRewardVideo = fromRewardVideo;
        this.reportEcpm = reportEcpm;
        this.halfInsert = halfInsert;
        mNewInsertErrorTimes = 0;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // Load and display are one step. The ready check keeps show() from being called when the
        // SDK does not consider the ad ready.
        if (activity != null && mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // onError is delivered here before onInterstitialFullAdError runs, so on the non-reward
        // path the callback can get an error and a retry can still follow.
        if (callBack != null) {
            callBack.onError(adError.getFullErrorInfo());
        }
        onInterstitialFullAdError(activity, adPosId, callBack, adError.getFullErrorInfo(), fromRewardVideo);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // The dialog is cancelled and nulled, so later video-start or error events skip it.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (reportEcpm) {
            AdType adType;
            String appParams;
            if (halfInsert) {
                adType = AdType.INSERT;
                appParams = "CP";
            } else {
                adType = AdType.FULL_INSERT;
                appParams = "QP";
            }
            if (callBack != null) {
                // The callback gets the plain network name and the segment name. The recorded bean
                // below gets the network name with "CP" appended and the CP/QP tag in the segment
                // slot.
                callBack.onAdShow(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP)
                        , UserTypeHelper.getUserType(), adType, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
            }
            RewardInfoBean infoBean = new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo) + "CP", appParams, String.valueOf(AdConfig.FIRST_OPEN_APP)
                    , UserTypeHelper.getUserType(), adType, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
            RewardCpmReportHelper.addRewardCpmInfo(infoBean);
            AppStoreTfHelper.addRewardCpmInfo(infoBean);
            // Cleared after the first reporting show, so later shows record it as false unless
            // something sets it again.
            AdConfig.FIRST_OPEN_APP = false;
            if (!halfInsert) {//qp才需要弹窗
                // functionId 104 selects the download-the-app message; every other id gets the
                // generic watch message.
                if (functionId == 104) {
                    ToastUtil.showWatchAd("下载广告中的APP即可领取奖励");
                } else {
                    ToastUtil.showWatchAd("看完视频领奖励");
                }
            }
        } else {
            if (callBack != null) {
                callBack.onAdShow(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP)
                        , UserTypeHelper.getUserType(), AdType.INSERT, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
            }
            //不是qp和info，都走这里上报
            OtherCpmReportHelper.addCpmInfo(String.valueOf(getEcpm(atAdInfo)), AdType.INSERT);
            AppStoreTfHelper.addOtherCpmInfo(String.valueOf(getEcpm(atAdInfo)), AdType.INSERT);
            // The saved record is typed NORMAL_INSERT, while the live callback and the two
            // counters above use INSERT.
            AdCpmOnlySaveHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo) + "CP", "CP", String.valueOf(AdConfig.FIRST_OPEN_APP)
                    , UserTypeHelper.getUserType(), AdType.NORMAL_INSERT, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
        }
        KLog.e("fuck==onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onRewardedAdClosed();
            // The reward is granted on close, not at video end, with the eCPM cast to float;
            // onRewardedAdClosed is called just before it.
            callBack.onReward(new SwRewardBean((float) getEcpm(atAdInfo), atAdInfo.getShowId(), getAdn(atAdInfo), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (callBack != null) {
            // Reports the show as REWARD_VIDEO for video creatives, so a callback may receive
            // onAdShow both here and from onInterstitialAdShow.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP)
                    , UserTypeHelper.getUserType(), AdType.REWARD_VIDEO, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
        }
        KLog.e("fuck==onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdComplete();
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (callBack != null) {
            callBack.onError(adError.getFullErrorInfo());
        }
        onInterstitialFullAdError(activity, adPosId, callBack, adError.getFullErrorInfo(), fromRewardVideo);
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    /**
     * Shared failure path for load and video errors. Worked count: the first failure (0) schedules
     * a retry and moves to 1, the second (1) retries and moves to 2, the third (2) calls onError
     * and moves to 3. So this instance retries at most twice.
     */
    private void onInterstitialFullAdError(Activity context, String adPosId, RewardVideoAdCallBack callBack, String errorInfo, Boolean fromRewardVideo) {
        KLog.e("fuck==onInterstitialFullAdError=" + errorInfo);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (fromRewardVideo) {
            com.sw.basiclib.utils.ToastUtil.showToast(context, "亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~", Toast.LENGTH_LONG);
        } else {
            //插屏失败时延迟重试，失败两次后回调错误
            if (mNewInsertErrorTimes >= 2) {
                if (callBack != null) {
                    callBack.onError(errorInfo);
                }
            } else {
                // The no-argument Handler binds to the calling thread's Looper, so this needs a
                // thread that has one. The retry reuses the same ids, flags and callback.
                new Handler().postDelayed(() -> TopOnPlug.getInstance().showInsertFullAd(context, adPosId, scenarioId, functionId, callBack, fromRewardVideo, reportEcpm, halfInsert), 300);
            }
            mNewInsertErrorTimes++;
        }
    }
}
