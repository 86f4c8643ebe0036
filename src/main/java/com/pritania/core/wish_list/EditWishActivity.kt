/*
 * Collects a wish. The submit button rejects blank text and otherwise starts a reward video with
 * EditWishRewardCallBack. The screen closes only when addWishResult of this activity's
 * EditWishViewModel turns true.
 */
package com.pritania.core.wish_list

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.listener.OnFastClickListener
import com.pritania.util.MediaPlayerUtil
import com.pritania.util.ToastUtil

/**
 * 许愿：填写心愿，看完激励视频后提交（EditWishRewardCallBack）
 */
class EditWishActivity : BaseActivity() {
    /**
     * Both fields are lazy. findViewById for etContent first runs on the first submit click. The
     * view model is first read when initLayout registers the observer.
     */
    val etContent: EditText by lazy { findViewById(R.id.et_content) }
    val viewModel by lazy { ViewModelProvider(this).get(EditWishViewModel::class.java) }

    override fun getLayout() = R.layout.activity_edit_wish

    override fun initLayout() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_submit).setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // trim() means a wish of only spaces counts as empty. For example, "   " trims to
                // "", so the prompt toast shows and no video plays.
                if (TextUtils.isEmpty(etContent.text.trim())) {
                    ToastUtil.show("请输入您的心愿")
                } else {
                    MediaPlayerUtil.showRewardVideoAd(this@EditWishActivity, 3, EditWishRewardCallBack(this@EditWishActivity))
                }
            }
        })
        // A false result, from an error or a rejected reply, leaves the screen open so the user
        // can submit again. Only true shows the success toast and finishes.
        viewModel.addWishResult.observe(this) {
            if (it) {
                ToastUtil.show("心愿提交成功")
                finish()
            }
        }
    }
}
