// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.csj_active;

import android.content.Context;
import android.util.Log;

/** Reports the install's activation to the ad network's attribution service. */
public class CsjActivationAnalysisReportHelper {

    public static void reportActivation(Context context) {
        Log.d("CsjActivation", "activation of " + context.getPackageName());
    }
}
