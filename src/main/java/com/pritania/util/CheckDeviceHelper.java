package com.pritania.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pritania.dialog.EmulatorDialog;
import com.pritania.entity.CheckInfoRecordBean;
import com.pritania.entity.CryptoOffsiteBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.utils.SkinCryptoOffsiteUtils;

import java.util.HashMap;

import okhttp3.Call;

public class CheckDeviceHelper {
    /**
     * Asks the server whether this device may play (app/checkInfo, ciphered both ways). When it
     * may, or the server can't be reached, next runs; when it may not, the device notice shows:
     * leaving it closes the app, closing it runs next.
     */
    public static void checkDevice(Activity activity, Runnable next) {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getDeviceId(activity));
        // The device id is sent as ciphered JSON, and the data field of the reply is ciphered too.
        MyHttpUtil.postObjectWithToken(HttpAPI.CHECK_INFO,
                SkinCryptoOffsiteUtils.getInstance().encryptMap(new Gson().toJson(map)))
                .execute(new ClassCallBack<CryptoOffsiteBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request lets the user through rather than holding up the start.
                        next.run();
                    }

                    @Override
                    public void onResponse(CryptoOffsiteBean response, int id) {
                        // An empty reply or empty data gives no verdict, so next runs.
                        CheckInfoRecordBean bean = response == null || TextUtils.isEmpty(response.getData()) ? null
                                : new Gson().fromJson(SkinCryptoOffsiteUtils.getInstance().decrypt(response.getData()), CheckInfoRecordBean.class);
                        // A finishing activity can't host the notice, so next runs instead.
                        if (bean == null || bean.getResultCode() == CheckInfoRecordBean.SUCCESS_CODE || activity.isFinishing()) {
                            next.run();
                            return;
                        }
                        // The activity must be a FragmentActivity for this cast.
                        EmulatorDialog.show((FragmentActivity) activity, next);
                    }
                });
    }
}
