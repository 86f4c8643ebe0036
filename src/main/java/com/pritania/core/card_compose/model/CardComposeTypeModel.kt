/*
 * Each getCardType call launches loadCardTypes in viewModelScope with this model, so the work
 * stops when the model is cleared and several calls may overlap.
 */
package com.pritania.core.card_compose.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.core.card_compose.bean.CardComposeType
import kotlinx.coroutines.launch

/**
 * 卡池类型; 失败时 cardTypeResult 为 null
 */
class CardComposeTypeModel : ViewModel() {

    val cardTypeResult = MutableLiveData<List<CardComposeType>>()

    fun getCardType(map: HashMap<String, Any>) {
        viewModelScope.launch {
            loadCardTypes(map, this@CardComposeTypeModel)
        }
    }
}
