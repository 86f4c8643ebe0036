/*
 * Holds advertising settings in two layers: the companion object keeps process-wide switches and
 * counters that any caller can read or reassign at runtime, while each instance carries read-only
 * app and placement id strings for the GroMore and TopOn platforms plus log and risk ids. The
 * companion values are set once, when the class is first loaded, and a change made by one caller
 * is seen by every other reader.
 */
package com.sw.basiclib.advertisement.config

import com.sw.basiclib.advertisement.cache.SpUserValue

/**
 * 广告相关配置
 */
open class AdConfig {

    companion object {

        /**
         * true--debug模式  false--release模式
         */
        @JvmField
        var IS_DEBUG = false

        /**
         * true--打开聚合广告  false--关闭聚合广告
         */
        @JvmField
        var OPEN_AD = false

        /**
         * topon 关闭
         */
        @JvmField
        var TOP_CLOSE = false

        /**
         * 风险控制
         */
        @JvmField
        var RISK_FZ = false

        /**
         * 开屏广告超时时间设置
         */
        const val AD_TIME_OUT = 3000

        /**
         * 激励视频广告是否需要显示菊花, true--显示, false--不显示
         */
        @JvmField
        var REWARD_VIDEO_LOADING = false

        /**
         * 开屏广告内容遮罩
         */
        @JvmField
        var CONTENT_MASK = false

        /**
         * 初始化时自动加载的广告位Id
         */
        @JvmField
        var INIT_AUTO_POS_IDS: MutableList<String> = arrayListOf()

        /**
         * Defaults to true and, as a plain var, can be switched by any caller for the rest of the
         * process.
         */
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true

        /**
         * 开启穿山甲相关广告
         */
        @JvmField
        var OPEN_BYTEDANCE_AD = true

        /**
         * 打开注销账户功能
         */
        @JvmField
        var OPEN_ACCOUNT = false

        /**
         * 是否开启ks api 主动激活
         */
        @JvmField
        var KS_API_ACTIVE = true

        /***
         * 第一次启动App
         */
        @JvmField
        var FIRST_OPEN_APP = true

        /**
         * 首次触发穿山甲自渲染激励视频
         */
        @JvmField
        var SELF_REWARD = true

        /**
         * 广告缓存长度
         */
        @JvmField
        var AD_CACHE_LENGTH = 3

        /**
         * 关闭feeds流
         */
        @JvmField
        var FEEDS_CLOSE = false

        /**
         * 用户价值相关
         */
        @JvmField
        var USER_VALUE: String = SpUserValue.getUserValue()

        /**
         * 皮肤解锁所需广告次数
         */
        @JvmField
        var SKIN_AD_COUNT = 10

        /**
         * 每日赠送的 次数
         */
        @JvmField
        var DAILY_GIFT_COUNT = 3

        /**
         * 邀请好友
         */
        @JvmField
        var INVITE_FRIENDS = false

        /**
         * 打开本地的配置的广告配置
         */
        @JvmField
        var OPEN_LOCAL_CONFIG = false
    }

    /**
     * GroMore 应用Id
     */
    val groMoreAppId: String = ""

    /**
     * 开屏广告
     */
    val groMoreSplash: String = ""

    /**
     * 激励视频广告
     */
    val groMoreRewardVideo: String = ""

    /**
     * 信息流广告
     */
    val groMoreInfoFlow: String = ""

    /**
     * 插页广告
     */
    val groMoreNewInsert: String = ""

    /**
     * 横幅广告
     */
    val groMoreBanner: String = ""

    /**
     * 备用  穿山甲开屏广告
     */
    val groMoreDefaultCsjSplash: String = ""

    /**
     * The app id and key match the two strings IAdPlug.init takes, and the default splash config
     * matches the defaultSplashConfig argument of its splash methods; like every id here, they are
     * plain vals with no constructor parameter, so they are fixed per instance and, not being
     * open, cannot be overridden by a subclass.
     */
    val topOnDefaultSplashConfig: String = ""
    val topOnAppId: String = ""
    val topOnAppKey: String = ""

    /**
     * 开屏
     */
    val topOnSplash: String = ""

    /**
     * 激励视频
     */
    val topOnRewardVideo: String = ""

    /**
     * 激励插屏
     */
    val topOnSuperRewardVideo: String = ""

    /**
     * 信息流
     */
    val topOnInfoFlow: String = ""

    /**
     * 插屏
     */
    val topOnInsert: String = ""

    /**
     * banner
     */
    val topOnBanner: String = ""

    /**
     * 半屏三方插屏广告
     */
    val topOnRewardHalfInsert: String = ""

    /**
     * 全屏三方插屏广告
     */
    val topOnRewardFullInsert: String = ""

    /**
     * 场景E
     */
    val topOnScenarioE: String = ""

    /**
     * 场景F
     */
    val topOnScenarioF: String = ""

    /**
     * 日志Appid
     */
    val applogAppID:String=""

    /**
     * 风控Appid
     */
    val riskAppID:String=""

    /**
     * 风控证书
     */
    val riskLicense:String = ""
}
