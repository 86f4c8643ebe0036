package com.sw.basiclib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class UuidHelper {
    private static final String KEY_UUID = "device_uuid";

    /** A random UUID made on first use and kept, so it stays the same for this install. */
    public static String obtainUUID(Context context) {
        // The empty default makes this a String read. SPUtils.init must have run first.
        String uuid = (String) SPUtils.get(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            // With the dashes removed, the id is 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(KEY_UUID, uuid);
        }
        return uuid;
    }
}
