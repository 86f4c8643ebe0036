/*
 * login shows a LoadingDialog and posts the login parameters to HttpAPI.URL_LOGIN.
 * LoginResultCallBack receives the dialog, this model, the user entity and the context, so closing
 * the dialog is left to it.
 */
package com.pritania.core.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pritania.dialog.LoadingDialog
import com.pritania.http.HttpAPI
import com.pritania.http.MyHttpUtil
import com.pritania.plugs.login.ThreePlatformUserInfoEntity

/**
 * 第三方授权后的 app/appLogin 登录；结果由 LoginResultCallBack 保存并写入 isLogin
 */
class LoginViewModel : ViewModel() {
    private val isLogin = MutableLiveData<Boolean>()

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun isLogin(): MutableLiveData<Boolean> = isLogin

    fun login(entity: ThreePlatformUserInfoEntity, context: Context) {
        // A dialog needs a window-bearing context, so the caller passes its activity.
        val dialog = LoadingDialog(context)
        dialog.show()
        MyHttpUtil.post(HttpAPI.URL_LOGIN, LoginUtil.getLoginParameter(entity, context))
            .execute(LoginResultCallBack(dialog, this, entity, context))
    }
}
