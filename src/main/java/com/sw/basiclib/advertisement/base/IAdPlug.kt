package com.sw.basiclib.advertisement.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.sw.basiclib.advertisement.callback.BaseAdCallBack
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.advertisement.callback.SplashAdCallBack

/**
 * 广告插件基类
 */
interface IAdPlug {

    /**
     * @param context 上下文
     * @param adAppId 广告分配的应用Id
     * @param adAppKey 广告业务键
     */
    fun init(context: Context, adAppId: String, adAppKey: String = "")

    /**
     * 开屏广告
     * @param adAppId 广告分配的应用Id
     * @param defaultSplashConfig 默认的开屏广告配置
     * @param adContainer 开屏广告容器
     */
    fun showSplashAd(context: Activity, adPosId: String, adAppId: String = "", defaultSplashConfig: String = "", adContainer: ViewGroup, callBack: SplashAdCallBack)

    /**
     * 奖励开屏广告
     * @param context           页面上下文
     * @param adPosId           全屏广告位ID
     * @param adContainer       全屏广告父控件
     * @param callBack          全屏广告回调
     */
    fun showRewardSplashAd(context: Activity, adPosId: String, adAppId: String = "", defaultSplashConfig: String = "", functionId: Int = 0, adContainer: ViewGroup, callBack: RewardVideoAdCallBack)

    /**
     * 视频广告
     * @param context               上下文
     * @param rewardVideoAdPosId    激励视频广告位ID
     * @param interstitialAdPosId   插屏广告id
     * @param scenarioId            场景ID（广告平台唯一值）
     * @param functionId            方法ID（生成奖励唯一值，业务值）
     * @param callBack              回调
     */
    fun showRewardVideoAd(context: Activity, rewardVideoAdPosId: String, interstitialAdPosId: String,
                          scenarioId: String = "", functionId: Int = 0, callBack: RewardVideoAdCallBack?)

    /**
     * 信息流广告
     * @param context           页面上下文
     * @param adPosId           信息流广告样式id adStyleId
     * @param functionId        方法ID（生成奖励唯一值）
     * @param container         信息流广告父控件
     * @param callBack          信息流广告回调
     * @param width             布局宽 有默认值
     * @param height            布局高 有默认值
     */
    fun loadInfoFlowAd(context: Context, adPosId: String, functionId: Int, container: ViewGroup? = null,
                       callBack: InfoFlowAdCallBack, width: Int = 300, height: Int = 180)

    /**
     * 显示banner广告
     * @param context           页面上下文
     * @param container         Banner广告父控件
     * @param callBack          Banner广告回调
     * @param height            Banner广告高度
     */
    fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?)

    /**
     * 插屏广告
     * @param context           上下文
     * @param callBack          插屏广告回调
     * @param fromRewardVideo   表明视频内部插屏
     * @param reportEcpm        表明是否需要ecpm上报
     * @param halfInsert        表明是否半屏插屏 默认true
     */
    fun showInsertFullAd(context: Activity, adPosId: String, scenarioId: String = "", functionId: Int = 0,
                         callBack: RewardVideoAdCallBack?, fromRewardVideo: Boolean = false, reportEcpm: Boolean = false, halfInsert: Boolean = true)

    /**
     * 释放单个banner广告
     */
    fun releaseBannerAd()

    /**
     * 释放单个信息流广告
     */
    fun releaseInfoFlowAd()

    /**
     * 释放单个激励视频广告
     */
    fun releaseRewardVideoAd()

    /**
     * 释放单个插屏广告
     */
    fun releaseInsertAd()

    /**
     * 释放广告资源
     */
    fun release()

}
