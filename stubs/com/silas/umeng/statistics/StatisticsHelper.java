// Plain stand-in for the maker's UMeng statistics helper (an outside analytics service, not
// served): events are only written to the log.
package com.silas.umeng.statistics;

import android.content.Context;
import android.util.Log;

public class StatisticsHelper {
    public static void onEvent(Context context, String eventId) {
        Log.d("Statistics", eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.d("Statistics", eventId + ": " + value);
    }

    public static void onEventObject(Context context, String eventId) {
        Log.d("Statistics", eventId);
    }
}
