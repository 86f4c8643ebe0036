/*
 * Keeps the app's user progress counters and flags in key-value storage through SPUtils, with each
 * value behind a static getter and setter. Counters follow one pattern: the add method reads the
 * current value with its getter, then stores that value plus one under the same key. Keys for
 * daily values go through DateUtil.dayKey on every read and write, while all other keys are fixed
 * strings that persist until overwritten. clean resets the novice-task counters, and the
 * card-compose type list is stored as a Gson JSON string.
 */
package com.pritania.core.level;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

public class SpLevel {
    /**
     * Fixed keys with no date part, so these counters keep growing across days until a setter or
     * clean overwrites them.
     */
    private static final String USER_VIDEO_NUM = "USER_VIDEO_NUM";
    private static final String USER_VIDEO_NUM_STEP_TWO = "USER_VIDEO_NUM_STEP_TWO";
    private static final String USER_VIDEO_NUM_STEP_THREE = "USER_VIDEO_NUM_STEP_THREE";

    private static final String USER_VIDEO_TEN_NUM_SHOW_GIFT = "USER_VIDEO_TEN_NUM_SHOW_GIFT";
    private static final String TEN_VIDEO_TASK_IS_FINISH = "TEN_VIDEO_TASK_IS_FINISH";//新手10次视频是否完成任务

    /**
     * The user's level is stored under this key, which getUserLevel and addUserLevel share.
     */
    private static final String USER_LEVEL_SHOW = "USER_LEVEL_SHOW";
    private static final String USER_OPEN_CARD_NUM = "USER_OPEN_CARD_NUM";
    private static final String USER_OPEN_CARD_NUM_STEP_THREE = "USER_OPEN_CARD_NUM_STEP_THREE";

    /**
     * Holds a JSON string written by setCardComposeTypeList, not a bean.
     */
    private static final String CARD_COMPOSE_TYPE_LIST = "CARD_COMPOSE_TYPE_LIST";
    private static final String USER_CARD_COMPOSE_RED_POINT = "USER_CARD_COMPOSE_RED_POINT";

    private static final String USER_LOAD_DOWN_APP = "USER_LOAD_DOWN_APP";

    /**
     * One shared Gson instance is used for both serializing and parsing the compose list; Gson
     * instances can be shared across threads.
     */
    private static Gson mGson = new Gson();
    /**
     * Prefix of the daily key. The date suffix is added on each access, so the key follows the
     * current day. Example: on 20240101 the key is "USER_VIDEO_TEN_NUM20240101".
     */
    private static final String USER_VIDEO_TEN_NUM = "USER_VIDEO_TEN_NUM";
    /**
     * Same per-access date suffix, so the daily gift count resets when the day changes.
     * Keys from earlier days stay in storage and are never removed here.
     */
    private static final String SHOW_DAILY_GIFT_COUNT = "SHOW_DAILY_GIFT_COUNT";//当天每日礼券次数

    /**
     * The daily task keys below get the same per-access date suffix, so a day's counters and
     * claim flags always refer to the current day.
     */
    private static final String DAILY_TASK_VIDEO_ONE = "DAILY_TASK_VIDEO_ONE";
    private static final String DAILY_TASK_VIDEO_TWO = "DAILY_TASK_VIDEO_TWO";
    private static final String DAILY_TASK_VIDEO_THREE = "DAILY_TASK_VIDEO_THREE";

    private static final String DAILY_TASK_VIDEO_ONE_GET = "DAILY_TASK_VIDEO_ONE_GET";
    private static final String DAILY_TASK_VIDEO_TWO_GET= "DAILY_TASK_VIDEO_TWO_GET";
    private static final String DAILY_TASK_VIDEO_THREE_GET = "DAILY_TASK_VIDEO_THREE_GET";

