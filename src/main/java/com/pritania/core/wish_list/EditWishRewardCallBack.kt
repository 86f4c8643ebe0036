/*
 * Reward-video callback that, when the reward is granted, adds the wish text the user typed in the
 * activity, trimmed, through the activity's view model.
 */
package com.pritania.core.wish_list

import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls
import com.sw.basiclib.entity.SwRewardBean

internal class EditWishRewardCallBack(private val activity: EditWishActivity) :
    RewardVideoAdCallBackImpls() {
    override fun onReward(swRewardBean: SwRewardBean) {
        activity.viewModel.addWishes(activity.etContent.text.trim().toString())
    }
}
