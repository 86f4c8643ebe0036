package com.pritania.cache;

import com.sw.basiclib.utils.SPUtils;

/**
 * The snap-up draw: the win chance (%) raised for each prize, and the last change made (pool
 * position, the user's draws, everyone's draws) for the prize pool page.
 */
public class SpDrawChange {
    private static final String DRAW_CHANCE = "draw_chance_";
    private static final String POSITION = "draw_change_position";
    private static final String COUNT = "draw_change_count";
    private static final String ALL_COUNT = "draw_change_all_count";

    public static void putPosition(int position) {
        SPUtils.put(POSITION, position);
    }

    public static void putCount(int count) {
        SPUtils.put(COUNT, count);
    }

    public static void putAllCount(int allCount) {
        SPUtils.put(ALL_COUNT, allCount);
    }

    /** Each draw raises the chance by a little less than the one before: 100 / (100 + draws). */
    public static double addDrawChane(String name, int takeNum) {
        // When takeNum is 0 the chance rises by 1.0; when it is 100 it rises by 0.5.
        double chance = getDrawChane(name) + 100.0 / (100 + takeNum);
        // Stored as a string, and read back with Double.parseDouble.
        SPUtils.put(DRAW_CHANCE + name, String.valueOf(chance));
        return chance;
    }

    public static double getDrawChane(String name) {
        // A name never drawn reads "0", so its chance is 0.
        return Double.parseDouble((String) SPUtils.get(DRAW_CHANCE + name, "0"));
    }
}
