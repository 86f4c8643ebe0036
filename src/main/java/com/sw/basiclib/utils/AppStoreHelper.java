package com.sw.basiclib.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Whether this build is one for an app store (the channels that MarketUtil sends to a store).
 */
public class AppStoreHelper {
    private static final List<String> STORES = Arrays.asList(
            "liqu", "anzi", "huawei", "oppo", "qihu360", "vivo", "xiaomi", "sougou", "meizu", "baidu");

    public static boolean isAppStore() {
        return isAppStore(SPUtils.getContext());
    }

    public static boolean isAppStore(Context context) {
        // Exact, case-sensitive match. The empty channel of a build without one is never a store.
        return STORES.contains(ChannelHelper.getChannel(context));
    }
}
