// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.tt_event;

import android.content.Context;
import android.util.Log;

/** Reports user events to the attribution service. */
public class TtEventReportHelper {

    public static void apiReport(Context context, TtEventEnum event) {
        Log.d("TtEvent", String.valueOf(event));
    }
}
