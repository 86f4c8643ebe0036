// Plain stand-in for the maker's risk-control SDK (an outside service, not served): it answers
// that the device is not in danger (score 0, state CLOSED).
package com.sw.risk.api;

import android.os.Handler;
import android.os.Looper;

public class RiskApi {
    public static final String CLOSED = "CLOSED";
    public static final String BLOCKED = "BLOCKED";
    public static final String WARNING = "WARNING";

    public static void updateConfig(int riskInterval, int riskScore) {
    }

    public static void updateLoginParams(String uid, String name, String regTime, int riskType) {
    }

    public static void login(String uid, String name, String regTime, int riskType, RiskBusinessCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.currentScore(String.valueOf(getScore()));
            callback.stateUpdate(CLOSED);
        });
    }

    public static boolean isDanger() {
        return false;
    }

    public static int getScore() {
        return 0;
    }

    public static void setMode(int m) {
    }
}
