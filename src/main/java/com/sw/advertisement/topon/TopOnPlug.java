/*
 * Implements the ad plug interface on the TopOn SDK as a lazily created singleton. Each show
 * method either plays an ad already cached by an auto placement, or creates an SDK ad object,
 * attaches a listener that receives the activity, container and callback, and starts loading.
 * Banner and native views are the only state kept; they are removed from their parents before a
 * replacement is made and on release.
 */
package com.sw.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.sw.advertisement.topon.listener.AutoInterstitialListener;
import com.sw.advertisement.topon.listener.AutoRewardListener;
import com.sw.advertisement.topon.listener.BannerListener;
import com.sw.advertisement.topon.listener.InterstitialListener;
import com.sw.advertisement.topon.listener.NativeEventListener;
import com.sw.advertisement.topon.listener.RewardListener;
import com.sw.advertisement.topon.listener.RewardSplashListener;
import com.sw.advertisement.topon.listener.SplashListener;
import com.sw.basiclib.advertisement.base.IAdPlug;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * The ad plug on TopOn (AnyThink): every ad kind goes through the SDK and one of the listeners of
 * topon.listener. Auto placements (initAutoAd) are shown from the SDK's cache; others are loaded
 * on request and shown as soon as they are loaded.
 */
public class TopOnPlug implements IAdPlug {

    /**
     * Volatile, with a second check under the lock, so only one instance is created across
     * threads.
     */
    private static volatile TopOnPlug instance;

    /**
     * The current banner and native views, kept so the next request or a release call can remove
     * them.
     */
    private ATBannerView bannerView;
    private ATNativeAdView nativeAdView;

