/*
 * Logs a user in from a third-party platform profile by turning it into login parameters,
 * encrypting them as JSON, posting them, and then decrypting and parsing the reply. On success it
 * saves the user info, token, activity and score to local caches, refreshes the application's
 * copies, posts a login event and sets isLogin to true. An empty reply, an unparsable reply, a
 * non-1 result code or a request error sets isLogin to false. Callers observe isLogin to learn the
 * outcome.
 */
package com.pritania.core.risk_login

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.silas.log.KLog
import com.silas.toast.ToastUtil
import com.pritania.MyApplication
import com.pritania.cache.token.SpToken
import com.pritania.core.login.LoginUtil
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.CryptoOffsiteBean
import com.pritania.event.LoginStatusEvent
import com.pritania.http.MyHttpUtil
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.active.SpActive
import com.sw.basiclib.cache.score.SpScore
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfoEntity
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.http.ClassCallBack
import com.sw.basiclib.utils.SkinCryptoOffsiteUtils
import kotlinx.coroutines.launch
import okhttp3.Call

class RiskLoginViewModel : ViewModel() {
    /**
     * Receives one value per handled attempt, so observers see every result, including repeated
     * failures.
     */
    var isLogin = MutableLiveData<Boolean>()
    fun login(entity: ThreePlatformUserInfoEntity, context: Context) {
        viewModelScope.launch {
            try {
                val parameter = LoginUtil.getLoginParameter(entity, MyApplication.getAppContext())
                // Adds the type and the stored token to the parameter map before it is serialized
                // with Gson and encrypted.
                parameter["type"] = "7"
                parameter["token"] = SpToken.getToken()
                // Built from the caller's context rather than the application context, because a
                // dialog needs a context that has a window.
                val dialog = LoadingDialog(context)
                dialog.show()
                // Request body and response data are both encrypted
                MyHttpUtil.postObject("app/skinAppLogin", SkinCryptoOffsiteUtils.getInstance()
                        .encryptMap(Gson().toJson(parameter))).execute(object : ClassCallBack<CryptoOffsiteBean>() {
                    override fun onResponse(response: CryptoOffsiteBean, id: Int) {
                        dialog.cancel()
                        if (TextUtils.isEmpty(response.data)) {
                            ToastUtil.show("登录失败，请重试")
                            isLogin.value = false
                            return
                        }
                        val data = SkinCryptoOffsiteUtils.getInstance().decrypt(response.data)
                        // Gson returns null for empty input, which the check below handles.
                        val bean: RiskLoginBean? = Gson().fromJson(data, RiskLoginBean::class.java)
                        if (bean == null) {
                            isLogin.value = false
                            ToastUtil.show("登录失败，请重试")
                            return
                        }
                        KLog.e("fuck==$bean")
                        // Only result code 1 counts as success; any other code shows the server's
                        // resultMsg.
                        if (bean.resultCode == 1) {
                            // The icon URL and login platform come from the third-party profile;
                            // the other fields come from the server response.
                            SpUser.saveUserInfo(UserInfoEntity(bean.resultBody.userId, bean.resultBody.uid,
                                    bean.resultBody.regTime, bean.resultBody.name, bean.resultBody.telephone,
                                    entity.iconUrl, entity.loginPlatform))
                            SpToken.saveToken(bean.resultBody.token)
                            SpActive.saveActive(bean.resultBody.activity)
                            // Each cache is saved before its matching update call, so the
                            // refreshed application value reflects the new login.
                            MyApplication.updateActive()
                            SpScore.saveScore(bean.resultBody.integral)
                            MyApplication.updateScore()
                            EventBusHelper.post(LoginStatusEvent(true))
                            isLogin.value = true
                        } else {
                            isLogin.value = false
                            ToastUtil.show(bean.resultMsg)
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        dialog.cancel()
                        ToastUtil.show(e.message)
                        isLogin.value = false
                    }

                })
            } catch (e: Exception) {
                // Reached if building the parameters, showing the dialog or sending the request
                // throws; no message is shown on this path.
                isLogin.value = false
            }
        }
    }

}
