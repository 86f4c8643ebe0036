package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services against BaseHttpConfig.MINI_APP_URL, the base that MyHttpUtil uses too; a
 * new base (the fallback host) gives a new Retrofit.
 */
public class RetrofitUtils {
    private static Retrofit retrofit;

    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BaseHttpConfig.MINI_APP_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseHttpConfig.MINI_APP_URL)
                    .client(OkHttpUtils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
