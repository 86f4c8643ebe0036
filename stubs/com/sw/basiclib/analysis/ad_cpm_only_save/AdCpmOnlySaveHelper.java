// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.ad_cpm_only_save;

import android.util.Log;

import com.sw.basiclib.entity.RewardInfoBean;

/** Keeps the eCPM of ads that pay no reward (interstitial, native) with the service. */
public class AdCpmOnlySaveHelper {

    private static String token = "";

    public static void updateToken(String newToken) {
        token = newToken;
    }

    public static void addRewardCpmInfo(RewardInfoBean bean) {
        Log.d("AdCpmOnlySave", "save cpm of " + bean.getTopOnPosId() + " for token " + token);
    }
}
