/*
 * Shows a rewarded splash ad and passes its events to whatever listener RewardKpListenerManager
 * holds at that moment. start() sends functionId as an extra, and initLayout reads it, finds the
 * container and hands both to AdManage. Reward, error and close end the screen through dismiss(),
 * while show, click and completion only forward the event.
 */
package com.pritania.advertisement.kp

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.advertisement.AdManage
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.entity.SwRewardBean

/**
 * 激励开屏
 */
class RewardSplashActivity : BaseActivity() {
    var functionId = 0
    private var flContainer: FrameLayout? = null

    override fun initLayout() {
        // A missing extra gives 0, which is passed on to AdManage as it is.
        functionId = intent.getIntExtra("functionId", 0)
        flContainer = findViewById(R.id.fl_container)
        showSplashAd()
    }

    private fun showSplashAd() {
        // If the layout has no fl_container view, no ad is requested and the screen closes at
        // once.
        if (flContainer == null) {
            dismiss()
            return
        }
        AdManage.getInstance()?.showRewardSplashAd(this, functionId, flContainer!!, object : RewardVideoAdCallBack{
            override fun onAdComplete() {
                // The listener is looked up at each event instead of being captured once, so
                // whichever listener is set when the event fires receives it. A null listener
                // drops the event.
                val rewardKpListener = RewardKpListenerManager.getInstance().listener
                rewardKpListener?.onAdComplete()
            }

            // Closing the ad finishes the screen too; a reward or an error also calls dismiss().
            override fun onRewardedAdClosed() {
                dismiss()
            }

            override fun onReward(swRewardBean: SwRewardBean) {
                val rewardKpListener = RewardKpListenerManager.getInstance().listener
                rewardKpListener?.onReward(swRewardBean)
                dismiss()
            }

            override fun onAdClicked() {
                val rewardKpListener = RewardKpListenerManager.getInstance().listener
                rewardKpListener?.onAdClicked()
            }

            override fun onError(errorMessage: String) {
                val rewardKpListener = RewardKpListenerManager.getInstance().listener
                rewardKpListener?.onError(errorMessage)
                dismiss()
            }

            override fun onAdShow(rewardInfoBean: RewardInfoBean) {
                val rewardKpListener = RewardKpListenerManager.getInstance().listener
                rewardKpListener?.onAdShow(rewardInfoBean)
            }
        })
    }

    /**
     * Finishes the activity, then calls clearRewardSplash on the manager. The close, reward, error
     * and missing-container paths all share it.
     */
    private fun dismiss() {
        finish()
        RewardKpListenerManager.getInstance().clearRewardSplash()
    }

    override fun getLayout(): Int {
        return R.layout.activity_reward_splash
    }

    companion object {
        @JvmStatic
        fun start(context: Context, functionId: Int) {
            context.startActivity(
                Intent(context, RewardSplashActivity::class.java)
                    .putExtra("functionId", functionId)
            )
        }
    }
}
