/*
 * Keeps single values in one private SharedPreferences file named share_data, reached through the
 * application context that init stores in a static field. init must run before any other call,
 * because sp() calls a method on that field. put picks the typed setter from the value's runtime
 * class, and get picks the typed getter from the default's class. A value must therefore be read
 * back with a default of the type it was written with.
 */
package com.sw.basiclib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage in the app's SharedPreferences. get returns a value of the default's type.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    private static SharedPreferences sp() {
        return sContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as a string. For example, a Double 2.5 is stored as "2.5",
            // and a null value is stored as "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to memory at once and to disk in the background, so it does not report
        // failure.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        // A key written with another type makes the SharedPreferences getter throw
        // ClassCastException. For example, get(key, 0) fails on a key that was put as 2.5.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
