package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services against BaseHttpConfig.BASE_URL; when the splash switches it to the
 * fallback host, the next service is made against the new base.
 */
public class RetrofitUtils {
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads cannot both build a Retrofit at once and overwrite each
     * other's.
     */
    public static synchronized <T> T getService(Class<T> service) {
        // The URLs are compared as strings. BASE_URL must match Retrofit's printed form, trailing
        // slash included, or a new Retrofit is built on every call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BaseHttpConfig.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseHttpConfig.BASE_URL)
                    .client(OkHttpUtils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
