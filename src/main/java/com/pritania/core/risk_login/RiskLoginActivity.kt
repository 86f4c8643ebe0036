/*
 * Login screen that offers a WeChat login and an account-and-password panel. The channel rows are
 * hidden when AdConfig.OPEN_ACCOUNT is false. Both login paths need the agreement checkbox to be
 * ticked; if it is not, a disclaimer dialog is shown, and its confirm callback ticks the box and
 * then carries on. Every successful path ends in viewModel.login. When the view model's isLogin
 * emits true, the screen notifies the listener stored by start, opens MainActivity and finishes.
 * Activity results are handed to the auth manager so the third-party login can complete.
 */
package com.pritania.core.risk_login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.silas.toast.ToastUtil
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.activity.H5Activity
import com.pritania.config.ConfigManager
import com.pritania.core.login.LoginListener
import com.pritania.core.main.MainActivity
import com.pritania.dialog.LoadingDialog
import com.pritania.listener.OnFastClickListener
import com.pritania.plugs.login.ThreePlatformAuthListener
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.plugs.login.UmThreePlatformAuthManager
import com.pritania.plugs.meta.MetaDataPlug
import com.pritania.util.DialogUtil
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.enums.LoginPlatform

class RiskLoginActivity : BaseActivity() {
    /**
     * Each view is looked up on first access, so none of these may be read before the activity's
     * content view is set.
     */
    private val ivAccount: ImageView by lazy { findViewById(R.id.iv_account) }
    private val rlWxLogin: RelativeLayout by lazy { findViewById(R.id.rl_wx_login) }
    private val cbInfoAgree: CheckBox by lazy { findViewById(R.id.cb_info_agree_login) }
    private val tvUserRule: TextView by lazy { findViewById(R.id.tv_user_rule) }
    private val tvPrivacyPolicyRule: TextView by lazy { findViewById(R.id.tv_privacy_policy_rule) }
    private val ivLog: ImageView by lazy { findViewById(R.id.iv_app_logo) }
    private val tvAPPName: TextView by lazy { findViewById(R.id.tv_app_name) }
    private val llChannelTitle: LinearLayout by lazy { findViewById(R.id.ll_channel_title) }
    private val llChannelMain: LinearLayout by lazy { findViewById(R.id.ll_channel_main) }
    private val llAccount: LinearLayout by lazy { findViewById(R.id.ll_account) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val rlAccountLogin: RelativeLayout by lazy { findViewById(R.id.rl_account_login) }
    private val etAccount: EditText by lazy { findViewById(R.id.et_account) }
    private val etPassword: EditText by lazy { findViewById(R.id.et_password) }
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance and its isLogin
     * state survive configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(
            RiskLoginViewModel::class.java
        )
    }

    companion object {
        /**
         * Held in the companion, so it outlives any one screen; calling start(context) without a
         * listener keeps whatever listener an earlier call stored.
         */
        private var mLoginListener: LoginListener? = null

        @JvmStatic
        fun start(context: Context?, listener: LoginListener) {
            mLoginListener = listener
            start(context)
        }

        @JvmStatic
        fun start(context: Context?) {
            // With a null context nothing is launched and the call silently does nothing.
            context?.run {
                startActivity(Intent(context, RiskLoginActivity::class.java))
            }
        }
    }

    override fun getLayout() = R.layout.activity_risk_login

    /**
     * Views are configured before listeners and the observer are attached, so handlers never see
     * an unconfigured screen.
     */
    override fun initLayout() {
        initView()
        initListener()
        initResponseListener()
    }


    private fun initView() {
        ivLog.setImageResource(ConfigManager.getInstance().LOGO_RES_ID)
        tvAPPName.text = MetaDataPlug.getAppName(this)
        if (!AdConfig.OPEN_ACCOUNT) {
            llChannelTitle.visibility = View.INVISIBLE
            llChannelMain.visibility = View.GONE
        }
    }

