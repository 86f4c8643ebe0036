// Replacement (own code, written from its callers) for okhttputils, which is not served: request
// builders over OkHttp; RequestCall.execute runs the call and hands the result to the Callback on
// the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient sClient;
    private static Handler sMain;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) sClient = new OkHttpClient();
        return sClient;
    }

    public static void runOnMain(Runnable r) {
        synchronized (OkHttpUtils.class) {
            if (sMain == null) sMain = new Handler(Looper.getMainLooper());
        }
        sMain.post(r);
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