    public static TopOnPlug getInstance() {
        if (instance == null) {
            synchronized (TopOnPlug.class) {
                if (instance == null) {
                    instance = new TopOnPlug();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String adAppId, String adAppKey) {
        ATSDK.init(context, adAppId, adAppKey);
    }

    /**
     * Keeps the reward and interstitial placements loaded; the interstitial ones are recorded in
     * AdConfig.INIT_AUTO_POS_IDS.
     */
    public void initAutoAd(Context context, String[] rewardVideoAdPosIds, String[] insertAdPosIds) {
        // Reward placements are initialized without the duplicate check that the interstitial loop
        // below applies.
        initDiyAutoAd(context, rewardVideoAdPosIds);
        for (String posId : insertAdPosIds) {
            // Empty ids are skipped, and the shared AdConfig list keeps an id from being added
            // twice across calls.
            if (!TextUtils.isEmpty(posId) && !AdConfig.INIT_AUTO_POS_IDS.contains(posId)) {
                ATInterstitialAutoAd.addPlacementId(posId);
                AdConfig.INIT_AUTO_POS_IDS.add(posId);
            }
        }
    }

    public void initDiyAutoAd(Context context, String... rewardVideoAdPosIds) {
        for (String posId : rewardVideoAdPosIds) {
            if (!TextUtils.isEmpty(posId)) {
                // Each id is passed in its own one-element array, with one init call per id.
                ATRewardVideoAutoAd.init(context, new String[]{posId});
            }
        }
    }

    @Override
    public void showSplashAd(Activity context, String adPosId, String adAppId, String defaultSplashConfig, ViewGroup adContainer, SplashAdCallBack callBack) {
        // Loading starts only after the listener is attached, so no load event is missed.
        ATSplashAd splashAd = new ATSplashAd(context, adPosId, null, AdConfig.AD_TIME_OUT, defaultSplashConfig);
        splashAd.setAdListener(new SplashListener(splashAd, context, adContainer, callBack));
        splashAd.loadAd();
    }

    @Override
    public void showRewardSplashAd(Activity context, String adPosId, String adAppId, String defaultSplashConfig, int functionId, ViewGroup adContainer, RewardVideoAdCallBack callBack) {
        ATSplashAd splashAd = new ATSplashAd(context, adPosId, null, AdConfig.AD_TIME_OUT, defaultSplashConfig);
        // Same flow as the splash, with functionId also passed to the reward listener.
        splashAd.setAdListener(new RewardSplashListener(splashAd, context, functionId, adContainer, callBack));
        splashAd.loadAd();
    }

    /**
     * A loading dialog is shown while a reward video loads when AdConfig.REWARD_VIDEO_LOADING is on.
     */
    @Override
    public void showRewardVideoAd(Activity context, String rewardVideoAdPosId, String interstitialAdPosId, String scenarioId, int functionId, RewardVideoAdCallBack callBack) {
        // A cached auto ad plays at once with no loading dialog, which is why the listener gets
        // null for it.
        if (ATRewardVideoAutoAd.isAdReady(rewardVideoAdPosId)) {
            ATRewardVideoAutoAd.show(context, rewardVideoAdPosId, scenarioId,
                    new AutoRewardListener(context, rewardVideoAdPosId, interstitialAdPosId, scenarioId, functionId, callBack, null));
            return;
        }
        LoadingDialog loadingDialog = null;
        // The dialog is handed to the listener, so dismissing it is left to the listener.
        if (AdConfig.REWARD_VIDEO_LOADING) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, rewardVideoAdPosId);
        rewardVideoAd.setAdListener(new RewardListener(context, rewardVideoAdPosId, interstitialAdPosId, scenarioId, functionId, rewardVideoAd, callBack, loadingDialog));
        rewardVideoAd.load();
    }

    @Override
    public void loadInfoFlowAd(Context context, String adPosId, int functionId, ViewGroup container, InfoFlowAdCallBack callBack, int width, int height) {
        // A one-element array lets the anonymous listener reach the ATNative assigned in the same
        // statement, which a plain local could not.
        final ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(context, adPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd nativeAd = atNative[0].getNativeAd();
                // With no ad or no container, the loaded ad is dropped and the callback is not
                // called.
                if (nativeAd == null || container == null) {
                    return;
                }
                // The previous native view is detached before the new one replaces the container's
                // contents.
                releaseInfoFlowAd();
                nativeAdView = new ATNativeAdView(context);
                float density = context.getResources().getDisplayMetrics().density;
                container.removeAllViews();
                // height is in dp: 250 at density 3 gives 750 px; the width fills the container.
                container.addView(nativeAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * density)));
                container.setVisibility(View.VISIBLE);
                // functionId and callBack travel in the event listener.
                nativeAd.setNativeEventListener(new NativeEventListener(functionId, callBack));
                nativeAd.renderAdContainer(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (callBack != null) {
                    // Only load failures reach the callback from here; getFullErrorInfo gives the
                    // SDK's error text.
                    callBack.onError(adError.getFullErrorInfo());
                }
            }
        });
        atNative[0].makeAdRequest();
    }

    @Override
    public void showBannerAd(Activity context, String adPosId, ViewGroup container, int height, BaseAdCallBack callBack) {
        // Only one banner is kept: the old one leaves its parent first.
        releaseBannerAd();
        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(adPosId);
        bannerView.setBannerAdListener(new BannerListener(container, callBack));
        container.removeAllViews();
        // height is in pixels here, unlike loadInfoFlowAd, which scales its height by density.
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        container.setVisibility(View.VISIBLE);
        // Loading starts only once the view sits in the shown container.
        bannerView.loadAd();
    }

    @Override
    public void showInsertFullAd(Activity context, String adPosId, String scenarioId, int functionId, RewardVideoAdCallBack callBack,
                                 boolean fromRewardVideo, boolean reportEcpm, boolean halfInsert) {
        // Same split as reward videos: a ready auto interstitial plays at once, otherwise a fresh
        // ATInterstitial is loaded; the three flags pass through to the listener untouched.
        if (ATInterstitialAutoAd.isAdReady(adPosId)) {
            ATInterstitialAutoAd.show(context, adPosId, scenarioId,
                    new AutoInterstitialListener(context, adPosId, scenarioId, functionId, callBack, null, fromRewardVideo, reportEcpm, halfInsert));
            return;
        }
        ATInterstitial interstitial = new ATInterstitial(context, adPosId);
        interstitial.setAdListener(new InterstitialListener(context, adPosId, scenarioId, functionId, interstitial, callBack, null, fromRewardVideo, reportEcpm, halfInsert));
        interstitial.load();
    }

    @Override
    public void releaseBannerAd() {
        // Detaches the view only if it is still in a parent; the reference is dropped either way.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    @Override
    public void releaseInfoFlowAd() {
        // Same as releaseBannerAd, for the native view.
        if (nativeAdView != null && nativeAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        }
        nativeAdView = null;
    }

    /**
     * Reward videos and interstitials hold nothing between shows: the SDK keeps their cache.
     */
    @Override
    public void releaseRewardVideoAd() {
    }

    /**
     * Nothing to free, like releaseRewardVideoAd.
     */
    @Override
    public void releaseInsertAd() {
    }

    @Override
    public void release() {
        // Frees the banner and native views, the only ads this class holds.
        releaseBannerAd();
        releaseInfoFlowAd();
    }
}
