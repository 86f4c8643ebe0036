/*
 * Posts a wish with the session token to the add-wishes endpoint. The callback turns the reply
 * into addWishResult, and any failure also shows a toast with the exception's or server's message.
 */
package com.pritania.core.wish_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pritania.http.HttpAPI
import com.pritania.http.MyHttpUtil
import com.pritania.util.ToastUtil
import com.sw.basiclib.http.ClassCallBack
import com.sw.basiclib.http.Result
import okhttp3.Call

/**
 * 添加心愿（app/addWishes）；结果只在服务器返回 1 时为 true
 */
class EditWishViewModel : ViewModel() {
    val addWishResult = MutableLiveData<Boolean>()

    fun addWishes(content: String) {
        MyHttpUtil.postWithToken(HttpAPI.URL_ADD_WISHES, hashMapOf("content" to content))
            .execute(object : ClassCallBack<Result<Any>>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastUtil.show(e.message)
                    addWishResult.value = false
                }

                override fun onResponse(response: Result<Any>?, id: Int) {
                    // A null response makes resultCode null, which is not 1. It therefore shows a
                    // toast and sets false, the same as a rejected reply.
                    if (response?.resultCode != 1) ToastUtil.show(response?.resultMsg)
                    addWishResult.value = response?.resultCode == 1
                }
            })
    }
}
