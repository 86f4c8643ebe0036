/*
 * Adds completion, reward and close events to the base ad callback; click, show and error get
 * empty defaults here, so implementers must write onAdComplete, onReward and onRewardedAdClosed.
 */
package com.sw.basiclib.advertisement.callback

import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.entity.SwRewardBean

/**
 * 激励视频广告回调
 */
interface RewardVideoAdCallBack : BaseAdCallBack {

    override fun onAdClicked() {
    }

    /**
     * 播放完毕
     */
    fun onAdComplete()

    override fun onAdShow(rewardInfoBean: RewardInfoBean) {
    }

    override fun onError(errorMessage: String) {
    }

    /**
     * 奖励广告回调   插屏 不处理
     */
    fun onReward(swRewardBean: SwRewardBean)

    /**
     * 激励视频广告关闭回调
     */
    fun onRewardedAdClosed()
}
