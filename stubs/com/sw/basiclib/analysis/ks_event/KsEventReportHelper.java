// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.ks_event;

import android.content.Context;
import android.util.Log;

/** Reports retention and ad events to the attribution service. */
public class KsEventReportHelper {

    public static void apiReport(Context context, KsEventEnum event) {
        Log.d("KsEvent", String.valueOf(event));
    }
}
