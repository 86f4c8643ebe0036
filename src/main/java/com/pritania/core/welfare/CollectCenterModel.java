/*
 * Toggles a product's collected state on the server. A lazily created single instance picks the
 * cancel or the add URL from the current state and posts the product id with the token. A result
 * code of 1 calls the callback with null. Other codes toast the server message, and network errors
 * toast the exception message.
 */
package com.pritania.core.welfare;

import android.content.Context;

import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.Callable;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 收藏（点亮）与取消收藏福利商品
 */
public class CollectCenterModel {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile CollectCenterModel _instance;

    public static CollectCenterModel getInstance() {
        if (_instance == null) {
            synchronized (CollectCenterModel.class) {
                if (_instance == null) {
                    _instance = new CollectCenterModel();
                }
            }
        }
        return _instance;
    }

    /**
     * isCollect 为当前状态：已收藏则取消，否则收藏；成功后回调 callable
     */
    public void getCollectState(Context context, int pid, Boolean isCollect, Callable callable) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(pid));
        // A null isCollect counts as not collected and adds; only Boolean.TRUE cancels.
        String url = Boolean.TRUE.equals(isCollect) ? HttpAPI.URL_CANCEL_COLLECT : HttpAPI.URL_ADD_COLLECT;
        MyHttpUtil.postWithToken(url, map).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    // The callback receives null, so it learns only that the request succeeded.
                    callable.call(null);
                } else if (response != null) {
                    // A null response triggers neither the callback nor a toast.
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
