/*
 * Per-user counters for card opening, kept in SPUtils. One allowance counter starts from 10 and
 * can be raised or lowered, while four counters start from 0 and are only incremented. Every key
 * is the prefix plus the current uid, passed through DateUtil.dayKey, so the form of each stored
 * key depends on that helper. Each add or reduce reads the current value through its getter,
 * writes the changed value back, and catches and prints any exception.
 */
package com.pritania.core.card_compose.cache;

import com.pritania.util.DateUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

/**
 * @description 免开卡次数
 */
public class SpCardTimes {
    /**
     * 免开卡次数
     */
    private static final String TIMES = "card_times";

    /**
     * Every counter in this class goes through this method. Changing it moves all of them to new
     * keys, and previously stored counts are no longer read.
     */
    private static String dayKey(String prefix) {
        return DateUtil.dayKey(prefix + SpUser.getUserInfo().getUid());
    }

    public static void addTimes() {
        try {
            int count = getTimes();
            ++count;
            SPUtils.put(dayKey(TIMES), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no lower bound. With nothing stored, getTimes gives 10 and this stores 9; at 0 it
     * stores -1.
     */
    public static void reduceTimes() {
        try {
            int count = getTimes();
            SPUtils.put(dayKey(TIMES), --count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 10 is the default passed when reading. After clear() removes the stored value, the next read
     * falls back to that default.
     */
    public static int getTimes() {
        return (int) SPUtils.get(dayKey(TIMES), 10);
    }

    public static void clear() {
        SPUtils.remove(dayKey(TIMES));
    }

    /**
     * 未看广告开卡次数-开卡
     */
    private static final String OPEN_CARD_NUM_NO_AD = "OPEN_CARD_NUM_NO_AD";

    /**
     * @return 未看广告开卡次数-开卡
     */
    public static int getOpenCardNumNoAD() {
        return (int) SPUtils.get(dayKey(OPEN_CARD_NUM_NO_AD), 0);
    }

    /**
     * In this method and the three add methods after it, a failing read or write is caught. The
     * count is then left unchanged and only a stack trace is printed.
     */
    public static void addOpenCardNumNoAD() {
        try {
            int count = getOpenCardNumNoAD();
            ++count;
            SPUtils.put(dayKey(OPEN_CARD_NUM_NO_AD), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未看广告且无免开卡次数开卡-*抽卡*
     */
    private static final String OPEN_CARD_COIN_NO_AD = "OPEN_CARD_COIN_NO_AD";

    /**
     * @return 未看广告且无免开卡次数开卡-*抽卡*
     */
    public static int getOpenCardCoinNoAD() {
        return (int) SPUtils.get(dayKey(OPEN_CARD_COIN_NO_AD), 0);
    }

    public static void addOpenCardCoinNoAD() {
        try {
            int count = getOpenCardCoinNoAD();
            ++count;
            SPUtils.put(dayKey(OPEN_CARD_COIN_NO_AD), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未看广告且无免开卡次数开卡-*打碎*
     */
    private static final String OPEN_CARD_DEBRIS_NO_AD = "OPEN_CARD_DEBRIS_NO_AD";

    /**
     * @return 未看广告且无免开卡次数开卡-*打碎*
     */
    public static int getOpenCardDebrisNoAD() {
        return (int) SPUtils.get(dayKey(OPEN_CARD_DEBRIS_NO_AD), 0);
    }

    public static void addOpenCardDebrisNoAD() {
        try {
            int count = getOpenCardDebrisNoAD();
            ++count;
            SPUtils.put(dayKey(OPEN_CARD_DEBRIS_NO_AD), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 未看广告且无免开卡次数开卡-*升级*
     */
    private static final String OPEN_CARD_LEVEL_NO_AD = "OPEN_CARD_LEVEL_NO_AD";

    /**
     * @return 未看广告且无免开卡次数开卡-*升级*
     */
    public static int getOpenCardLevelNoAD() {
        return (int) SPUtils.get(dayKey(OPEN_CARD_LEVEL_NO_AD), 0);
    }

    public static void addOpenCardLevelNoAD() {
        try {
            int count = getOpenCardLevelNoAD();
            ++count;
            SPUtils.put(dayKey(OPEN_CARD_LEVEL_NO_AD), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
