package com.pritania.model;

import android.app.Activity;

import com.pritania.MyApplication;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.ActiveBean;
import com.pritania.plugs.CallBack;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Adds active points on the server; on success the new total is stored and the callback runs.
 */
public class ActiveModel {
    /**
     * Points earned by watching a video (or opening a red packet).
     */
    public static final String TYPE_ACTIVE_MINE_VIDEO = "1";

    private static volatile ActiveModel instance;

    /**
     * Double-checked locking. The volatile field means no thread sees a half-built instance.
     */
    public static ActiveModel getInstance() {
        if (instance == null) {
            synchronized (ActiveModel.class) {
                if (instance == null) {
                    instance = new ActiveModel();
                }
            }
        }
        return instance;
    }

    /**
     * With checkLogin set, a user who has not logged in gets a toast and nothing is sent.
     */
    public void addActiveCheckLogin(Activity activity, String type, int active, boolean checkLogin, CallBack<ActiveBean> callBack) {
        if (checkLogin && !SpUser.checkLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // The key is "activity", but the value is the number of points to add.
        map.put("activity", String.valueOf(active));
        MyHttpUtil.postWithToken(HttpAPI.URL_ADD_ACTIVITY, map).execute(new ClassCallBack<Result<ActiveBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows only the fixed failure toast. The callback is not called.
                Reply.ok(null);
            }

            @Override
            public void onResponse(Result<ActiveBean> response, int id) {
                // A success reply without a body is dropped silently, with no toast and no
                // callback.
                if (Reply.ok(response) && response.getResultBody() != null) {
                    // The new total is saved and MyApplication.updateActive() is run before the
                    // callback, and only on success.
                    SpActive.saveActive(response.getResultBody().getAllActive());
                    MyApplication.updateActive();
                    // The callback is optional. A null one still gets the total stored.
                    if (callBack != null) {
                        callBack.call(response.getResultBody());
                    }
                }
            }
        });
    }
}
