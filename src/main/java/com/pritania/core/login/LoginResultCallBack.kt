/*
 * Handles the server's answer to a third-party or tourist login request. Both callbacks first
 * close the loading dialog. A transport error shows the exception message and sets the view
 * model's login flag to false. A successful result persists the user profile, token, activity and
 * score, refreshes the application's cached activity and score, posts login and level-refresh
 * events, and sets the login flag to true. A non-success result only shows the server's message.
 */
package com.pritania.core.login

import android.content.Context
import com.silas.toast.ToastUtil
import com.pritania.MyApplication
import com.pritania.cache.token.SpToken
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.LevelRefreshEvent
import com.pritania.event.LoginStatusEvent
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.analysis.tt_event.TtEventEnum
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper
import com.sw.basiclib.cache.active.SpActive
import com.sw.basiclib.cache.score.SpScore
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfoEntity
import com.sw.basiclib.enums.LoginPlatform
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.http.ClassCallBack
import com.sw.basiclib.http.Result
import okhttp3.Call

class LoginResultCallBack(
    private val loadingDialog: LoadingDialog,
    private val viewModel: LoginViewModel,
    private val entity: ThreePlatformUserInfoEntity,
    private val context: Context
) : ClassCallBack<Result<LoginBean>>() {

    override fun onError(call: Call, e: Exception, id: Int) {
        loadingDialog.cancel()
        ToastUtil.show(e.message)
        viewModel.isLogin().value = false
    }

    override fun onResponse(response: Result<LoginBean>?, id: Int) {
        loadingDialog.cancel()
        // A null response returns silently: the dialog is already closed, no toast appears and the
        // login flag keeps its previous value.
        if (response == null) return
        // Success needs both resultCode 1 and a non-null body; any other code, or code 1 with no
        // body, falls through to the message toast.
        if (response.resultCode == 1 && response.resultBody != null) {
            val userId = response.resultBody!!.userId
            val uid = response.resultBody!!.uid
            val regTime = response.resultBody!!.regTime
            val name = response.resultBody!!.name
            val telephone = response.resultBody!!.telephone
            // Icon and platform come from the third-party profile passed into the constructor, not
            // from the server response.
            val iconUrl = entity.iconUrl
            val loginPlatform = entity.loginPlatform
            SpUser.saveUserInfo(
                UserInfoEntity(
                    userId,
                    uid,
                    regTime,
                    name,
                    telephone,
                    iconUrl,
                    loginPlatform
                )
            )
            SpToken.saveToken(response.resultBody!!.token)
            SpActive.saveActive(response.resultBody!!.activity)
            // Each Sp save comes before the matching MyApplication update call.
            MyApplication.updateActive()
            SpScore.saveScore(response.resultBody!!.integral)
            MyApplication.updateScore()
            EventBusHelper.post(LoginStatusEvent(true))
            EventBusHelper.post(LevelRefreshEvent())
            viewModel.isLogin().value = true
            // Tourist logins skip both analytics reports; every other platform reports REGISTER
            // and ThreePlatformAuthLogin on each successful login.
            if(entity.loginPlatform != LoginPlatform.Tourist){
                TtEventReportHelper.apiReport(context,TtEventEnum.REGISTER)
                TtEventReportHelper.apiReport(context,TtEventEnum.ThreePlatformAuthLogin)
            }
        } else {
            ToastUtil.show(response.resultMsg)
        }
    }
}
