/*
 * Stores progress flags and attempt counters for several doubling tasks through SPUtils key-value
 * storage. Each task pairs a boolean done flag (set/get) with an integer try counter (add/get).
 * The coin, active and card-build entries use fixed keys and persist across days. The six-da-ka
 * and three ranking entries pass their prefix through DateUtil.dayKey, so each day reads and
 * writes its own keys. Reads cast the Object returned by SPUtils.get, so a stored value must have
 * the same type as the default given.
 */
package com.pritania.super_doubling;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

public class SpDoubling {

    /**
     * Holds the try allowance; getDoubleCanTry returns 3 until a value is stored.
     */
    private static final String DOUBLE_CAN_TRY_NUM = "DOUBLE_CAN_TRY_NUM";

    private static final String DOUBLE_ENOUGH_COIN = "DOUBLE_ENOUGH_COIN";
    private static final String DOUBLE_ENOUGH_COIN_TRY = "DOUBLE_ENOUGH_COIN_TRY";

    private static final String DOUBLE_ENOUGH_ACTIVE = "DOUBLE_ENOUGH_ACTIVE";
    private static final String DOUBLE_ENOUGH_ACTIVE_TRY = "DOUBLE_ENOUGH_ACTIVE_TRY";

    private static final String DOUBLE_CARD_BUILD = "DOUBLE_CARD_BUILD";
    private static final String DOUBLE_CARD_BUILD_TRY = "DOUBLE_CARD_BUILD_TRY";

    /**
     * Prefixes of daily keys. The date suffix is added on each access, so the keys follow the
     * current day, and a new day starts fresh counters with old keys left behind.
     */
    private static final String DOUBLE_SIX_DA_KA = "DOUBLE_SIX_DA_KA";
    private static final String DOUBLE_SIX_DA_KA_TRY = "DOUBLE_SIX_DA_KA_TRY";

    /**
     * The stored key is the string literal, not the constant name; changing either ranking-one
     * literal would orphan values already saved.
     */
    private static final String RANKING_DAILY_ONE = "RANING_DAILY_ONE";
    private static final String RANKING_DAILY_ONE_TRY = "RANING_DAILY_ONE_TRY";
    private static final String RANKING_DAILY_TWO = "RANKING_DAILY_TWO";
    private static final String RANKING_DAILY_TWO_TRY = "RANKING_DAILY_TWO_TRY";
    private static final String RANKING_DAILY_THREE = "RANKING_DAILY_THREE";
    private static final String RANKING_DAILY_THREE_TRY = "RANKING_DAILY_THREE_TRY";



    /**
     * Any exception from the write is printed and swallowed, so the caller cannot tell whether the
     * value was stored.
     */
    public static void setDoubleCanTry(int num){
        try {
            SPUtils.put(DOUBLE_CAN_TRY_NUM,num);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getDoubleCanTry(){
        return (int)SPUtils.get(DOUBLE_CAN_TRY_NUM,3);
    }

    //余额足够
    public static void setEnoughCoin(){
        SPUtils.put(DOUBLE_ENOUGH_COIN,true);
    }

    public static boolean getEnoughCoin(){
        return (boolean)SPUtils.get(DOUBLE_ENOUGH_COIN,false);
    }

    /**
     * Reads the current count, which is 0 when absent, and stores one more, so 2 becomes 3.
     */
    public static void addEnoughCoinTry(){
        try {
            SPUtils.put(DOUBLE_ENOUGH_COIN_TRY,getEnoughCoinTry()+1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getEnoughCoinTry(){
        return (int)SPUtils.get(DOUBLE_ENOUGH_COIN_TRY,0);
    }

    //活跃值足够
    public static void setEnoughActive(){
        SPUtils.put(DOUBLE_ENOUGH_ACTIVE,true);
    }

    public static boolean getEnoughActive(){
        return (boolean) SPUtils.get(DOUBLE_ENOUGH_ACTIVE,false);
    }

    public static void addEnoughActiveTry(){
        try {
            SPUtils.put(DOUBLE_ENOUGH_ACTIVE_TRY,getEnoughActiveTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getEnoughActiveTry(){
        return (int)SPUtils.get(DOUBLE_ENOUGH_ACTIVE_TRY,0);
    }

    //造卡车
    public static void setCardBuild(){
        SPUtils.put(DOUBLE_CARD_BUILD,true);
    }

    public static boolean getCardBuild(){
        return (boolean) SPUtils.get(DOUBLE_CARD_BUILD,false);
    }

    public static void addCardBuildTry(){
        try {
            SPUtils.put(DOUBLE_CARD_BUILD_TRY,getCardBuildTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getCardBuildTry(){
        return (int)SPUtils.get(DOUBLE_CARD_BUILD_TRY,0);
    }

    //666
    public static void setSixDaKa(){
        // The key is computed at call time, so a flag set on one day reads false from getSixDaKa
        // on the next day.
        SPUtils.put(DateUtil.dayKey(DOUBLE_SIX_DA_KA),true);
    }

    public static boolean getSixDaKa(){
        return (boolean)SPUtils.get(DateUtil.dayKey(DOUBLE_SIX_DA_KA),false);
    }

    /**
     * The counter also restarts each day: the first call on a new day reads 0 and stores 1.
     */
    public static void addSixDaKaTry(){
        try {
            SPUtils.put(DateUtil.dayKey(DOUBLE_SIX_DA_KA_TRY),getSixDaKaTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getSixDaKaTry(){
        return (int)SPUtils.get(DateUtil.dayKey(DOUBLE_SIX_DA_KA_TRY),0);
    }

    //每日排名1
    public static void setRankingDailyOne(){
        SPUtils.put(DateUtil.dayKey(RANKING_DAILY_ONE),true);
    }

    public static boolean getRankingDailyOne(){
        return (boolean)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_ONE),false);
    }

    public static void addRankingDailyOneTry(){
        try {
            SPUtils.put(DateUtil.dayKey(RANKING_DAILY_ONE_TRY),getRankingDailyOneTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getRankingDailyOneTry(){
        return (int)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_ONE_TRY),0);
    }

    //每日排名2
    public static void setRankingDailyTwo(){
        SPUtils.put(DateUtil.dayKey(RANKING_DAILY_TWO),true);
    }

    public static boolean getRankingDailyTwo(){
        return (boolean)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_TWO),false);
    }

    public static void addRankingDailyTwoTry(){
        try {
            SPUtils.put(DateUtil.dayKey(RANKING_DAILY_TWO_TRY),getRankingDailyTwoTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getRankingDailyTwoTry(){
        return (int)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_TWO_TRY),0);
    }

    //每日排名3
    public static void setRankingDailyThree(){
        SPUtils.put(DateUtil.dayKey(RANKING_DAILY_THREE),true);
    }

    public static boolean getRankingDailyThree(){
        return (boolean)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_THREE),false);
    }

    public static void addRankingDailyThreeTry(){
        try {
            SPUtils.put(DateUtil.dayKey(RANKING_DAILY_THREE_TRY),getRankingDailyThreeTry() + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getRankingDailyThreeTry(){
        return (int)SPUtils.get(DateUtil.dayKey(RANKING_DAILY_THREE_TRY),0);
    }
}
