/*
 * Declares the Retrofit GET endpoints that return welfare type lists. Each one takes its query
 * parameters from a map, returns a Result wrapping a TypeListBean, and marks the response as
 * publicly cacheable.
 */
package com.pritania.core.index

import com.pritania.entity.TypeListBean
import com.sw.basiclib.http.Result

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * loadWelfareType picks exactly one of these three calls per load, based on the ad flag, the app
 * and the channel.
 */
interface IndexService {
    @Headers("Cache-Control: public, max-age=432000")//缓存5天
    @GET(value = "app/getIntegralCacheType")
    suspend fun getEntityWelfareType(@QueryMap map: java.util.HashMap<String, Any>): Result<TypeListBean>
    @Headers("Cache-Control: public, max-age=432000")//缓存5天
    @GET(value = "app/getSkinIntegralCacheTypeHasRealName")
    suspend fun getSkinWelfareType(@QueryMap map: java.util.HashMap<String, Any>): Result<TypeListBean>
    @Headers("Cache-Control: public, max-age=432000")//缓存5天
    @GET(value = "app/getSkinIntegralCacheTypeNewHasRealName")
    suspend fun getSkinWelfareTypeNew(@QueryMap map: java.util.HashMap<String, Any>): Result<TypeListBean>
}
