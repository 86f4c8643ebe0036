/*
 * Records sign-in state in shared preferences for each user. Today's flag lives under a day-scoped
 * key, while the running sign-in count and the seven-day prize flag persist across days. Every
 * public method except cleanSignRecord checks login first, so a logged-out caller reads false or 0
 * and writes nothing.
 */
package com.pritania.cache;

import com.google.gson.Gson;
import com.pritania.util.DateUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

/**
 * 签到记录
 */
public class SpVest {
    /**
     * The uid (and, for today's key, the date) is read each time a key is built, so the keys
     * follow the user who is logged in at the moment of the call.
     */
    private static Gson mGson = new Gson();
    private static final String TODAY_SIGN_IN = "TODAY_SIGN_IN";
    private static final String MAX_SIGN_IN = "MAX_SIGN_IN";
    private static final String SEVEN_DAY_PRIZE_GET = "SEVEN_DAY_PRIZE_GET";

    /**
     * For example, prefix "MAX_SIGN_IN" with uid 7 gives "MAX_SIGN_IN7".
     */
    private static String userKey(String prefix) {
        return prefix + SpUser.getUserInfo().getUid();
    }

    private static String todayKey() {
        return DateUtil.dayKey(userKey(TODAY_SIGN_IN));
    }


    /**
     * 签到
     */
    public static void saveTodaySign() {
        if(!SpUser.checkLogin())
            return;
        SPUtils.put(todayKey(), true);
    }

    /**
     * 今日是否签到
     */
    public static boolean getTodaySign(){
        if(!SpUser.checkLogin())
            return false;
        return (boolean) SPUtils.get(todayKey(), false);
    }

    /**
     * 连续签到的天数+1
     */
    public static void addMaxSignIn() {
        if(!SpUser.checkLogin())
            return;
        // This is a read-modify-write on the stored count: with 3 stored it writes 4, and with
        // nothing stored getMaxSignIn returns 0, so 1 is written.
        int maxSignIn=getMaxSignIn();
        SPUtils.put(userKey(MAX_SIGN_IN),maxSignIn+1);
    }

    /**
     * 获取连续签到的最大天数
     */
    public static int getMaxSignIn(){
        if(!SpUser.checkLogin())
            return 0;
        return (int)SPUtils.get(userKey(MAX_SIGN_IN),0);
    }

    /**
     * 保存七日奖励领取状态
     */
    public static void saveSevenDayPrizeGet() {
        if(!SpUser.checkLogin())
            return;

        SPUtils.put(userKey(SEVEN_DAY_PRIZE_GET), true);
    }

    /**
     * 七日奖励领取数据状态
     */
    public static boolean getSevenDayPrizeGet(){
        if(!SpUser.checkLogin())
            return false;
        return (boolean) SPUtils.get(userKey(SEVEN_DAY_PRIZE_GET), false);
    }

    /**
     * Writes the default values back for the current uid instead of removing the keys. Only
     * today's flag is reset; flags stored under earlier days' keys stay as they were.
     */
    public static void cleanSignRecord(){
        SPUtils.put(todayKey(),false);
        SPUtils.put(userKey(MAX_SIGN_IN),0);
        SPUtils.put(userKey(SEVEN_DAY_PRIZE_GET),false);
    }
}
