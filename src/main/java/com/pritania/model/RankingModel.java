/*
 * Fetches random head images from the server, sending the user's token and no parameters, and
 * passes the reply to a CommonCallBack through Reply.deliver.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.RandomImgBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class RankingModel {
    private static volatile RankingModel instance;

    public static RankingModel getInstance() {
        if (instance == null) {
            synchronized (RankingModel.class) {
                if (instance == null) {
                    instance = new RankingModel();
                }
            }
        }
        return instance;
    }

    /**
     * Random head images for the lists of other players.
     */
    public void getRandomImg(Context context, CommonCallBack<RandomImgBean> callBack) {
        MyHttpUtil.getWithToken(HttpAPI.URL_GET_RANDOM_IMG, new HashMap<>()).execute(new ClassCallBack<Result<RandomImgBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error takes the same path as a bad reply: the fixed failure toast
                // shows, then onError runs.
                Reply.deliver(null, callBack);
            }

            @Override
            public void onResponse(Result<RandomImgBean> response, int id) {
                // Only result code 1 reaches onCallBack, with the body passed as it is; any other
                // code shows the server's message and calls onError.
                Reply.deliver(response, callBack);
            }
        });
    }
}
