// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.other_cpm_report;

import android.util.Log;

import com.sw.basiclib.advertisement.base.AdType;

/** Reports the eCPM of splash, banner, interstitial and native ads. */
public class OtherCpmReportHelper {

    private static String token = "";

    public static void updateToken(String newToken) {
        token = newToken;
    }

    public static void addCpmInfo(String ecpm, AdType adType) {
        Log.d("OtherCpmReport", adType + " cpm " + ecpm + " for token " + token);
    }
}
