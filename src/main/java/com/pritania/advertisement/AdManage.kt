/*
 * Routes every ad request through two gates before handing it to TopOnPlug: the global
 * AdConfig.OPEN_AD switch and, for most formats, a check for an app-store build with a non-empty
 * store channel. Placement ids always come from AdConfigManager, and the optional custom reward
 * list comes from SpInitConfig. The reward flow compares cached ecpm across the configured reward
 * video, that custom list, two insert placements and a bid splash. It then picks one, either
 * calling TopOnPlug directly or starting RewardSplashActivity after parking the callback in
 * RewardKpListenerManager. Once a custom-list id has been chosen, its cacheTime is reset to 0 in
 * the saved config.
 */
package com.pritania.advertisement

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.silas.toast.ToastUtil
import com.pritania.advertisement.config.AdConfigManager
import com.pritania.advertisement.kp.RewardKpListenerManager
import com.pritania.advertisement.kp.RewardSplashActivity
import com.pritania.core.level.SpLevel
import com.sw.advertisement.topon.TopOnHelper
import com.sw.advertisement.topon.TopOnPlug
import com.sw.basiclib.advertisement.cache.SpInitConfig
import com.sw.basiclib.advertisement.callback.BaseAdCallBack
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.advertisement.callback.SplashAdCallBack
import com.sw.basiclib.advertisement.callback.impl.SuperRewardVideoAdCallBackImpls
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.AppStoreHelper
import com.sw.gather.Gather

/**
 * Singleton facade over TopOnPlug, reached from Java through getInstance and the static banner
 * height fields.
 */
class AdManage {
    companion object {

        /**
         * Created lazily on the first getInstance call and never cleared afterwards.
         */
        private var instance: AdManage? = null

        @JvmField
        var BANNER_SMALL_HEIGHT = 80
        @JvmField
        var BANNER_BIG_HEIGHT = 200

        @JvmStatic
        fun getInstance(): AdManage {
            // The first null check avoids locking once the instance exists. The second check,
            // inside the lock, keeps two racing threads from each building an AdManage.
            instance ?: synchronized(AdManage::class.java) {
                instance ?: AdManage().also { instance = it }
            }
            // This cannot be null here, because the line above assigned it if it was missing.
            return instance!!
        }
    }

