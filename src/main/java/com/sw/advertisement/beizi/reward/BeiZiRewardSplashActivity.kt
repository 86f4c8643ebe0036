/*
 * Shows a BeiZi splash ad for the posId in the launch intent and forwards each ad event to the ad
 * listener held by BeiZiKpListenerManager. onCreate checks that posId is non-empty and that an ad
 * listener is registered; if either check fails, it reports through the load listener and
 * finishes. Once loaded, the ad is shown in fl_container. A load failure or a close ends the
 * activity through dismiss, which clears the shared ad listener first.
 */
package com.sw.advertisement.beizi.reward

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.sw.advertisement.beizi.util.LogUtil
import com.sw.advertisement.topon.R

class BeiZiRewardSplashActivity : AppCompatActivity() {

    private var posId: String = ""
    var mSplashAd: SplashAd? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_splash)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and the
        // transparent background leaves only the ad view visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        posId = intent.getStringExtra(POS_ID).toString()
        val fl_container = findViewById<FrameLayout>(R.id.fl_container)
        // Both early exits report through the load listener, because the ad listener may be
        // missing.
        if (TextUtils.isEmpty(posId)) {
            BeiZiKpListenerManager.getInstance().getLoadListener()
                ?.onAdLoadError("BeiZiRewardSplashActivity error", "posId null")
            dismiss()
            return
        }

        if (BeiZiKpListenerManager.getInstance().getAdListener() == null) {
            BeiZiKpListenerManager.getInstance().getLoadListener()
                ?.onAdLoadError("BeiZiRewardSplashActivity error", "adListener null")
            dismiss()
            return
        }

        // Kept in a local so later callbacks still reach this listener after the manager's copy is
        // cleared.
        val listener = BeiZiKpListenerManager.getInstance().getAdListener()

        mSplashAd = SplashAd(this, null, posId, object : AdListener {
            override fun onAdLoaded() {
                listener?.onAdLoaded()
                // The ad is shown only after a successful load, into the container read above.
                mSplashAd?.show(fl_container)
            }

            override fun onAdShown() {
                LogUtil.i("BeiZisAdapter", "onAdShown()")
                listener?.onAdShown()
            }

            override fun onAdFailedToLoad(i: Int) {
                LogUtil.i("BeiZisAdapter", "onAdFailedToLoad() i : $i")
                listener?.onAdFailedToLoad(i)
                dismiss()
            }

            override fun onAdClosed() {
                LogUtil.i("BeiZisAdapter", "onAdClosed()")
                listener?.onAdClosed()
                dismiss()
            }


            override fun onAdTick(l: Long) {
                LogUtil.i("BeiZisAdapter", "onAdTick()")
                listener?.onAdTick(l)
            }

            override fun onAdClicked() {
                LogUtil.i("BeiZisAdapter", "onAdClicked()")
                listener?.onAdClicked()
            }
        }, 3000)

        // The request starts here, and its results arrive on the listener passed to the
        // constructor.
        mSplashAd?.loadAd(0, 0)
    }

    /**
     * The shared ad listener is cleared before finishing, so the next launch does not reuse the
     * previous listener.
     */
    internal fun dismiss() {
        BeiZiKpListenerManager.getInstance().clearAdListener()
        finish()
    }

    companion object {

        const val POS_ID: String = "POS_ID"

        @JvmStatic
        fun start(context: Context, posId: String) {
            val intent = Intent(context, BeiZiRewardSplashActivity::class.java)
                .putExtra(POS_ID, posId)
            context.startActivity(intent)
        }
    }
}
