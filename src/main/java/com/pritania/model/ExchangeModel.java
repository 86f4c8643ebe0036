/*
 * Asks the server what kind a welfare product is, by its pid, and hands the answer to a
 * CommonCallBack through Reply.deliver. Both a network failure and a bad server reply end up in
 * that same path. The single instance is made lazily under a lock.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.ProductTypeBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ExchangeModel {
    private static volatile ExchangeModel instance;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check stops two threads that both saw null from each making an instance.
     */
    public static ExchangeModel getInstance() {
        if (instance == null) {
            synchronized (ExchangeModel.class) {
                if (instance == null) {
                    instance = new ExchangeModel();
                }
            }
        }
        return instance;
    }

    /**
     * The kind of a welfare product (skin or goods), which decides its exchange screen.
     */
    public void getProductTypeByPid(Context context, int pid, CommonCallBack<ProductTypeBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(pid));
        MyHttpUtil.getWithToken(HttpAPI.URL_GET_PRODUCT_TYPE, map).execute(new ClassCallBack<Result<ProductTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Reply.deliver(null, callBack);
            }

            @Override
            public void onResponse(Result<ProductTypeBean> response, int id) {
                Reply.deliver(response, callBack);
            }
        });
    }
}
