/*
 * Builds OkHttpUtils RequestCall objects for the paths in HttpAPI; callers then run the returned
 * call. Most builders put BaseHttpConfig.MINI_APP_URL in front of a path that does not begin with
 * "http" and turn the map into a JSON body with Gson. The token variants read SpToken.getToken()
 * at the moment the call is built.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;

public class MyHttpUtil {

    /**
     * Sends the map as form parameters rather than JSON and adds no base prefix, so uri must
     * already be a full URL.
     */
    public static RequestCall postPromisuss(String uri, Map<String, String> jsonMap) {
        return OkHttpUtils.post().url(uri).params(jsonMap).build();
    }

    /**
     * Sends a JSON body like post does, but adds no base prefix, so a relative HttpAPI path is not
     * resolved here.
     */
    public static RequestCall postPromisus(String uri, Map<String, String> jsonMap) {
        return OkHttpUtils.postString().url(uri)
                .content(new Gson().toJson(jsonMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    public static RequestCall postObject(String uri, Map<String, Object> jsonMap) {
        // The "http" test also matches "https". A null uri throws a NullPointerException at this
        // point.
        if (!uri.startsWith("http")) {
            uri = BaseHttpConfig.MINI_APP_URL + uri;
        }
        return OkHttpUtils.postString().url(uri)
                .content(new Gson().toJson(jsonMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    public static RequestCall post(String uri, Map<String, String> jsonMap) {
        if (!uri.startsWith("http")) {
            uri = BaseHttpConfig.MINI_APP_URL + uri;
        }

        return OkHttpUtils.postString().url(uri)
                .content(new Gson().toJson(jsonMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    /**
     * The token is read each time a call is built, so a call built before the token is stored
     * carries whatever SpToken returned at that moment.
     */
    public static RequestCall postWithToken(String uri, Map<String, String> jsonMap) {
        if (!uri.startsWith("http")) {
            uri = BaseHttpConfig.MINI_APP_URL + uri;
        }
        return OkHttpUtils.postString().url(uri)
                .content(new Gson().toJson(jsonMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken())
                .build();
    }

    public static RequestCall postObjectWithToken(String uri, Map<String, Object> jsonMap) {
        if (!uri.startsWith("http")) {
            uri = BaseHttpConfig.MINI_APP_URL + uri;
        }

        return OkHttpUtils.postString().url(uri)
                .content(new Gson().toJson(jsonMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken())
                .build();
    }

    /**
     * A GET request with no headers and no parameters; any query must already be part of the path,
     * as with HttpAPI's paths that end in "=".
     */
    public static RequestCall get(String path) {
        if (!path.startsWith("http")) {
            path = BaseHttpConfig.MINI_APP_URL + path;
        }

        return OkHttpUtils.get()
                .url(path)
                .build();
    }

    /**
     * Passes params to the GET builder along with the token header, after the same base-prefix
     * step as the other helpers.
     */
    public static RequestCall getWithToken(String path, Map<String, String> params) {
        if (!path.startsWith("http")) {
            path = BaseHttpConfig.MINI_APP_URL + path;
        }

        return OkHttpUtils.get()
                .url(path)
                .addHeader("token", SpToken.getToken())
                .params(params)
                .build();
    }
}
