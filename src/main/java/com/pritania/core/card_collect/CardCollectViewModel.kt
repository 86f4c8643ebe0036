/*
 * Runs the card-collect request in viewModelScope and posts only the data list to
 * cardCollectResult for observers.
 */
package com.pritania.core.card_collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.http.RetrofitUtils
import com.pritania.model.bean.CardBean
import kotlinx.coroutines.launch

/**
 * The products a card can be collected for; a failed request posts null.
 */
class CardCollectViewModel : ViewModel() {

    val cardCollectResult = MutableLiveData<List<CardBean.Data>?>()

    fun getCardCollect(map: HashMap<String, Any>) {
        viewModelScope.launch {
            // Assigning value directly is allowed because viewModelScope runs on the main thread;
            // a response without data also posts null.
            cardCollectResult.value = try {
                RetrofitUtils.getService(CardCollectService::class.java).getCardCollect(map)?.data
            } catch (e: Exception) {
                // Cancellation when the ViewModel is cleared is also an Exception and lands here.
                null
            }
        }
    }
}
