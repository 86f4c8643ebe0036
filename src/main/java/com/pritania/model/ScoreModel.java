package com.pritania.model;

import android.app.Activity;
import android.content.Context;

import com.pritania.MyApplication;
import com.pritania.entity.ScoreBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Adds and spends the user's coins on the server. On success the new balance is stored and shown,
 * then the callback gets the reply; on failure a toast says why and the callback is not called.
 */
public class ScoreModel {
    /**
     * The task that pays random coins (spin, lucky bag, red packet, bidding tips).
     */
    public static final String ID_ADD_SCORE_4 = "4";
    /**
     * Sent as "type" in both add and consume requests.
     */
    public static final String TYPE_SCORE_1 = "1";
    public static final String TYPE_SCORE_4 = "4";

    private static volatile ScoreModel instance;

    public static ScoreModel getInstance() {
        if (instance == null) {
            synchronized (ScoreModel.class) {
                if (instance == null) {
                    instance = new ScoreModel();
                }
            }
        }
        return instance;
    }

    /**
     * The amount travels as a string under the key "integral". The id picks the task that pays it.
     */
    public void addScore(Context context, String id, String score, String type, CallBack<ScoreBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("integral", score);
        map.put("type", type);
        send(HttpAPI.URL_TAKE_INTEGRAL, map, callBack);
    }

    /**
     * Spending sends no task id, only the amount and the type.
     */
    public void consumeScore(Activity activity, String type, String score, CallBack<ScoreBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("integral", score);
        map.put("type", type);
        send(HttpAPI.URL_REDUCE_INTEGRAL, map, callBack);
    }

    /**
     * Both adding and spending share one reply handling. The stored balance changes only on a
     * success reply with a body.
     */
    private void send(String path, HashMap<String, String> map, CallBack<ScoreBean> callBack) {
        MyHttpUtil.postWithToken(path, map).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the fixed failure toast and never reaches the callback.
                Reply.ok(null);
            }

            @Override
            public void onResponse(Result<ScoreBean> response, int id) {
                // A success reply without a body is dropped with no toast and no callback.
                if (Reply.ok(response) && response.getResultBody() != null) {
                    // The balance is saved and shown before the callback runs.
                    SpScore.saveScore(response.getResultBody().getAllScore());
                    MyApplication.updateScore();
                    // The callback is optional. A null one still gets the balance stored.
                    if (callBack != null) {
                        callBack.call(response.getResultBody());
                    }
                }
            }
        });
    }
}
