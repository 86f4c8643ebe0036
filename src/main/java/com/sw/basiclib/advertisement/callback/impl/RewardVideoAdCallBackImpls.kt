/*
 * Gives empty bodies to the click, show, error, complete and close callbacks, leaving onReward as
 * the one of these a subclass must write.
 */
package com.sw.basiclib.advertisement.callback.impl

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.entity.RewardInfoBean

/**
 * 强制只继承奖励onReward
 */
abstract class RewardVideoAdCallBackImpls : RewardVideoAdCallBack {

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


}
