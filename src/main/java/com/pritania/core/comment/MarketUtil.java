package com.pritania.core.comment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.silas.log.KLog;
import com.sw.basiclib.utils.ChannelHelper;

import java.util.List;

public class MarketUtil {
    /**
     * Store package names, compared against each handler's lowercased package name. The channel
     * switches below pick one, and MARKET_PKG_NAME_YINGYONGBAO is the default.
     */
    public static final String MARKET_PKG_NAME_360 = "com.qihoo.appstore";
    public static final String MARKET_PKG_NAME_BAIDU = "com.baidu.appsearch";
    public static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";
    /**
     * A second package that is accepted only for the "oppo" channel, where either this or
     * MARKET_PKG_NAME_OPPO matches.
     */
    public static final String MARKET_PKG_NAME_OPPO2 = "com.heytap.market";
    public static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";
    public static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";
    public static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";
    public static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";
    public static final String MARKET_PKG_NAME_ANZHI = "cn.goapk.market";
    public static final String MARKET_PKG_NAME_LIQU = "com.liqucn.android";
    public static final String MARKET_PKG_NAME_SOUGOU = "com.sougou.androidtool";
    public static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore";

    /**
     * Launches the channel's store on this app's page. It does nothing, with no error passed to
     * the caller, when no installed handler matches or any step throws.
     */
    public static void goToMarket(Context context) {

        try {
            // The id is the running app's own package, so the store opens this app's details page.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed when context is not an Activity, such as the application context;
            // without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String channel = ChannelHelper.getChannel();

            final PackageManager pm = context.getPackageManager();
            // Flags 0 returns every activity able to handle the market URI, from any store, not
            // only the wanted one.
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

            // Mapping runs in two steps: channel string to code, then code to package. A channel
            // not listed, such as "foo", keeps -1, which no case below matches, so the default
            // package is used. A null channel makes the string switch throw NullPointerException,
            // which the catch absorbs.
            int typeId = -1;
            switch (channel) {
                case "liqu":
                    typeId = 7;
                    break;
                case "anzi":
                    typeId = 6;
                    break;
                case "huawei":
                    typeId = 1;
                    break;
                case "oppo":
                    typeId = 2;
                    break;
                case "qihu360":
                    typeId = 3;
                    break;
                case "vivo":
                    typeId = 4;
                    break;
                case "xiaomi":
                    typeId = 5;
                    break;
                case "sougou":
                    typeId = 8;
                    break;
                case "meizu":
                    typeId = 9;
                    break;
                case "baidu":
                    typeId = 0;
                    break;
            }

            // The default applies whenever typeId stays -1.
            String marketPkgName = MARKET_PKG_NAME_YINGYONGBAO;
            switch (typeId) {
                case 0:
                    marketPkgName = MARKET_PKG_NAME_BAIDU;
                    break;
                case 1:
                    marketPkgName = MARKET_PKG_NAME_HUAWEI;
                    break;
                case 2:
                    marketPkgName = MARKET_PKG_NAME_OPPO;
                    break;
                case 3:
                    marketPkgName = MARKET_PKG_NAME_360;
                    break;
                case 4:
                    marketPkgName = MARKET_PKG_NAME_VIVO;
                    break;
                case 5:
                    marketPkgName = MARKET_PKG_NAME_MI;
                    break;
                case 6:
                    marketPkgName = MARKET_PKG_NAME_ANZHI;
                    break;
                case 7:
                    marketPkgName = MARKET_PKG_NAME_LIQU;
                    break;
                case 8:
                    marketPkgName = MARKET_PKG_NAME_SOUGOU;
                    break;
                case 9:
                    marketPkgName = MARKET_PKG_NAME_MEIZU;
                    break;
            }

            if (TextUtils.isEmpty(marketPkgName)) {
                marketPkgName = MARKET_PKG_NAME_YINGYONGBAO;
            }

            // Handlers are checked in the order PackageManager returned them, and only the first
            // match is used. For "oppo", whichever of the two accepted packages comes first wins.
            if (resolveInfos.size() > 0) {
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    String packageName = resolveInfo.activityInfo.packageName;
                    if (channel.equals("oppo")) {
                        if (packageName.toLowerCase().equals(MARKET_PKG_NAME_OPPO)) {
                            // A new intent is pinned to that handler's activity, so only the
                            // chosen store can receive it and no chooser is shown.
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cn = new ComponentName(packageName,
                                    resolveInfo.activityInfo.name);
                            intent2.setComponent(cn);
                            context.startActivity(intent2);
                            // Returning here ensures at most one store is launched. If the loop
                            // finishes with no match, the implicit intent is never started and
                            // nothing opens.
                            return;
                        } else if (packageName.toLowerCase().equals(MARKET_PKG_NAME_OPPO2)) {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cn = new ComponentName(packageName,
                                    resolveInfo.activityInfo.name);
                            intent2.setComponent(cn);
                            context.startActivity(intent2);
                            return;
                        }
                    } else {
                        // Lowercasing the handler's package makes the comparison case-insensitive
                        // on that side only; the constants are already lowercase.
                        if (packageName.toLowerCase().equals(marketPkgName)) {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cn = new ComponentName(packageName,
                                    resolveInfo.activityInfo.name);
                            intent2.setComponent(cn);
                            context.startActivity(intent2);
                            return;
                        }
                    }
                }
            }


        } catch (Exception e) {
            // Failures such as ActivityNotFoundException from startActivity are printed and
            // swallowed, so the caller cannot tell success from failure.
            e.printStackTrace();
        }
    }

    /**
     * Runs the same lookup as goToMarket but launches nothing. It returns true only when a
     * matching handler is installed, and false for an empty handler list, no match, or any
     * exception. Any change to the channel mapping must be made in both methods, or they will
     * disagree.
     */
    public static boolean checkMarket(Context context) {
        boolean isHave = false;
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            // Logs the URI being resolved, to help trace which package id was queried.
            KLog.e("mmm+uri=" + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String channel = ChannelHelper.getChannel();

            final PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

            int typeId = -1;
            switch (channel) {
                case "liqu":
                    typeId = 7;
                    break;
                case "anzi":
                    typeId = 6;
                    break;
                case "huawei":
                    typeId = 1;
                    break;
                case "oppo":
                    typeId = 2;
                    break;
                case "qihu360":
                    typeId = 3;
                    break;
                case "vivo":
                    typeId = 4;
                    break;
                case "xiaomi":
                    typeId = 5;
                    break;
                case "sougou":
                    typeId = 8;
                    break;
                case "meizu":
                    typeId = 9;
                    break;
                case "baidu":
                    typeId = 0;
                    break;
            }

            String marketPkgName = MARKET_PKG_NAME_YINGYONGBAO;
            switch (typeId) {
                case 0:
                    marketPkgName = MARKET_PKG_NAME_BAIDU;
                    break;
                case 1:
                    marketPkgName = MARKET_PKG_NAME_HUAWEI;
                    break;
                case 2:
                    marketPkgName = MARKET_PKG_NAME_OPPO;
                    break;
                case 3:
                    marketPkgName = MARKET_PKG_NAME_360;
                    break;
                case 4:
                    marketPkgName = MARKET_PKG_NAME_VIVO;
                    break;
                case 5:
                    marketPkgName = MARKET_PKG_NAME_MI;
                    break;
                case 6:
                    marketPkgName = MARKET_PKG_NAME_ANZHI;
                    break;
                case 7:
                    marketPkgName = MARKET_PKG_NAME_LIQU;
                    break;
                case 8:
                    marketPkgName = MARKET_PKG_NAME_SOUGOU;
                    break;
                case 9:
                    marketPkgName = MARKET_PKG_NAME_MEIZU;
                    break;
            }

            if (TextUtils.isEmpty(marketPkgName)) {
                marketPkgName = MARKET_PKG_NAME_YINGYONGBAO;
            }

            if (resolveInfos.size() > 0) {
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    String packageName = resolveInfo.activityInfo.packageName;
                    // The "oppo" channel accepts either of the two store packages.
                    if (channel.equals("oppo")) {
                        if (packageName.toLowerCase().equals(MARKET_PKG_NAME_OPPO)) {
                            isHave = true;
                            // break stops at the first match; one hit is enough for a true result.
                            break;
                        } else if (packageName.toLowerCase().equals(MARKET_PKG_NAME_OPPO2)) {
                            isHave = true;
                            break;
                        }
                    } else {
                        if (packageName.toLowerCase().equals(marketPkgName)) {
                            isHave = true;
                            break;
                        }
                    }
                }
            }


        } catch (Exception e) {
            // An exception leaves isHave false, so a failed lookup reads as "no store".
            e.printStackTrace();
        }
        KLog.e("mmm+有存在应用市场上" + isHave);
        return isHave;
    }
}
