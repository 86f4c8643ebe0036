/*
 * Retrofit endpoints that send the token header and a query map to one GET path,
 * app/getSkinNewIntegralActivities, and decode a nullable WelfareProductBean result. The four
 * methods differ only in their Cache-Control request header: two ask for a max-age of 5 days, and
 * two ask for 0.
 */
package com.pritania.core.welfare

import com.pritania.entity.WelfareProductBean
import com.sw.basiclib.http.Result
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface WelfareService {

    /**
     * 60 * 60 * 24 * 5 is 432000 seconds, which is five days.
     */
    @GET("app/getSkinNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=" + 60 * 60 * 24 * 5)
    suspend fun queryCacheEntityWelfareList(
        @Header("token") token: String,
        @QueryMap map: HashMap<String, Any>
    ): Result<WelfareProductBean?>?


    @GET("app/getSkinNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=" + 60 * 60 * 24 * 5)
    suspend fun queryCacheSkinWelfareList(
        @Header("token") token: String,
        @QueryMap map: HashMap<String, Any>
    ): Result<WelfareProductBean?>?


    //没有缓存
    @GET("app/getSkinNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=" + 0)
    suspend fun queryEntityWelfareList(
        @Header("token") token: String,
        @QueryMap map: HashMap<String, Any>
    ): Result<WelfareProductBean?>?


    //没有缓存
    @GET("app/getSkinNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=" + 0)
    suspend fun querySkinWelfareList(
        @Header("token") token: String,
        @QueryMap map: HashMap<String, Any>
    ): Result<WelfareProductBean?>?
}
