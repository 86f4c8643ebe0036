// Replacement (own code, written from its callers) for the maker's toast library, which is not
// served: shows real Toasts on the main thread with the context given to init.
package com.silas.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showAtCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    /** The prompt shown while a rewarded ad plays: longer, at the centre. */
    public static void showWatchAd(String msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    private static void show(String msg, int duration, boolean center) {
        if (sContext == null || TextUtils.isEmpty(msg)) return;
        Runnable r = () -> {
            Toast toast = Toast.makeText(sContext, msg, duration);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
