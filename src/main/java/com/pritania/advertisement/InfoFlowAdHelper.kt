/*
 * Loads one native feed ad through TopOn into the container a screen hands in, using the info-flow
 * placement from AdConfigManager and the caller's function id. The container is hidden instead
 * when ads are off, feeds are closed or the store-review check matches, and again if the load
 * fails.
 */
package com.pritania.advertisement

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.pritania.advertisement.config.AdConfigManager
import com.sw.advertisement.topon.TopOnPlug
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.utils.AppStoreHelper

/**
 * 信息流广告：在弹窗等页面的容器里加载一条原生广告，没有广告时隐藏容器
 */
object InfoFlowAdHelper {

    @JvmStatic
    fun initAd(context: Activity, functionId: Int, container: ViewGroup) {
        // Hidden when ads are off, feeds are closed by the server, or in store review mode.
        if (!AdConfig.OPEN_AD || AdConfig.FEEDS_CLOSE ||
            (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore(context))
        ) {
            container.visibility = View.GONE
            return
        }
        // If getInstance returns null no load is made and the container stays as it is.
        TopOnPlug.getInstance()?.loadInfoFlowAd(context, AdConfigManager.getInstance().topOnInfoFlow, functionId, container,
            object : InfoFlowAdCallBack {
                override fun onAdClicked() {
                }

                override fun onAdShow(rewardInfoBean: RewardInfoBean) {
                }

                // A failed load hides the container; show and click callbacks change nothing.
                override fun onError(errorMessage: String) {
                    container.visibility = View.GONE
                }
            })
    }
}
