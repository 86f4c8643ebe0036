/*
 * Asks the system what the app needs to check: whether usage access is granted, whether a package
 * is installed, how long a package has spent in the foreground, and whether this app, the screen
 * or an activity is in front. Each method is a stateless lookup through a system service or the
 * activity lifecycle, so the methods can be called in any order. Foreground time is only
 * meaningful once isUsageAccessGranted returns true.
 */
package com.sw.basiclib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Process;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

/**
 * What the super-doubling trial task asks of the system: installs, usage access, foreground time.
 */
public class AppInfoUtils {

    /**
     * Only MODE_ALLOWED counts as granted; ignored, errored or default modes all return false.
     */
    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // A missing package throws NameNotFoundException, which becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Seconds that the package has been in the foreground since the given time (ms). */
    public static long getForegroundTime(Context context, String packageName, long since) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) return 0;
        // Aggregates each package's usage from since to now; for example, 90500 ms in front yields
        // 90 after the integer division below.
        Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(since, System.currentTimeMillis());
        UsageStats s = stats.get(packageName);
        return s == null ? 0 : s.getTotalTimeInForeground() / 1000;
    }

    /** Whether this app's process is the one in front. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which is treated as not in front.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Matches by package name, so only a process named exactly like the package is found.
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isScreenOn(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /** Whether the activity is resumed (a dialog over it does not count as leaving it). */
    public static boolean isAppForeground(Activity activity) {
        return activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
