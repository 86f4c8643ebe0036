/*
 * Callbacks every ad listener shares: click, show with its reward record, error.
 */
package com.sw.basiclib.advertisement.callback

import com.sw.basiclib.entity.RewardInfoBean

/**
 * 广告回调基类
 */
interface BaseAdCallBack {

    fun onAdClicked()

    fun onAdShow(rewardInfoBean: RewardInfoBean)

    fun onError(errorMessage: String)
}
