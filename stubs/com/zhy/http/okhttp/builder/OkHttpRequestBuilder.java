// Part of the okhttputils replacement (see OkHttpUtils): what every request builder holds.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        headers.put(key, val == null ? "" : val);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        // Adds to any params set before and ignores null here, while okhttputils swaps in the
        // given map.
        if (params != null) this.params.putAll(params);
        return (T) this;
    }

    protected Request.Builder request() {
        return new Request.Builder().headers(Headers.of(headers));
    }

    public abstract RequestCall build();
}
