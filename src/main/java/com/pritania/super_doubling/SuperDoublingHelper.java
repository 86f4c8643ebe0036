/*
 * All three reports are asynchronous Retrofit calls sent with the saved token. The request id sits
 * in a static field that only a successful addClick response overwrites, so addDown and
 * addExperience send whatever id the latest successful click left, or an empty string before any
 * has arrived. Calling addDown before the click's response returns sends the old id.
 */
package com.pritania.super_doubling;

import com.pritania.cache.token.SpToken;
import com.pritania.http.RetrofitUtils;
import com.silas.log.KLog;
import com.sw.basiclib.http.CommonResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the super-doubling task to the server through SuperDoubleService: the shown super
 * reward video (addClick, which hands back the request id of the task), the installed app
 * (addDown) and the seconds spent in it (addExperience). The later reports carry the request id.
 */
public class SuperDoublingHelper {

    /**
     * Empty until an addClick succeeds; shared by every later report and never reset here.
     */
    private static String requestId = "";

    public static void addClick(String topOnPosId, String adPosId, int num, SuperDoublingEnum type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("topOnPosId", topOnPosId);
        map.put("adPosId", adPosId);
        map.put("num", num);
        // The value sent is the enum's type() result, not the constant's name.
        map.put("type", type.type());
        RetrofitUtils.getService(SuperDoubleService.class).addClick(SpToken.getToken(), map).enqueue(new Callback<CommonResult<SuperClickBean>>() {
            @Override
            public void onResponse(Call<CommonResult<SuperClickBean>> call, Response<CommonResult<SuperClickBean>> response) {
                CommonResult<SuperClickBean> result = response.body();
                // Only a success code with a non-null body stores the id; any other answer keeps
                // the previous one.
                if (result != null && result.getResultCode() == CommonResult.SUCCESS_CODE && result.getResultBody() != null) {
                    requestId = result.getResultBody().getRequestId();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<SuperClickBean>> call, Throwable t) {
                // A failed click leaves requestId unchanged, so later reports may carry an older
                // id.
                KLog.e("super addClick: " + t.getMessage());
            }
        });
    }

    public static void addDown(String packageName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("packageName", packageName);
        RetrofitUtils.getService(SuperDoubleService.class).addDown(SpToken.getToken(), map).enqueue(report("addDown"));
    }

    public static void addExperience(long seconds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("experience", seconds);
        RetrofitUtils.getService(SuperDoubleService.class).addExperience(SpToken.getToken(), map).enqueue(report("addExperience"));
    }

    /**
     * Shared callback for the reports that need no answer: every response, even an error code, is
     * ignored, and only transport failures are logged with the call's name.
     */
    private static Callback<CommonResult<Object>> report(String name) {
        return new Callback<CommonResult<Object>>() {
            @Override
            public void onResponse(Call<CommonResult<Object>> call, Response<CommonResult<Object>> response) {
            }

            @Override
            public void onFailure(Call<CommonResult<Object>> call, Throwable t) {
                KLog.e("super " + name + ": " + t.getMessage());
            }
        };
    }
}