    public static void addUserVideoNum(){
        try {
            // The read happens inside the try, so a failing cast in getUserVideoNum is caught here
            // and nothing is written. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
            int num = getUserVideoNum();
            SPUtils.put(USER_VIDEO_NUM,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any int is stored as given, including zero or a negative value; there is no range check.
     */
    public static void setUserVideoNum(int num){
        try {
            SPUtils.put(USER_VIDEO_NUM,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getUserVideoNum(){
       // The Object from SPUtils is unboxed through Integer, and the default 0 is returned when
       // the key is absent. A value stored under this key with another type throws
       // ClassCastException, which reaches the caller because this getter has no try.
       return (int) SPUtils.get(USER_VIDEO_NUM,0);
    }
    //<editor-fold desc="等级积分">
    public static void addUserLevel(){
        try {
            // The level only ever goes up by one per call; setUserLevel is the only way to lower
            // it.
            int num = getUserLevel();
            SPUtils.put(USER_LEVEL_SHOW,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setUserLevel(int num){
        try {
            SPUtils.put(USER_LEVEL_SHOW,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getUserLevel(){
        return (int) SPUtils.get(USER_LEVEL_SHOW,0);
    }
    //</editor-fold>

    public static void addOpenCardNum(){
        try {
            int num = getOpenCardNum();
            SPUtils.put(USER_OPEN_CARD_NUM,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setOpenCardNum(int num){
        try {
            SPUtils.put(USER_OPEN_CARD_NUM,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getOpenCardNum(){
        return (int) SPUtils.get(USER_OPEN_CARD_NUM,0);
    }

    public static void addLoadDownApp(){
        try {
            // Same read-then-write counter as the others; clean resets it to 0.
            int num = getLoadDownApp();
            SPUtils.put(USER_LOAD_DOWN_APP,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setLoadDownApp(int num){
        try {
            SPUtils.put(USER_LOAD_DOWN_APP,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getLoadDownApp(){
        return (int) SPUtils.get(USER_LOAD_DOWN_APP,0);
    }

    /**
     * 每天的新手10次视频
     */
    public static void addUserVideoTenNum(){
        try {
            // The getter and the put both call dayKey, so on a day with no stored entry the read
            // returns the default 0 and this writes 1.
            int num = getUserVideoTenNum();
            SPUtils.put(DateUtil.dayKey(USER_VIDEO_TEN_NUM),num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setUserVideoTenNum(int num){
        try {
            // Only the entry for the current dayKey is overwritten; other days' entries stay as
            // they are.
            SPUtils.put(DateUtil.dayKey(USER_VIDEO_TEN_NUM),num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getUserVideoTenNum(){
        return (int) SPUtils.get(DateUtil.dayKey(USER_VIDEO_TEN_NUM),0);
    }

    /**
     * 完成10次视频领取积分
     * @param bool
     */
    public static void setUserVideoTenNumShowGift(boolean bool){
        try {
            // Unlike the ten-video count, this flag has a fixed key, so once set it stays the same
            // across day changes.
            SPUtils.put(USER_VIDEO_TEN_NUM_SHOW_GIFT,bool);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean getUserVideoTenNumShowGift(){
        return (boolean) SPUtils.get(USER_VIDEO_TEN_NUM_SHOW_GIFT,false);
    }

    public static void addShowDailyGiftCount(){
        try {
            int temp = getShowDailyGiftCount();
            // Pre-increment stores the raised value, the same as temp + 1; for example, a stored 2
            // becomes 3.
            SPUtils.put(DateUtil.dayKey(SHOW_DAILY_GIFT_COUNT), ++temp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getShowDailyGiftCount(){
        return (int) SPUtils.get(DateUtil.dayKey(SHOW_DAILY_GIFT_COUNT),0);
    }

    public static boolean getTenVideoTaskIsFinish(){
        // Another fixed key, so the finished state persists across days and clean does not reset
        // it.
        return (boolean) SPUtils.get(TEN_VIDEO_TASK_IS_FINISH,false);
    }

    public static void setTenVideoTaskIsFinish(boolean bool){
        try {
            SPUtils.put(TEN_VIDEO_TASK_IS_FINISH,bool);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 新手任务
     */
    //<editor-fold desc="新手任务">
    public static void addUserVideoNumStepTwo(){
        try {
            // A separate counter from USER_VIDEO_NUM, so calling this leaves the main video count
            // unchanged.
            int num = getUserVideoNumStepTwo();
            SPUtils.put(USER_VIDEO_NUM_STEP_TWO,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setUserVideoNumStepTwo(int num){
        try {
            SPUtils.put(USER_VIDEO_NUM_STEP_TWO,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getUserVideoNumStepTwo(){
        return (int) SPUtils.get(USER_VIDEO_NUM_STEP_TWO,0);
    }

    public static void addUserVideoNumStepThree(){
        try {
            // Counts only under the step-three video key; the step-three card counter below uses
            // its own key.
            int num = getUserVideoNumStepThree();
            SPUtils.put(USER_VIDEO_NUM_STEP_THREE,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setUserVideoNumStepThree(int num){
        try {
            SPUtils.put(USER_VIDEO_NUM_STEP_THREE,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getUserVideoNumStepThree(){
        return (int) SPUtils.get(USER_VIDEO_NUM_STEP_THREE,0);
    }

    public static void addOpenCardNumStepThree(){
        try {
            int num = getOpenCardNumStepThree();
            SPUtils.put(USER_OPEN_CARD_NUM_STEP_THREE,num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void setOpenCardNumStepThree(int num){
        try {
            SPUtils.put(USER_OPEN_CARD_NUM_STEP_THREE,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getOpenCardNumStepThree(){
        return (int) SPUtils.get(USER_OPEN_CARD_NUM_STEP_THREE,0);
    }
    //</editor-fold>


    public static void setCardComposeTypeList(CardComposeTypeListBean bean) {
        try {
            // Gson writes a null bean as the string "null". Any exception here is dropped without
            // a trace.
            SPUtils.put(CARD_COMPOSE_TYPE_LIST, mGson.toJson(bean));
        }catch (Exception e){

        }
    }

    public static CardComposeTypeListBean getCardComposeTypeList() {
        // An absent key gives the empty default, so the method returns null.
        String json = (String) SPUtils.get(CARD_COMPOSE_TYPE_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            // A stored "null" parses back to null. Malformed JSON makes Gson throw, and nothing
            // here catches it.
            return mGson.fromJson(json, CardComposeTypeListBean.class);
        }
        return null;
    }

    public static void setUserCardComposeRedPoint(boolean val) {
        try {
            // The red-point flag has a fixed key and no daily reset; it changes only through this
            // setter.
            SPUtils.put(USER_CARD_COMPOSE_RED_POINT, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getUserCardComposeRedPoint() {
        return (boolean) SPUtils.get(USER_CARD_COMPOSE_RED_POINT, false);
    }

    /**
     * 重置新手任务进度
     */
    public static void clean(){
        // Resets six counters: the main, step-two and step-three video counts, both open-card
        // counts, and the app count. Level, the daily keys, the flags and the compose list are
        // left unchanged.
        setUserVideoNum(0);
        setUserVideoNumStepTwo(0);
        setUserVideoNumStepThree(0);
        setOpenCardNum(0);
        setOpenCardNumStepThree(0);
        setLoadDownApp(0);
    }


    //任务中心每日视频任务
    public static void addDailyTaskOne(){
        try {
            // The getter below never throws, so this write runs even when the stored value could
            // not be read, and stores 1.
            int num = getDailyTaskOne();
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_ONE),num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getDailyTaskOne(){
        // These daily getters catch failures and return 0, unlike the undated getters above, which
        // let a failed cast reach the caller.
        try {
           return (int) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_ONE),0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public static void addDailyTaskTwo(){
        try {
            int num = getDailyTaskTwo();
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_TWO),num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getDailyTaskTwo(){
        try {
            return (int) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_TWO),0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public static void addDailyTaskThree(){
        try {
            int num = getDailyTaskThree();
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_THREE),num + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getDailyTaskThree(){
        try {
            return (int) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_THREE),0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The claim flag can only be set to true. It is cleared only by moving to a new date key,
     * which happens when the day changes.
     */
    public static void setDailyTaskOneGet(){
        try {
            // Always writes true under today's dayKey; calling it twice has the same effect as
            // calling it once.
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_ONE_GET),true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean getDailyTaskOneGet(){
        try {
            // Returns false for a day with no entry yet, and also returns false when the read
            // fails.
            return (boolean) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_ONE_GET),false);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void setDailyTaskTwoGet(){
        try {
            // Works the same way as the task-one flag, but under its own key, so each task's claim
            // is tracked separately.
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_TWO_GET),true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean getDailyTaskTwoGet(){
        try {
            return (boolean) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_TWO_GET),false);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void setDailyTaskThreeGet(){
        try {
            // Marks task three as claimed for the current dayKey only; the next day's key starts
            // with no entry.
            SPUtils.put(DateUtil.dayKey(DAILY_TASK_VIDEO_THREE_GET),true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean getDailyTaskThreeGet(){
        try {
            // A failed read gives false, the same result as not claimed, so the caller cannot tell
            // these two cases apart.
            return (boolean) SPUtils.get(DateUtil.dayKey(DAILY_TASK_VIDEO_THREE_GET),false);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
