/*
 * Sends the sign-in requests with the user's token and reads the sign-in state, passing each reply
 * to a CommonCallBack through Reply.deliver. Signing today and making up a missed day share
 * signAt, which posts to a different path for each. Reading the state is a GET with its own reply
 * type. Success means result code 1; anything else, a network failure included, shows a toast and
 * calls onError.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The seven-day sign-in on the server: sign today, make up a missed day, read the state.
 */
public class SignInModel {
    private static volatile SignInModel instance;

    /**
     * Lazily made singleton; the second null check inside the lock keeps two racing threads from
     * each making one.
     */
    public static SignInModel getInstance() {
        if (instance == null) {
            synchronized (SignInModel.class) {
                if (instance == null) {
                    instance = new SignInModel();
                }
            }
        }
        return instance;
    }

    public void sign(Context context, CommonCallBack<SignResultBean> callBack) {
        signAt(HttpAPI.URL_SIGN, callBack);
    }

    public void supSign(Context context, CommonCallBack<SignResultBean> callBack) {
        signAt(HttpAPI.URL_SUP_SIGN, callBack);
    }

    /**
     * The form is empty, so the request names no day.
     */
    private void signAt(String path, CommonCallBack<SignResultBean> callBack) {
        MyHttpUtil.postWithToken(path, new HashMap<>()).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Reply.deliver(null, callBack);
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                Reply.deliver(response, callBack);
            }
        });
    }

    public void getSigns(Context context, CommonCallBack<SignDataBean> callBack) {
        MyHttpUtil.getWithToken(HttpAPI.URL_GET_SIGN, new HashMap<>()).execute(new ClassCallBack<Result<SignDataBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Reply.deliver(null, callBack);
            }

            @Override
            public void onResponse(Result<SignDataBean> response, int id) {
                Reply.deliver(response, callBack);
            }
        });
    }
}
