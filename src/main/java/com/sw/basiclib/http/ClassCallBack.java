package com.sw.basiclib.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the reply's JSON into the type argument that the subclass gives, e.g.
 * {@code new ClassCallBack<Result<LoginBean>>() {...}}.
 */
public abstract class ClassCallBack<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Needs a direct subclass with a concrete type argument. A raw subclass fails this cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // string() consumes the body, so it cannot be read again.
        return GSON.fromJson(response.body().string(), type);
    }
}
