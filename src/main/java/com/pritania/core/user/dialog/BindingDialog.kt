/*
 * Shows a confirmation step before a guest account's data is moved to QQ or WeChat. The views are
 * looked up first, then filled from the platform string, the stored user name and the AccountBean.
 * After that, the click handlers and the login-state observer are attached. Confirming with the
 * agreement box ticked closes the dialog and hands control to the host through Listener.onAuth. A
 * true value from the view model's login state refreshes products and closes the dialog; false
 * keeps it open and shows a retry toast.
 */
package com.pritania.core.user.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.silas.toast.ToastUtil
import com.pritania.R
import com.pritania.activity.H5Activity
import com.pritania.config.ConfigManager
import com.pritania.core.login.LoginViewModel
import com.pritania.core.user.entity.AccountBean
import com.pritania.listener.OnFastClickListener
import com.pritania.util.ProductRefreshHelper
import com.sw.basiclib.cache.user.SpUser

import java.math.BigDecimal

/**
 * Confirmation dialog shown before binding a guest account to QQ or WeChat. The host supplies the
 * platform and the account summary through the constructor and gets the go-ahead through
 * Listener.onAuth. The defaults give the no-argument constructor that the system uses to rebuild
 * the dialog; rebuilt without a platform or listener, it closes.
 */
class BindingDialog(val mContext: Context? = null, val loginPlatform: String = "", val bean: AccountBean = AccountBean()) : DialogFragment(){

    private var tvTip: TextView? = null
    private var tvCoin: TextView? = null
    private var tvActive: TextView? = null
    private var tvRecord: TextView? = null
    private var tvCancel: TextView? = null
    private var ivBack: ImageView? = null
    private var tvConfirm: TextView? = null
    private var cbBinding: CheckBox? = null
    private var tvRule: TextView? = null
    private var tvPolicyRule: TextView? = null
    /**
     * Set only through setListener and kept as a plain field, so an instance rebuilt by the system
     * has none, and confirming then just closes the dialog.
     */
    private var listener: Listener? = null
    /**
     * Scoped by ViewModelProvider(this) to this fragment, so each dialog instance gets its own
     * view model rather than the activity's.
     */
    private var loginViewModel: LoginViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    /**
     * Order matters: views must be found before initData and initListener touch them, since all of
     * them use safe calls and would silently do nothing on null fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(
            R.layout.dialog_binding, container, false
        )
        initView(view)
        initData()
        initListener()
        initResponseListener()
        return view
    }

    private fun initView(view: View?){
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        view?.apply {
            tvTip = findViewById(R.id.tv_tip)
            tvCoin = findViewById(R.id.tv_coin)
            tvActive = findViewById(R.id.tv_active)
            tvRecord = findViewById(R.id.tv_record)
            tvCancel = findViewById(R.id.tv_cancel)
            ivBack = findViewById(R.id.iv_back)
            tvConfirm = findViewById(R.id.tv_confirm)
            cbBinding = findViewById(R.id.cb_agree_binding)
            tvRule = findViewById(R.id.tv_user_rule)
            tvPolicyRule = findViewById(R.id.tv_privacy_policy_rule)
        }
    }

    private fun initData(){
        var content = ""
        // Only the exact strings "QQ" and "Wechat" match, case-sensitively; any other value leaves
        // content empty and closes the dialog, though the lines below still run against the empty
        // text.
        when (loginPlatform) {
            "QQ" -> {
                content = "绑定QQ后，游客<font color=\"#473C6\">${SpUser.getUserInfo().name}</font>账号内<font color=\"#473C6\">所有</font>的数据将同步迁移到QQ，后期可直接使用QQ登录APP"
            }
            "Wechat" -> {
                content = "绑定微信后，游客<font color=\"#473C6\">${SpUser.getUserInfo().name}</font>账号内<font color=\"#473C6\">所有</font>的数据将同步迁移到微信，后期可直接使用微信登录APP"
            }
            else -> {
                dismissAllowingStateLoss()
            }
        }

        tvTip?.text = Html.fromHtml(content)
        // integral is an Int, so stripTrailingZeros can turn 1200 into 12E+2; toPlainString prints
        // it back as "1200" rather than scientific notation.
        val bigDecimal = BigDecimal(bean.integral)
        tvCoin?.text = bigDecimal.stripTrailingZeros().toPlainString()
        tvActive?.text = bean.activity.toString()
        // Appends the count unit to the number, so an exchangeCount of 3 shows as "3条".
        tvRecord?.text = bean.exchangeCount.toString() + "条"

    }

    private fun initListener(){
        ivBack?.setOnClickListener(object: OnFastClickListener(){
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
            }
        })

        tvCancel?.setOnClickListener(object: OnFastClickListener(){
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
            }
        })

        tvConfirm?.setOnClickListener(object: OnFastClickListener(){
            override fun onViewClick(view: View) {
                // The agreement box gates the binding; without the tick only a toast appears and
                // the dialog stays open.
                if (cbBinding?.isChecked!!) {
                    // The dialog is closed before the host is told, so whatever onAuth starts runs
                    // with this dialog already on its way out.
                    dismissAllowingStateLoss()
                    listener?.onAuth()
                } else {
                    ToastUtil.show("请先阅读并同意《用户协议》《隐私政策》")
                }
            }
        })

        tvPolicyRule?.setOnClickListener(object: OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(Intent(
                    mContext,
                    H5Activity::class.java
                ).putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().PRIVACY_POLICY_URL))
            }
        })

        tvRule?.setOnClickListener(object: OnFastClickListener(){
            override fun onViewClick(view: View) {
                startActivity(Intent(
                    mContext,
                    H5Activity::class.java
                ).putExtra(H5Activity.KEY_URL, "http://www.app-site.example/static/html/mzsm.html"))
            }
        })
    }

    private fun initResponseListener(){
        // The observer is tied to the fragment's lifecycle, so it stops receiving values once the
        // dialog is dismissed and destroyed.
        loginViewModel?.isLogin()?.observe(this){
            if (it){
                ToastUtil.showAtCenter("绑定成功")
                // Refreshes product data with false after a successful bind, then closes the
                // dialog.
                ProductRefreshHelper.refresh(false)
                dismissAllowingStateLoss()
            } else {
                ToastUtil.show("登录失败,请重试")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the framework has created the dialog, which is why the window can be
        // read here.
        val dialog: Dialog = dialog!!
        val dialogWindow: Window? = dialog.window
        //去掉背景
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //宽高
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes // 获取对话框当前的参数值
        // 居中
        lp?.gravity = Gravity.CENTER
        // 透明度
        lp?.dimAmount = 0.8f
        // 宽度
        lp?.width = (dm.widthPixels * 0.9).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        // The changed attributes only take effect once they are assigned back to the window.
        dialogWindow?.attributes = lp
    }

    /**
     * Must be called before the user taps confirm, otherwise onAuth has no receiver.
     */
    fun setListener(listener: Listener){
        this.listener = listener
    }

    interface Listener {
        fun onAuth()
    }
}