    /**
     * Does nothing when ads are off. Because TopOnPlug.getInstance() is nullable, a null plug also
     * skips initialisation silently.
     */
    fun init(context: Context) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        TopOnPlug.getInstance()
            ?.init(context, AdConfigManager.getInstance().topOnAppId, AdConfigManager.getInstance().topOnAppKey)
    }

    /**
     * When ads are skipped, onAdDismissed is called so the caller carries on as if the splash had
     * finished.
     */
    fun showSplashAd(context: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            callBack.onAdDismissed()
            return
        }
        // Both conditions must hold. An empty store channel means store builds still get the ad.
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context)) {
            callBack.onAdDismissed()
            return
        }
        TopOnPlug.getInstance()?.showSplashAd(
            context,
            AdConfigManager.getInstance().topOnSplash,
            AdConfigManager.getInstance().topOnAppId,
            AdConfigManager.getInstance().topOnDefaultSplashConfig,
            container,
            callBack
        )
    }

    /**
     * Unlike showSplashAd, every skip here is reported through onError with a reason.
     */
    fun showRewardSplashAd(context: Activity, functionId: Int, container: ViewGroup, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            callBack.onError("no open ad")
            return
        }
        // Stops before any ad work when the host Activity is already going away.
        if (context.isDestroyed || context.isFinishing) {
            callBack.onError("activity isFinishing")
            return
        }
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context)) {
            callBack.onError("暂时没有合适的广告呢，一会再试一下哦~")
            return
        }
        TopOnPlug.getInstance()
            ?.showRewardSplashAd(
                context,
                AdConfigManager.getInstance().topOnSplash,
                AdConfigManager.getInstance().topOnAppId,
                AdConfigManager.getInstance().topOnDefaultSplashConfig,
                functionId,
                container,
                callBack
            )
    }

    /**
     * Skipped cases return without touching callBack. The height passed on is doubled, so 80
     * becomes 160.
     */
    fun showBannerAd(context: Activity, container: ViewGroup, height: Int, callBack: BaseAdCallBack? = null) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context)) {
            return
        }
        TopOnPlug.getInstance()?.showBannerAd(context, AdConfigManager.getInstance().topOnBanner, container, height * 2, callBack)
    }

    /**
     * When ads are off or the Activity is finishing, this returns without calling any callback.
     * The store case only shows a toast.
     */
    fun showRewardVideoAd(context: Activity, functionId: Int, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        if (context.isDestroyed || context.isFinishing) {
            return
        }
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context)) {
            ToastUtil.show("暂时没有合适的广告呢，一会再试一下哦~")
            return
        }
        // Each paid reward counts toward the day's ten videos; the tenth brings out the daily gift.
        showAutoDiyRewardVideoAd(context, functionId, object : RewardVideoAdCallBack by callBack {
            // Delegation by callBack forwards every other event unchanged, so only onReward is
            // intercepted. For example, a count going from 9 to 10 sets the gift flag, and later
            // rewards leave it set.
            override fun onReward(swRewardBean: SwRewardBean) {
                SpLevel.addUserVideoTenNum()
                if (SpLevel.getUserVideoTenNum() >= 10) SpLevel.setUserVideoTenNumShowGift(true)
                callBack.onReward(swRewardBean)
            }
        })
    }

    /**
     * Chooses the highest-ecpm source among reward video, insert ads and bid splash, then shows
     * exactly one of them.
     */
    private fun showAutoDiyRewardVideoAd(context: Activity, functionId: Int, callBack: RewardVideoAdCallBack?) {
        var maxRewardId = AdConfigManager.getInstance().topOnRewardVideo
        // This may be null when nothing is cached for the configured reward video id.
        var maxRewardAdInfo = ATRewardVideoAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardVideo).atTopAdInfo
        // Clears any earlier reward-splash listener before this call might register a new one.
        RewardKpListenerManager.getInstance().clearRewardSplash()
        if (SpInitConfig.openDiyAutoReward()) {
            SpInitConfig.getInitConfig().adList.forEach { bean ->
                val checkAdStatus = ATRewardVideoAd(context, bean.posId).checkAdStatus()
                val atTopAdInfo = checkAdStatus?.atTopAdInfo
                if (atTopAdInfo != null) {
                    // A null ecpm counts as 0.0, and only a strictly higher value replaces the
                    // current best. So with a default of 12.0 and a list entry at 15.0 the entry
                    // wins, while a tie keeps the earlier id.
                    if (maxRewardAdInfo == null || (atTopAdInfo.ecpm ?: 0.0) > (maxRewardAdInfo!!.ecpm ?: 0.0)) {
                        maxRewardId = bean.posId
                        maxRewardAdInfo = atTopAdInfo
                    }
                }
            }
        }
        // set when the reward video path (reward video or splash) is taken instead of an insert ad
        var rewardChosen = false
        // Insert ads compete only when a half-insert id is configured. Otherwise the last branch
        // below handles the request.
        if (!TextUtils.isEmpty(AdConfigManager.getInstance().topOnRewardHalfInsert)) {
            var maxInsertId = AdConfigManager.getInstance().topOnRewardHalfInsert
            var maxInsertAdInfo = ATInterstitialAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardHalfInsert).atTopAdInfo
            val checkStatus = ATInterstitialAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardFullInsert).atTopAdInfo
            if (checkStatus != null) {
                // The full insert takes over only when it has ecpm and it is strictly above the
                // half insert, or when the half insert has nothing cached.
                if (maxInsertAdInfo == null || checkStatus.ecpm > maxInsertAdInfo!!.ecpm) {
                    maxInsertId = AdConfigManager.getInstance().topOnRewardFullInsert
                    maxInsertAdInfo = checkStatus
                }
            }
            if (maxInsertAdInfo != null) {
                // The insert wins when no reward info exists or its ecpm is strictly higher, so a
                // tie goes to the reward video.
                if (maxRewardAdInfo == null || maxInsertAdInfo!!.ecpm > (maxRewardAdInfo!!.ecpm)) {
                    // This is true when the half-insert id won and false when the full-insert id
                    // won.
                    val isFullScreenVideo = !TextUtils.equals(maxInsertId, AdConfigManager.getInstance().topOnRewardFullInsert)
                    val splashCpm = TopOnHelper.getBidSplashCpm(context, AdConfigManager.getInstance().topOnSplash)
                    // The splash is used only for a positive bid that strictly beats the chosen
                    // insert. The callback is stored first so RewardSplashActivity can report to
                    // it.
                    if (splashCpm > 0 && splashCpm > maxInsertAdInfo.ecpm) {
                        RewardKpListenerManager.getInstance().setListener(callBack)
                        RewardSplashActivity.start(context, functionId)
                    } else {
                        // The insert branch leaves rewardChosen false, so a custom-list id is not
                        // reset below.
                        TopOnPlug.getInstance()?.showInsertFullAd(context, maxInsertId, "", functionId, callBack, false, true, isFullScreenVideo)
                    }
                } else {
                    val splashCpm = TopOnHelper.getBidSplashCpm(context, AdConfigManager.getInstance().topOnSplash)
                    if (splashCpm > 0 && splashCpm > maxRewardAdInfo!!.ecpm) {
                        RewardKpListenerManager.getInstance().setListener(callBack)
                        RewardSplashActivity.start(context, functionId)
                    } else {
                        TopOnPlug.getInstance()?.showRewardVideoAd(
                            context, maxRewardId, AdConfigManager.getInstance().topOnInsert, "", functionId, callBack
                        )
                    }
                    // This is set whether the bid splash or the reward video was shown.
                    rewardChosen = true
                }
            } else {
                val splashCpm = TopOnHelper.getBidSplashCpm(context, AdConfigManager.getInstance().topOnSplash)
                // With no reward info cached, any positive splash bid wins.
                if (splashCpm > 0 && splashCpm > (maxRewardAdInfo?.ecpm ?: 0.0)) {
                    RewardKpListenerManager.getInstance().setListener(callBack)
                    RewardSplashActivity.start(context, functionId)
                } else {
                    TopOnPlug.getInstance()?.showRewardVideoAd(
                        context, maxRewardId, AdConfigManager.getInstance().topOnInsert, "", functionId, callBack
                    )
                }
                rewardChosen = true
            }
        } else {
            val splashCpm = TopOnHelper.getBidSplashCpm(context, AdConfigManager.getInstance().topOnSplash)
            if (splashCpm > 0 && splashCpm > (maxRewardAdInfo?.ecpm ?: 0.0)) {
                RewardKpListenerManager.getInstance().setListener(callBack)
                RewardSplashActivity.start(context, functionId)
            } else {
                TopOnPlug.getInstance()?.showRewardVideoAd(
                    context, maxRewardId, AdConfigManager.getInstance().topOnInsert, "", functionId, callBack
                )
            }
            rewardChosen = true
        }

        // Runs only when the winner came from the custom list and the reward path was taken. The
        // default reward id is never reset here.
        if (SpInitConfig.openDiyAutoReward() && maxRewardId != AdConfigManager.getInstance().topOnRewardVideo && rewardChosen) {
            val adList = SpInitConfig.getInitConfig().adList
            // The labelled run lets return@outer stop at the first entry whose posId matches, so
            // only that entry's cacheTime becomes 0.
            run outer@ {
                adList.forEach {
                    if (TextUtils.equals(maxRewardId, it.posId)) {
                        it.cacheTime = 0
                        return@outer
                    }
                }
            }
            // The edited list is set on a freshly read init config and saved back.
            SpInitConfig.saveInitConfig(SpInitConfig.getInitConfig().setAdList(adList))
        }
    }

    /**
     * Every store build returns at the first store check, whatever its channel.
     */
    fun showInsertAd(context: Activity, functionId: Int, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // 商店版明确不在加载此类型广告。。
        if (AppStoreHelper.isAppStore(context)) {
            return
        }
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context)) {
            return
        }
        TopOnPlug.getInstance()?.showInsertFullAd(context, AdConfigManager.getInstance().topOnInsert, "", functionId, callBack)
    }

    /**
     * A direct pass-through with no OPEN_AD check, also used for each custom-list id in
     * initAutoAd.
     */
    fun initDiyAutoAd(context: Context, adPosId: String) {
        TopOnPlug.getInstance()?.initDiyAutoAd(context, adPosId)
    }

    /**
     * Needs a non-empty TopOn app id. It preloads the reward video id and the three insert ids,
     * then each custom-list id when that list is enabled.
     */
    fun initAutoAd(context: Context) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        if (TextUtils.isEmpty(AdConfigManager.getInstance().topOnAppId)) {
            return
        }
        TopOnPlug.getInstance()?.initAutoAd(context, arrayOf(AdConfigManager.getInstance().topOnRewardVideo), arrayOf(
            AdConfigManager.getInstance().topOnInsert, AdConfigManager.getInstance().topOnRewardHalfInsert, AdConfigManager.getInstance().topOnRewardFullInsert
        ))
        if (SpInitConfig.openDiyAutoReward()) {
            SpInitConfig.getInitConfig().adList.forEach {
                initDiyAutoAd(context, it.posId)
            }
        }
    }

    /**
     * Picks the best cached reward ecpm across the configured id and the custom list. Here ecpm is
     * compared without a null default, and a tie keeps the earlier info.
     */
    fun getMaxEcpm(): String {
        var atTopAdInfo = ATRewardVideoAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardVideo).atTopAdInfo
        if (SpInitConfig.openDiyAutoReward()) {
            SpInitConfig.getInitConfig().adList.forEach { bean ->
                val checkAdStatus = ATRewardVideoAutoAd.checkAdStatus(bean.posId).atTopAdInfo
                if (checkAdStatus != null) {
                    if (atTopAdInfo == null || (checkAdStatus.ecpm > (atTopAdInfo?.ecpm ?: 0.0))) {
                        atTopAdInfo = checkAdStatus
                    }
                }
            }
        }
        // atTopAdInfo can still be null here when nothing is cached, and it is passed to getEcpm
        // as is.
        return TopOnHelper.getEcpm(atTopAdInfo).toString()
    }

    /**
     * Loads only the configured reward video id, the same one showSuperRewardVideoAd plays.
     */
    fun loadSuper(context: Context) {
        if (AdConfig.OPEN_AD) {
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getTopOnRewardVideo())) {
                TopOnPlug.getInstance()?.initDiyAutoAd(context, AdConfigManager.getInstance().getTopOnRewardVideo())
            }
        }
    }

    /**
     * Returns TopOnHelper.reverse for posId unchanged. When that result is false, it first calls
     * Gather.rmAll for the same id.
     */
    fun checkSuperCache(context: Activity, posId: String): Boolean {
        val reverse = TopOnHelper.reverse(context, posId)
        if (!reverse) {
            Gather.rmAll(posId)
        }
        return reverse
    }

    /**
     * Shows the reward video id (the one the super dialogs wait for and check) directly, with no
     * ecpm comparison and no store-channel check; with no ad to show, noRewardVideo is called.
     */
    fun showSuperRewardVideoAd(context: Activity, functionId: Int, callBack: SuperRewardVideoAdCallBackImpls) {
        if (!AdConfig.OPEN_AD) {
            callBack.noRewardVideo()
            return
        }
        if (context.isDestroyed || context.isFinishing) {
            callBack.noRewardVideo()
            return
        }
        // A null TopOnPlug instance means nothing is shown and noRewardVideo is not called.
        TopOnPlug.getInstance()?.showRewardVideoAd(
            context, AdConfigManager.getInstance().getTopOnRewardVideo(), AdConfigManager.getInstance().getTopOnInsert(), "", functionId, callBack
        )
    }

}
