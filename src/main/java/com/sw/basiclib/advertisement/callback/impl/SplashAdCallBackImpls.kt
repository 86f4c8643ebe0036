/*
 * Splash callback whose methods all do nothing, so callers override only the events they need.
 */
package com.sw.basiclib.advertisement.callback.impl

import com.sw.basiclib.advertisement.callback.SplashAdCallBack
import com.sw.basiclib.entity.RewardInfoBean

/**
 * 开屏广告回调，按需重写
 */
open class SplashAdCallBackImpls : SplashAdCallBack {

    override fun onAdClicked() {
    }

    override fun onAdShow(rewardInfoBean: RewardInfoBean) {
    }

    override fun onError(errorMessage: String) {
    }

    /**
     * Left empty, so an overriding class decides what follows the splash.
     */
    override fun onAdDismissed() {
    }
}
