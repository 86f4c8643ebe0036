// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.reward_cpm_report;

import android.util.Log;

import com.sw.basiclib.entity.RewardInfoBean;

/** Reports the eCPM of rewarded ads. */
public class RewardCpmReportHelper {

    private static String token = "";

    public static void updateToken(String newToken) {
        token = newToken;
    }

    public static void addRewardCpmInfo(RewardInfoBean bean) {
        Log.d("RewardCpmReport", "reward cpm of " + bean.getTopOnPosId() + " for token " + token);
    }
}
