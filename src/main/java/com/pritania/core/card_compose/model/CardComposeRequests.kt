/*
 * Sends each card-compose request on CardComposeService with the saved token and writes the
 * outcome into a LiveData of CardComposeViewModel. Because they assign value, these functions must
 * run on a main-thread coroutine. Observers of most fields must treat null as failure. Two
 * functions differ: queryDrawCardByIdCoroutine leaves its value untouched on failure, and
 * composeCardCoroutine reports the message whatever the resultCode.
 */
package com.pritania.core.card_compose.model

import com.pritania.cache.token.SpToken
import com.pritania.core.card_compose.bean.CardComposeRecordBean
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.http.RetrofitUtils
import com.sw.basiclib.http.Result

/**
 * CardComposeViewModel 的各个请求: 成功时把结果交给对应的 LiveData, 失败时给 null。
 * call 带 token 发出一个请求, 请求失败时为 null; success 另要求 resultCode 为 1
 */
private suspend fun <T> call(request: suspend CardComposeService.(String) -> Result<T>): Result<T>? = try {
    // The token is read at each call, so a login between requests is picked up; the service
    // receiver lets each lambda call the interface method directly.
    RetrofitUtils.getService(CardComposeService::class.java).request(SpToken.getToken())
} catch (e: Exception) {
    null
}

/**
 * Example: a reply with resultCode 0 reaches here from call but leaves as null.
 */
private suspend fun <T> success(request: suspend CardComposeService.(String) -> Result<T>): Result<T>? =
    call(request)?.takeIf { it.resultCode == 1 }

internal suspend fun queryCardListCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.cardList.value = success { queryCardList(it, map) }?.resultBody?.list
}

internal suspend fun queryDrawCardListCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.drawCardList.value = success { queryDrawCardList(it, map) }?.resultBody?.list
}

/** 抽碎片: 只在成功时更新 */
internal suspend fun queryDrawCardByIdCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    // Only non-null data is written, so on failure the previous card stays in appointCardBean.
    success { queryDrawCardById(it, map) }?.resultBody?.data?.let { vm.appointCardBean.value = it }
}

internal suspend fun composeCardCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    // Uses call rather than success: resultMsg reaches composeResult for any resultCode, and null
    // only when the request throws.
    vm.composeResult.value = call { composeCard(it, map) }?.resultMsg
}

internal suspend fun queryCardComposeRecordCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    // Shares queryCardComposeRecords with the two red-point queries of MainViewModel.
    vm.composeRecordList.value = queryCardComposeRecords(map)
}

/** 合成记录 (主页的合成红点也用它) */
internal suspend fun queryCardComposeRecords(map: HashMap<String, Any>): List<CardComposeRecordBean>? =
    success { queryCardComposeRecordList(it, map) }?.resultBody?.list

internal suspend fun cardSprintCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    // Here the message, not the body, is the result, and only when resultCode is 1.
    vm.sprintCardResult.value = success { cardSprint(it, map) }?.resultMsg
}

internal suspend fun cardConfirmComposeCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.cardConfirmComposeResult.value = success { cardConfirmCompose(it, map) }?.resultBody
}

internal suspend fun queryCardInfoByIdCoroutine(map: HashMap<String, Any>, vm: CardComposeViewModel) {
    vm.appointCardInfoBean.value = success { queryCardInfoById(it, map) }?.resultBody?.data
}
