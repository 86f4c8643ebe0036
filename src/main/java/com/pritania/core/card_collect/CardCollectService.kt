/*
 * A Retrofit GET whose map entries become query parameters; the suspend call yields the parsed
 * CardBean or null.
 */
package com.pritania.core.card_collect

import com.pritania.http.HttpAPI
import com.pritania.model.bean.CardBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CardCollectService {

    @GET(HttpAPI.GET_CARDS)
    suspend fun getCardCollect(@QueryMap map: HashMap<String, Any>): CardBean?
}
