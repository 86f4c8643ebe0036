/*
 * Keeps each counter in SPUtils under a key ending in today's date, so reading on a new day starts
 * again from 0.
 */
package com.pritania.cache.card;

import android.text.format.DateFormat;

import com.sw.basiclib.utils.SPUtils;


/** Today's charges and chest draws on the card-collect page (counted when no ad is shown). */
public class SpCardCollectTimes {
    private static final String CHARGING_TIMES = "card_collect_charging_times";
    private static final String WA_KUANG_TIMES = "card_collect_wa_kuang_times";

    public static int getChargingTimes() {
        return (int) SPUtils.get(CHARGING_TIMES + today(), 0);
    }

    /**
     * Reads today's count and writes it back plus one.
     */
    public static void addChargingTimes() {
        SPUtils.put(CHARGING_TIMES + today(), getChargingTimes() + 1);
    }

    public static int getWaKuangTimes() {
        return (int) SPUtils.get(WA_KUANG_TIMES + today(), 0);
    }

    public static void addWaKuangTimes() {
        SPUtils.put(WA_KUANG_TIMES + today(), getWaKuangTimes() + 1);
    }

    /**
     * The date comes from the device clock in yyyyMMdd form, so changing the device date switches
     * to another day's counters.
     */
    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
