package com.pritania.core.card_compose.model

import com.pritania.cache.token.SpToken
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.http.RetrofitUtils

/**
 * CardComposeViewModel 的各个请求: 成功时把结果交给对应的 LiveData, 失败时给 null
 */
private fun service() = RetrofitUtils.getService(CardComposeService::class.java)

internal suspend fun queryCardListCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.cardList.value = try {
        val result = service().queryCardList(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultBody?.list else null
    } catch (e: Exception) {
        null
    }
}

internal suspend fun queryDrawCardListCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.drawCardList.value = try {
        val result = service().queryDrawCardList(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultBody?.list else null
    } catch (e: Exception) {
        null
    }
}

/** 抽碎片: 只在成功时更新 */
internal suspend fun queryDrawCardByIdCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    try {
        val result = service().queryDrawCardById(SpToken.getToken(), map)
        val data = result.resultBody?.data
        if (result.resultCode == 1 && data != null) {
            vm.appointCardBean.value = data
        }
    } catch (e: Exception) {
    }
}

internal suspend fun composeCardCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.composeResult.value = try {
        service().composeCard(SpToken.getToken(), map).resultMsg
    } catch (e: Exception) {
        null
    }
}

internal suspend fun queryCardComposeRecordCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.composeRecordList.value = try {
        val result = service().queryCardComposeRecordList(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultBody?.list else null
    } catch (e: Exception) {
        null
    }
}

internal suspend fun cardSprintCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.sprintCardResult.value = try {
        val result = service().cardSprint(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultMsg else null
    } catch (e: Exception) {
        null
    }
}

internal suspend fun cardConfirmComposeCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.cardConfirmComposeResult.value = try {
        val result = service().cardConfirmCompose(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultBody else null
    } catch (e: Exception) {
        null
    }
}

internal suspend fun queryCardInfoByIdCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.appointCardInfoBean.value = try {
        val result = service().queryCardInfoById(SpToken.getToken(), map)
        if (result.resultCode == 1) result.resultBody?.data else null
    } catch (e: Exception) {
        null
    }
}
