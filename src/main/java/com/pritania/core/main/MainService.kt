/*
 * Retrofit declaration of the main screen's backend calls: common config, waterfall groups,
 * reading and updating the user level, ad config and a check request. Every method is a suspend
 * function, so callers must run it from a coroutine. Calls tied to a user send the token in a
 * "token" header. Parameters arrive as HashMaps, either as query strings or as a request body.
 * getCommonAdConfig uses the Result2 wrapper, and getCheckInfo returns its bean unwrapped.
 */
package com.pritania.core.main

import com.pritania.core.level.LevelBean
import com.pritania.entity.CommonConfigBean
import com.pritania.entity.CryptoOffsiteBean
import com.pritania.entity.WaterfallFlowGroupWrapperBean
import com.sw.basiclib.entity.OpenAdBean
import com.sw.basiclib.http.Result
import com.sw.basiclib.http.Result2
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MainService {

    @GET("config/getCommonConfig")
    suspend fun getCommonConfig(@QueryMap map: HashMap<String, Any>): Result<CommonConfigBean?>

    @GET("app/getWaterfallFlowGroup")
    suspend fun getWaterfallFlowGroup(@QueryMap map: HashMap<String, Any>): Result<WaterfallFlowGroupWrapperBean?>

    @POST("app/getPfLevel")
    suspend fun getUserLevel(@Header("token") token: String): Result<LevelBean?>

    @POST("app/updatePfLevel")
    suspend fun setUserLevel(@Header("token") token: String, @Body map: HashMap<String, Any>): Result<LevelBean?>

    /**
     * Although this is a POST, the map goes into the URL query string, not the body.
     */
    @POST("config/showNewAd3")
    suspend fun getCommonAdConfig(@QueryMap map: HashMap<String, Any>): Result2<OpenAdBean?>

    @POST("app/checkInfo")
    suspend fun getCheckInfo(@Header("token") token: String, @Body map: HashMap<String, Any>): CryptoOffsiteBean?
}
