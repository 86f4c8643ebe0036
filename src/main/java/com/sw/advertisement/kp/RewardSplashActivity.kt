/*
 * Builds a TopOn splash ad for the posId in the launch intent and forwards each ATSplashAdListener
 * event to the listener held by SwKpListenerManager. A readiness check right after the ad is built
 * picks the path. A ready ad sets adn from its network firm id and is shown at once in
 * fl_container; otherwise the load listener gets an error. An empty posId, a load timeout, a no-ad
 * error, a dismissed ad or any exception during setup all end in dismiss, which clears the
 * manager's splash state and finishes.
 */
package com.sw.advertisement.kp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.silas.log.KLog
import com.sw.advertisement.topon.R

class RewardSplashActivity : AppCompatActivity() {

    private var posId: String = ""

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_splash)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        posId = intent.getStringExtra(POS_ID).toString()
        // This is read before the posId check and may be null, so every forward below uses a safe
        // call.
        val listener: ATSplashAdListener? = SwKpListenerManager.getInstance().getListener()
        if (TextUtils.isEmpty(posId)) {
            SwKpListenerManager.getInstance().getLoadListener()
                .onAdLoadError("RewardSplashActivity error", "posId null")
            dismiss()
            return
        }
        KLog.e("duck== RewardSplashActivity==posId==$posId")
        try {
            val fl_container = findViewById<FrameLayout>(R.id.fl_container)
            val splashAd = ATSplashAd(this, posId, null, 3000, "")
            splashAd.setAdListener(object : ATSplashAdListener {
                override fun onAdLoaded(isTimeout: Boolean) {
                    listener?.onAdLoaded(isTimeout)
                    // A load that reports isTimeout true is forwarded but not shown here.
                    if (!isTimeout && splashAd.isAdReady()) {
                        splashAd.show(this@RewardSplashActivity, fl_container)
                    }
                }

                override fun onAdLoadTimeout() {
                    listener?.onAdLoadTimeout()
                    // A timeout closes the activity, so the ad cannot appear later.
                    dismiss()
                }

                override fun onNoAdError(adError: AdError?) {
                    KLog.e("duck==onNoAdError==" + adError?.fullErrorInfo)
                    listener?.onNoAdError(adError)
                    dismiss()
                }

                override fun onAdShow(aTAdInfo: ATAdInfo?) {
                    listener?.onAdShow(aTAdInfo)
                }

                override fun onAdClick(aTAdInfo: ATAdInfo?) {
                    listener?.onAdClick(aTAdInfo)
                }

                override fun onAdDismiss(
                    aTAdInfo: ATAdInfo?,
                    atSplashAdExtraInfo: ATSplashAdExtraInfo?
                ) {
                    listener?.onAdDismiss(aTAdInfo, atSplashAdExtraInfo)
                    dismiss()
                }

            })
            // This check runs right after the listener is attached, with no load request made in
            // between, and it decides whether setup succeeds.
            if (splashAd.isAdReady()) {
                val networkFirmId = splashAd.checkAdStatus().atTopAdInfo.networkFirmId
                // map the network firm id to the internal adn code; other ids leave adn as it is
                when (networkFirmId) {
                    8 ->
                        adn = 0
                    28 ->
                        adn = 1
                    15 ->
                        adn = 2
                    46 ->
                        adn = 3
                    22 ->
                        adn = 4
                    29 ->
                        adn = 5
                    66 ->
                        adn = 6
                }
                // The activity itself is passed as the host for the ad view.
                splashAd.show(this, fl_container)
            } else {
                // The load listener, not the ad listener, hears about the ad not being ready.
                SwKpListenerManager.getInstance().getLoadListener()
                    .onAdLoadError("RewardSplashActivity error", "splashAd is no ready")
                dismiss()
            }
        } catch (e: Exception) {
            // Any exception from building, checking or showing the ad is reported with its
            // message; a null message becomes the text "null" through string concatenation.
            SwKpListenerManager.getInstance().getLoadListener()
                .onAdLoadError("RewardSplashActivity error", "" + e.message)
            dismiss()
        }
    }

    /**
     * This holds -1 unless the ready-ad branch maps a known firm id. It is initialised when the
     * object is constructed, before onCreate runs, even though it is declared after onCreate.
     */
    var adn = -1

    /**
     * This clears the manager's splash state before finishing, so the next launch starts fresh.
     */
    internal fun dismiss() {
        SwKpListenerManager.getInstance().clearSwSplash()
        finish()
    }

    companion object {

        const val POS_ID: String = "POS_ID"

        @JvmStatic
        fun start(context: Context, posId: String) {
            val intent = Intent(context, RewardSplashActivity::class.java)
                .putExtra(POS_ID, posId)
            context.startActivity(intent)
        }
    }
}
