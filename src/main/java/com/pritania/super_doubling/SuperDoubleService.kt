/*
 * Retrofit endpoints that POST a body map with a token header and return Call objects, which the
 * caller must enqueue or execute. checkWithDraw and addWithdrawTask hit the same
 * videoNew/addPraiseRecord path, so they differ only in the body the caller builds. addClick is
 * the only one with a typed SuperClickBean result; the others return CommonResult<Any>.
 */
package com.pritania.super_doubling

import com.sw.basiclib.http.CommonResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SuperDoubleService {

    /**
     * 检查是否完成提现任务
     */
    @POST("videoNew/addPraiseRecord")
    fun checkWithDraw(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Call<CommonResult<Any>>

    /**
     * 提交提现任务
     */
    @POST("videoNew/addPraiseRecord")
    fun addWithdrawTask(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Call<CommonResult<Any>>

    /**
     * 上传向下匹配卡池抽卡记录
     */
    @POST("app/addDown")
    fun addDown(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Call<CommonResult<Any>>

    /**
     * 上传向上匹配卡池抽卡记录
     */
    @POST("app/addClick")
    fun addClick(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Call<CommonResult<SuperClickBean>>

    /**
     * 上传无限卡池任务完成记录
     */
    @POST("app/addExperience")
    fun addExperience(
        @Header("token") token: String,
        @Body map: HashMap<String, Any>
    ): Call<CommonResult<Any>>

}
