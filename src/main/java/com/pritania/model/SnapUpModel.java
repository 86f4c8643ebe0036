/*
 * Fetches the snap-up prizes and their pool, and posts an extra draw, all with the user's token.
 * Unlike the other models, these handlers skip Reply. The parsed bean goes straight to onCallBack
 * whatever its code, and no toast is shown here. The three calls are independent of one another;
 * addDrawTimes takes an Item of the kind listed by getSnapUpData.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.JackpotPoolBean;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.model.bean.TakeDrawBean;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The snap-up prizes. Their replies carry their own code, which the callers check; the callback's
 * onError means the request itself failed.
 */
public class SnapUpModel {
    private static volatile SnapUpModel instance;

    /**
     * Lazy singleton; the volatile field and the inner null check give every thread the same
     * single instance.
     */
    public static SnapUpModel getInstance() {
        if (instance == null) {
            synchronized (SnapUpModel.class) {
                if (instance == null) {
                    instance = new SnapUpModel();
                }
            }
        }
        return instance;
    }

    public void getSnapUpData(Context context, CommonCallBack<SnapUpDetailsBean> callBack) {
        // The whole reply is parsed as the bean itself, so its code field is what callers test.
        MyHttpUtil.getWithToken(HttpAPI.GET_SNAP_UP_NEW_DETAIL, new HashMap<>()).execute(new ClassCallBack<SnapUpDetailsBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(SnapUpDetailsBean response, int id) {
                callBack.onCallBack(response);
            }
        });
    }

    public void getJackpotData(Context context, CommonCallBack<JackpotPoolBean> callBack) {
        MyHttpUtil.getWithToken(HttpAPI.GET_SNAP_UP_GET_JACKPOT, new HashMap<>()).execute(new ClassCallBack<JackpotPoolBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(JackpotPoolBean response, int id) {
                callBack.onCallBack(response);
            }
        });
    }

    /**
     * One more draw for the item, which raises the user's chance to win it.
     */
    public void addDrawTimes(Context context, SnapUpDetailsBean.Item item, CommonCallBack<TakeDrawBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the item's id is sent. The item must not be null, since its id is read here before
        // the request goes out.
        map.put("id", String.valueOf(item.getId()));
        MyHttpUtil.postWithToken(HttpAPI.TAKE_SNAP_UP_DRAW, map).execute(new ClassCallBack<TakeDrawBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(TakeDrawBean response, int id) {
                // The reply's draw counts are handed over as they are; this code does not write
                // them back into the item.
                callBack.onCallBack(response);
            }
        });
    }
}
