/*
 * Declares the three token-authenticated POST endpoints of the good-comment reward flow.
 */
package com.pritania.core.comment

import com.pritania.entity.CryptoOffsiteBean

import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Each returns a CryptoOffsiteBean whose data field the caller decrypts and parses itself, as
 * GoodCommentViewModel does.
 */
interface GoodCommentService {

    /*
     *@Description 1.1判断用户是否在应用商城中下载和评论过应用
     */
    @POST("app/checkStore")
    suspend fun checkStore(@Header("token") token: String): CryptoOffsiteBean

    /*
     *@Description 1.2 查询对应gameApp有无奖励
     */
    @POST("app/hasPraiseRecord")
    suspend fun hasPraiseRecord(@Header("token") token: String): CryptoOffsiteBean

    /*
     *@Description 1.3 添加自己的奖励
     */
    @POST("app/addPraiseRecord")
    suspend fun addPraiseRecord(@Header("token") token: String): CryptoOffsiteBean

}
