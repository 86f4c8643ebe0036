package com.pritania.common;

import android.app.Activity;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

/**
 * The local side of the seven-day sign-in: whether today is signed, and the videos watched today
 * toward today's sign-in and toward a make-up sign-in (each count starts again at 0 the next
 * day). The day-6 and day-7 prize states are 0 until set, 1 when the prize can be claimed, 2 when
 * it was claimed.
 */
public class SignInManager {
    private static final String SIGN_IN = "sign_in_";
    private static final String SIGN_IN_VIDEOS_TIMES = "sign_in_videos_times_";
    private static final String SUP_SIGN_IN_VIDEOS_TIMES = "sup_sign_in_videos_times_";
    private static final String STATUS_RECEIVE_6_DAYS = "status_receive_6_days";
    private static final String STATUS_RECEIVE_7_DAYS = "status_receive_7_days";
    private static final SignInManager INSTANCE = new SignInManager();

    public static SignInManager getInstance() {
        return INSTANCE;
    }

    private static String today(String key) {
        // Appends today's yyyyMMdd to key, so each daily count gets its own key and reads 0 on a
        // new day.
        return key + DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis()));
    }

    public boolean isSignIn(Activity activity) {
        return (boolean) SPUtils.get(today(SIGN_IN), false);
    }

    public void signIn(Activity activity) {
        // Only today's key is set, so a new day reads as not signed in.
        SPUtils.put(today(SIGN_IN), true);
    }

    public int getSignInVideosTimes() {
        return (int) SPUtils.get(today(SIGN_IN_VIDEOS_TIMES), 0);
    }

    public void addSignInVideosTimes() {
        // The count is per day; yesterday's count is not carried over.
        SPUtils.put(today(SIGN_IN_VIDEOS_TIMES), getSignInVideosTimes() + 1);
    }

    public int getSupSignInVideosTimes() {
        return (int) SPUtils.get(today(SUP_SIGN_IN_VIDEOS_TIMES), 0);
    }

    public void addSupSignInVideosTimes() {
        SPUtils.put(today(SUP_SIGN_IN_VIDEOS_TIMES), getSupSignInVideosTimes() + 1);
    }

    public int getStatusReceive6Days() {
        // The prize states have no date in their key, so they last across days until they are
        // saved again.
        return (int) SPUtils.get(STATUS_RECEIVE_6_DAYS, 0);
    }

    public void saveStatusReceive6Days(int status) {
        SPUtils.put(STATUS_RECEIVE_6_DAYS, status);
    }

    public void saveStatusReceive7Days(int status) {
        SPUtils.put(STATUS_RECEIVE_7_DAYS, status);
    }

    public int getStatusReceive7Days() {
        return (int) SPUtils.get(STATUS_RECEIVE_7_DAYS, 0);
    }
}
