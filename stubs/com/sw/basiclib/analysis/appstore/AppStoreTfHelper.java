// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.appstore;

import android.content.Context;
import android.util.Log;

import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.entity.RewardInfoBean;

/** Reports to the app-store attribution service: the user's platform, retention and ad eCPMs. */
public class AppStoreTfHelper {

    private static String token = "";

    public static void updateToken(String newToken) {
        token = newToken;
    }

    public static void bindPlatform(Context context) {
        Log.d("AppStoreTf", "bind platform for token " + token);
    }

    public static void reportRetainedNextDay(Context context) {
        Log.d("AppStoreTf", "retained next day");
    }

    public static void addRewardCpmInfo(RewardInfoBean bean) {
        Log.d("AppStoreTf", "reward cpm of " + bean.getTopOnPosId());
    }

    public static void addOtherCpmInfo(String ecpm, AdType adType) {
        Log.d("AppStoreTf", adType + " cpm " + ecpm);
    }
}
