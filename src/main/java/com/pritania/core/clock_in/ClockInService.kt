/*
 * Retrofit interface for the clock-in list: one suspending GET to HttpAPI.GET_CLOCK_IN_INFO whose
 * query parameters come from the map.
 */
package com.pritania.core.clock_in

import com.pritania.entity.ClockInBean
import com.pritania.http.HttpAPI
import com.sw.basiclib.http.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ClockInService {

    @GET(HttpAPI.GET_CLOCK_IN_INFO)
    suspend fun getClockInList(@QueryMap map: HashMap<String, Any>): Result2<List<ClockInBean>?>
}