    /**
     * true switches to the account form and hides the channel rows and WeChat button; false
     * reverses every one of those five visibility changes.
     */
    private fun showAccount(boolean: Boolean) {
        if (boolean) {
            ivBack.visibility = View.VISIBLE
            llAccount.visibility = View.VISIBLE
            // INVISIBLE keeps the title's space in the layout, while GONE collapses the channel
            // row completely.
            llChannelTitle.visibility = View.INVISIBLE
            llChannelMain.visibility = View.GONE
            rlWxLogin.visibility = View.GONE
        } else {
            ivBack.visibility = View.GONE
            llAccount.visibility = View.GONE
            llChannelTitle.visibility = View.VISIBLE
            llChannelMain.visibility = View.VISIBLE
            rlWxLogin.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        // Back only returns to the channel view; the text typed into the account fields is kept.
        ivBack.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                showAccount(false)
            }
        })

        //用户协议
        tvUserRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(
                    Intent(this@RiskLoginActivity, H5Activity::class.java).putExtra(
                        H5Activity.KEY_URL,
                        "http://www.app-site.example/static/html/mzsm.html"
                    )
                )
            }
        })
        tvPrivacyPolicyRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(
                    Intent(this@RiskLoginActivity, H5Activity::class.java).putExtra(
                        H5Activity.KEY_URL,
                        ConfigManager.getInstance().PRIVACY_POLICY_URL
                    )
                )
            }
        })
        //点击显示账号登录界面
        ivAccount.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                showAccount(true)
            }
        })
        //点击账号密码登录
        rlAccountLogin.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Fields are checked in order and only the first empty one is reported, e.g. both
                // empty shows only the account prompt.
                if (TextUtils.isEmpty(etAccount.text)) {
                    ToastUtil.show("请输入账号")
                } else if (TextUtils.isEmpty(etPassword.text)) {
                    ToastUtil.show("请输入密码")
                } else {
                    if (checkRule()) {
                        accountLogin(etAccount.text.toString(), etPassword.text.toString())
                    } else {
                        //协议免责弹框
                        DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                            runOnUiThread {
                                cbInfoAgree.isChecked = true
                                accountLogin(
                                    etAccount.text.toString(),
                                    etPassword.text.toString()
                                )
                            }
                        }
                    }
                }
            }
        })

        //微信登录
        rlWxLogin.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Same agreement gate as account login, but it goes to third-party auth instead of
                // checking credentials.
                if (checkRule()) {
                    login(LoginPlatform.Wechat)
                } else {
                    //协议免责弹框
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login(LoginPlatform.Wechat)
                        }
                    }
                }
            }
        })
    }

    private fun initResponseListener() {
        // The observer is tied to this activity's lifecycle; false values are ignored and leave
        // the screen open.
        viewModel.isLogin.observe(this) {
            if (it) {
                // The listener fires only when one was supplied and SpUser also reports a stored
                // login.
                if (mLoginListener != null && SpUser.checkLogin()) {
                    mLoginListener!!.onLogin()
                }
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes the login screen, so back from MainActivity does not return
                // here.
                finish()
            }
        }
    }

    //检测规则是否同意
    private fun checkRule(): Boolean {
        // The only condition for agreement is the checkbox state; it is not persisted by this
        // screen.
        return cbInfoAgree.isChecked
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Exactly one fixed account/password pair is accepted. It builds a user entity tagged
     * LoginPlatform.ShenHe and passes it to the view model. Any other pair, e.g. "a"/"b", only
     * shows the error toast, and viewModel.login is never called.
     */
    fun accountLogin(account: String, password: String) {
        if (TextUtils.equals(account, "TEST_ACCOUNT_PLACEHOLDER") && TextUtils.equals(password, "TEST_ACCOUNT_PLACEHOLDER")) {
            viewModel.login(
                ThreePlatformUserInfoEntity(
                    "TEST_ACCOUNT_PLACEHOLDER",
                    "测试号",
                    "http://www.app-site.example/static/head/black_head.png",
                    LoginPlatform.ShenHe
                ), this
            )
        } else {
            ToastUtil.show("账号或密码错误，请重试")
        }
    }

    /**
     * Each call creates a new auth manager. Only onAuthComplete continues, forwarding the returned
     * entity to viewModel.login. Cancel, error and not-installed return without changing the
     * screen.
     */
    fun login(loginPlatform: LoginPlatform) {
        UmThreePlatformAuthManager(this).login(loginPlatform, object :
            ThreePlatformAuthListener {
            override fun onAuthComplete(entity: ThreePlatformUserInfoEntity) {
                viewModel.login(entity, this@RiskLoginActivity)
            }

            override fun onAuthCancel() {

            }

            override fun onAuthError() {

            }

            override fun onNoInstall() {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new manager instance receives the result here; the third-party login started in login
        // needs this forwarding to deliver its callback.
        UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data)
    }
}
