/*
 * Like RewardVideoAdCallBackImpls, this gives empty bodies to the click, show, error, complete and
 * close callbacks, but adds an abstract noRewardVideo, so a subclass must write both it and
 * onReward.
 */
package com.sw.basiclib.advertisement.callback.impl

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.entity.RewardInfoBean

/**
 * 强制只继承奖励onReward
 */
abstract class SuperRewardVideoAdCallBackImpls : RewardVideoAdCallBack {

    override fun onAdComplete() {
    }

    override fun onAdShow(rewardInfoBean: RewardInfoBean) {
    }

    override fun onAdClicked() {

    }

    override fun onRewardedAdClosed() {

    }

    override fun onError(errorMessage: String) {
    }

    /**
     * 没有视频
     */
    abstract fun noRewardVideo()
}
