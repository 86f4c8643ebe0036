/*
 * Runs WeChat login. The user must tick the agreement box, or accept the disclaimer dialog, which
 * ticks it. UmThreePlatformAuthManager then authorizes, and LoginViewModel sends the login
 * request. When isLogin turns true, the listener passed to start is called once and cleared, and
 * the screen finishes. The listener sits in a companion field, so it outlives any activity
 * instance, and each start call replaces it.
 */
package com.pritania.core.login

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox

import androidx.lifecycle.ViewModelProvider

import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.activity.H5Activity
import com.pritania.config.ConfigManager
import com.pritania.listener.OnFastClickListener
import com.pritania.plugs.login.ThreePlatformAuthListener
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.plugs.login.UmThreePlatformAuthManager
import com.pritania.util.DialogUtil
import com.sw.basiclib.enums.LoginPlatform

/**
 * 微信登录：授权后走 app/appLogin，成功后回调 LoginListener 并关闭
 */
class LoginActivity : BaseActivity() {
    private val cbInfoAgree: CheckBox by lazy { findViewById(R.id.cb_info_agree_login) }
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    companion object {
        /**
         * Only the latest start call's listener is kept, and it is cleared only after a successful
         * login.
         */
        private var mLoginListener: LoginListener? = null

        @JvmStatic
        fun start(context: Context, listener: LoginListener) {
            // Stored before the activity starts, so it is in place when the observer fires.
            mLoginListener = listener
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun getLayout() = R.layout.activity_login

    override fun initLayout() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_user_rule).setOnClickListener {
            startActivity(Intent(this, H5Activity::class.java)
                .putExtra(H5Activity.KEY_URL, "http://www.app-site.example/static/html/mzsm.html"))
        }
        findViewById<View>(R.id.tv_privacy_policy_rule).setOnClickListener {
            startActivity(Intent(this, H5Activity::class.java)
                .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().PRIVACY_POLICY_URL))
        }
        findViewById<View>(R.id.rl_wx_login).setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // A ticked box logs in at once; otherwise the disclaimer dialog's callback ticks
                // the box and then logs in.
                if (cbInfoAgree.isChecked) {
                    login()
                } else {
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        // runOnUiThread keeps the check-box change and the login on the main
                        // thread, whatever thread the callback runs on.
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login()
                        }
                    }
                }
            }
        })
        // Only true acts; a false value leaves the screen open.
        viewModel.isLogin().observe(this) {
            if (it) {
                mLoginListener?.onLogin()
                // Cleared so that no later success calls an old listener again.
                mLoginListener = null
                finish()
            }
        }
    }

    private fun login() {
        UmThreePlatformAuthManager(this).login(LoginPlatform.Wechat, object : ThreePlatformAuthListener {
            override fun onAuthComplete(entity: ThreePlatformUserInfoEntity) {
                // The loading dialog and the network request both start inside the view model.
                viewModel.login(entity, this@LoginActivity)
            }

            // Cancel, error and a missing app are all ignored; the user stays here and can try
            // again.
            override fun onAuthCancel() {}

            override fun onAuthError() {}

            override fun onNoInstall() {}
        })
    }
}
