/*
 * Exposes card compose operations to the UI through LiveData. Each public method takes a parameter
 * map and starts a coroutine in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared. Most methods hand the map and this ViewModel to a suspend helper. Callers read outcomes
 * by observing the fields, not from return values. Only composeCardNew makes its own network call.
 */
package com.pritania.core.card_compose.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.cache.token.SpToken
import com.pritania.core.card_compose.bean.CardComposeAppointCardInfoBean
import com.pritania.core.card_compose.bean.CardComposeBean
import com.pritania.core.card_compose.bean.CardComposeDrawCardBean
import com.pritania.core.card_compose.bean.CardComposeRecordBean
import com.pritania.core.card_compose.bean.CardComposeResultBean
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.http.RetrofitUtils
import kotlinx.coroutines.launch

class CardComposeViewModel : ViewModel() {

    /**
     * Each field is a var holding a MutableLiveData. Observers attach to the instance present when
     * they subscribe, so assigning a new instance would leave them watching the old one.
     */
    var cardList = MutableLiveData<List<CardComposeBean>>()
    var drawCardList = MutableLiveData<List<CardComposeDrawCardBean>>()
    var appointCardBean = MutableLiveData<CardComposeAppointCardInfoBean>()
    var composeResult = MutableLiveData<String>()
    var composeRecordList = MutableLiveData<List<CardComposeRecordBean>>()
    var sprintCardResult = MutableLiveData<String>()

    var cardConfirmComposeResult = MutableLiveData<CardComposeResultBean>()

    var appointCardInfoBean = MutableLiveData<CardComposeAppointCardInfoBean>()

    var composeResultNew = MutableLiveData<String>()


    //查询所有可以合成的卡券信息
    fun queryCardList(map: HashMap<String, Any>) {
        // The helper receives this ViewModel instead of returning a value. Which field it updates
        // is decided inside the helper.
        viewModelScope.launch {
            queryCardListCoroutine(map, this@CardComposeViewModel)
        }
    }

    //抽卡生成
    fun queryDrawCardList(map: HashMap<String, Any>) {
        viewModelScope.launch {
            queryDrawCardListCoroutine(map, this@CardComposeViewModel)
        }
    }

    //指定卡券信息
    fun queryDrawCardById(map: HashMap<String, Any>) {
        viewModelScope.launch {
            queryDrawCardByIdCoroutine(map, this@CardComposeViewModel)
        }
    }

    //合成卡券
    fun composeCard(map: HashMap<String, Any>) {
        viewModelScope.launch {
            composeCardCoroutine(map, this@CardComposeViewModel)
        }
    }

    //查询合成记录
    fun queryCardComposeRecord(map: HashMap<String, Any>) {
        viewModelScope.launch {
            queryCardComposeRecordCoroutine(map, this@CardComposeViewModel)
        }
    }

    //冲刺卡
    fun cardSprint(map: HashMap<String, Any>) {
        viewModelScope.launch {
            cardSprintCoroutine(map, this@CardComposeViewModel)
        }
    }

    //确认合成
    fun cardConfirmCompose(map: HashMap<String, Any>) {
        viewModelScope.launch {
            cardConfirmComposeCoroutine(map, this@CardComposeViewModel)
        }
    }

    //查询卡券信息
    fun queryCardInfoById(map: HashMap<String, Any>) {
        viewModelScope.launch {
            queryCardInfoByIdCoroutine(map, this@CardComposeViewModel)
        }
    }

    //合成卡片新接口
    fun composeCardNew(map: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                // The service is looked up on every call. The stored token goes with the map in
                // the request.
                val service = RetrofitUtils.getService(CardComposeService::class.java)
                val token = SpToken.getToken()
                val result = service.composeCardNew(token, map)
                // When result is null, the ?. chain yields null, so observers receive null in that
                // case as well.
                if (result?.resultCode == 1) {
                    // Both branches post resultMsg. A success and a non-1 resultCode therefore
                    // reach observers the same way, and they can only be told apart by the message
                    // text.
                    composeResultNew.value = result.resultMsg
                } else {
                    composeResultNew.value = result?.resultMsg
                }
            } catch (e: Exception) {
                // Null is also posted when result or its message is null. Observers cannot tell an
                // exception from an empty reply.
                composeResultNew.value = null
            }
        }
    }

}
