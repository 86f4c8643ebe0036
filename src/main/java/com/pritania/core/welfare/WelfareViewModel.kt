/*
 * Loads one welfare category's products. queryWelfareList starts a coroutine in viewModelScope and
 * calls the skin endpoint or the entity endpoint, chosen by Constant.IS_SKIN. It then publishes
 * the list through productResult.
 */
package com.pritania.core.welfare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pritania.cache.token.SpToken
import com.pritania.config.Constant
import com.pritania.entity.Product
import com.pritania.http.RetrofitUtils

import kotlinx.coroutines.launch

/**
 * 某一福利分类的商品列表；失败时为 null
 */
class WelfareViewModel : ViewModel() {
    val productResult = MutableLiveData<List<Product>?>()

    fun queryWelfareList(map: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(WelfareService::class.java)
                val result = if (Constant.IS_SKIN) service.querySkinWelfareList(SpToken.getToken(), map)
                else service.queryEntityWelfareList(SpToken.getToken(), map)
                // A null reply, any resultCode other than 1, or a code of 1 with no body all give
                // null, the same as a thrown exception.
                productResult.value = if (result?.resultCode == 1) result.resultBody?.list else null
            } catch (e: Exception) {
                productResult.value = null
            }
        }
    }
}
