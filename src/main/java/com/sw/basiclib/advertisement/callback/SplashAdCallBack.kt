package com.sw.basiclib.advertisement.callback

/**
 * 开屏广告回调
 */
interface SplashAdCallBack : BaseAdCallBack {

    /**
     * 开屏广告结束（跳过或倒计时结束）
     */
    fun onAdDismissed()
}
