/*
 * Runs the three good-comment requests and publishes each outcome through its own LiveData. Each
 * public method launches a coroutine in viewModelScope and calls GoodCommentService with the
 * stored token. It then decrypts the response data, parses it with Gson and writes the result. No
 * state is shared between the calls, so they can run in any order. viewModelScope runs on the main
 * thread, so values are set directly rather than posted.
 */
package com.pritania.core.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.silas.log.KLog
import com.pritania.cache.token.SpToken
import com.pritania.entity.CheckDeviceBean
import com.pritania.http.RetrofitUtils
import com.sw.basiclib.utils.SkinCryptoOffsiteUtils

import kotlinx.coroutines.launch

class GoodCommentViewModel : ViewModel() {

    /**
     * 1.1判断用户是否在应用商城中下载和评论过应用
     */
    val checkStoreResult = MutableLiveData<Boolean?>()


    /**
     * 1.2 查询对应gameApp有无奖励
     */
    val hasChatPraiseRecordResult = MutableLiveData<GoodCommentPraiseRecordBean?>()

    /**
     * Holds true when adding the reward returned resultCode 1, and false otherwise, including when
     * any exception is thrown.
     */
    val addPraiseRecordResult = MutableLiveData<Boolean?>()

    /**
     * 1.1判断用户是否在应用商城中下载和评论过应用
     */
    fun checkStore() {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(GoodCommentService::class.java)
                    .checkStore(SpToken.getToken())

                val json = SkinCryptoOffsiteUtils.getInstance().decrypt(result.data)
                KLog.e("mmm+checkStoreResult+$json")
                val bean = Gson().fromJson(json, CheckDeviceBean::class.java)

                // Any resultCode other than 1 gives false, while null is kept for a failed request
                // or parse, so observers can tell an error from a negative answer.
                checkStoreResult.value = bean.resultCode == 1
            } catch (e: Exception) {
                checkStoreResult.value = null
            }
        }
    }


    /**
     * 1.2 查询对应gameApp有无奖励
     */
    fun hasChatPraiseRecord() {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(GoodCommentService::class.java)
                    .hasPraiseRecord(SpToken.getToken())
                val json = SkinCryptoOffsiteUtils.getInstance().decrypt(result.data)
                KLog.e("mmm+hasChatPraiseRecordResult+$json")
                val bean = Gson().fromJson(json, ThickenPraiseRecordBean::class.java)

                // A record is published only when resultCode is 1 and resultBody is present.
                // Otherwise, and on any exception, null is published, so "no reward" and failure
                // look the same to observers.
                if (bean.resultCode == 1 && bean.resultBody != null) {
                    hasChatPraiseRecordResult.value = bean.resultBody
                } else {
                    hasChatPraiseRecordResult.value = null
                }
            } catch (e: Exception) {
                hasChatPraiseRecordResult.value = null
            }
        }
    }

    /**
     * 1.3 添加自己的奖励
     */
    fun addPraiseRecord() {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(GoodCommentService::class.java)
                    .addPraiseRecord(SpToken.getToken())
                val json = SkinCryptoOffsiteUtils.getInstance().decrypt(result.data)
                KLog.e("mmm+转化后的json+${json}")
                val bean = Gson().fromJson(json, CheckDeviceBean::class.java)

                addPraiseRecordResult.value = bean.resultCode == 1
            } catch (e: Exception) {
                addPraiseRecordResult.value = false
            }
        }
    }

}
