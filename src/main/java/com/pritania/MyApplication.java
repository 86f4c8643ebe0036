package com.pritania;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.pritania.advertisement.AdManage;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.SPUtils;
import com.sw.basiclib.utils.StringUtil;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {
    /** Kotlin reads this as MyApplication.appContext; Java calls getAppContext(). */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Held weakly so that a closed screen's score view can still be collected. A strong static
     * field would keep it alive.
     */
    private static WeakReference<TextView> welfareScoreTv;
    private static WeakReference<TextView> newUserWelfareScoreTv;
    private static WeakReference<TextView> freeTakeScoreTv;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every screen, which is what lets a static field hold
        // it.
        appContext = getApplicationContext();
        // The key-value stores are read from the first screen on, before initSDK, so they start here.
        SPUtils.init(this);
        MMKV.initialize(this);
        ToastUtil.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Starts the outside SDKs once the user has accepted the disclaimer (the splash calls it).
     */
    public static void initSDK() {
        // Uses appContext, so it only works after this application's onCreate has run.
        AdManage.getInstance().init(appContext);
    }

    public static void setWelfareScoreTv(TextView tv) {
        // Each setter replaces the earlier view of its kind, and only the last one handed in is
        // updated.
        welfareScoreTv = new WeakReference<>(tv);
    }

    public static void setNewUserWelfareScoreTv(TextView tv) {
        newUserWelfareScoreTv = new WeakReference<>(tv);
    }

    public static void setFreeTakeScoreTv(TextView tv) {
        freeTakeScoreTv = new WeakReference<>(tv);
    }

    /** Shows the stored score in every score view that a screen has handed in. */
    public static void updateScore() {
        // The text is built once and used for every view.
        String score = StringUtil.getNoZeroScoreStr(SpScore.getScore());
        // A slot never set, or one whose view was collected, gives null and is skipped.
        for (WeakReference<TextView> ref : new WeakReference[]{welfareScoreTv, newUserWelfareScoreTv, freeTakeScoreTv}) {
            TextView tv = ref == null ? null : ref.get();
            if (tv != null) tv.setText(score);
        }
    }

    /** No screen hands in a view for the active points; they are read from SpActive where shown. */
    public static void updateActive() {
    }
}
