/*
 * Declares the Retrofit endpoints for card drawing and card composing: fetching draw-card types,
 * listing cards, loading a card by id, reading compose and draw records, drawing a card, composing
 * (two variants), confirming compose status and card sprint. All but the type query carry the
 * caller's token in a token header. All are suspend functions, so they must be called from a
 * coroutine, and each returns its body wrapped in Result.
 */
package com.pritania.core.card_compose.service

import com.pritania.core.card_compose.bean.CardComposeAppointCardBean
import com.pritania.core.card_compose.bean.CardComposeDrawCardListBean
import com.pritania.core.card_compose.bean.CardComposeListBean
import com.pritania.core.card_compose.bean.CardComposeRecordListBean
import com.pritania.core.card_compose.bean.CardComposeResultBean
import com.pritania.core.card_compose.bean.CardComposeTypeListBean
import com.sw.basiclib.http.Result

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime. The type query fixes style=4 in the path and
 * appends every map entry as a further query parameter. Its Cache-Control header lets an HTTP
 * cache keep the response for 86400 seconds, that is one day. queryCardList is a POST but still
 * sends its map as query parameters with no body. Every other POST sends its map as the request
 * body through the configured converter.
 */
interface CardComposeService {
    /**
     * 查询卡牌合成抽卡类型
     */
    @Headers("Cache-Control: public, max-age=86400")
    @GET("app/getTJTypeNew?style=4")
    suspend fun getDrawCardType(@QueryMap map: HashMap<String, Any>): Result<CardComposeTypeListBean>

    /**
     * 抽卡列表
     */
    @POST("app/getTJList")
    suspend fun queryCardList(
        @Header("token") token: String,
        @QueryMap map: HashMap<String, Any>
    ): Result<CardComposeListBean>

    /**
     * 根据 id 查询卡牌详情
     */
    @POST("app/getCardById")
    suspend fun queryCardInfoById(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<CardComposeAppointCardBean>

    /**
     * 查询卡牌合成记录
     */
    @POST("app/getComposeCardList")
    suspend fun queryCardComposeRecordList(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<CardComposeRecordListBean>

    /**
     * 查询抽卡记录
     */
    @POST("app/collectCard")
    suspend fun queryDrawCardList(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<CardComposeDrawCardListBean>

    /**
     * 用户抽卡
     */
    @POST("app/collectCardById")
    suspend fun queryDrawCardById(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<CardComposeAppointCardBean>

    /**
     * 卡牌合成
     */
    @POST("app/composeCard")
    suspend fun composeCard(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<String>

    /**
     * 卡牌合成新接口
     */
    @POST("app/composeCardNew")
    suspend fun composeCardNew(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<String>

    /**
     * 确认合成状态
     */
    @POST("app/confirmComposeStatus")
    suspend fun cardConfirmCompose(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<CardComposeResultBean>

    /**
     * 卡牌冲刺
     */
    @POST("app/cardSprint")
    suspend fun cardSprint(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Result<String>
}
