/*
 * Per-user persisted flags and one counter for the card compose screens, stored through SPUtils
 * under keys built by key(). The draw counter is read, incremented and written back by
 * addDrawCardShowTimes, which is the only method here that catches exceptions. The other getters
 * and setters let failures from SpUser or SPUtils reach the caller. The passed defaults are true
 * for the guide and first-entry flags and false for the record-list flag.
 */
package com.pritania.core.card_compose.cache;

import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

/**
 * @description 是否显示方案引导开关
 */
public class SpCardCompose {

    /**
     * The uid of the user logged in at the moment of each call is appended to the key, so an
     * account switch reads and writes under the new uid.
     */
    private static final String CARD_DRAW_COMPOSITION = "card_draw_composition";

    /**
     * Joins the base and the current uid with no separator. For example, base card_compose_guide
     * and uid 42 give card_compose_guide42.
     */
    private static String key(String base) {
        return base + SpUser.getUserInfo().getUid();
    }

    public static void addDrawCardShowTimes() {
        try {
            int count = getDrawCardShowTimes();
            ++count;
            SPUtils.put(key(CARD_DRAW_COMPOSITION), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast to int throws if the value stored under this key is not an Integer. Because 0 is
     * the default passed, the first add stores 1.
     */
    public static int getDrawCardShowTimes() {
        return (int) SPUtils.get(key(CARD_DRAW_COMPOSITION), 0);
    }

    /**
     * Removes only the draw counter for the current uid and leaves the three boolean flags in
     * place.
     */
    public static void clear() {
        SPUtils.remove(key(CARD_DRAW_COMPOSITION));
    }

    private static final String CARD_COMPOSE_GUIDE = "card_compose_guide";

    public static boolean getCardComposeGuide() {
        return (boolean) SPUtils.get(key(CARD_COMPOSE_GUIDE), true);
    }

    public static void setCardComposeGuide(boolean isShow) {
        SPUtils.put(key(CARD_COMPOSE_GUIDE), isShow);
    }

    private static final String FIRST_INTO_CARD_COMPOSE = "first_into_card_compose";
    public static boolean getFirstIntoCardCompose() {
        return (boolean) SPUtils.get(key(FIRST_INTO_CARD_COMPOSE), true);
    }

    public static void setFirstIntoCardCompose(boolean isFirst) {
        SPUtils.put(key(FIRST_INTO_CARD_COMPOSE), isFirst);
    }


    private static final String HAVE_RECORD_LIST_SHOW = "HAVE_RECORD_LIST_SHOW";
    public static boolean getHaveRecordList() {
        return (boolean) SPUtils.get(key(HAVE_RECORD_LIST_SHOW), false);
    }

    public static void setHaveRecordList(boolean isFirst) {
        SPUtils.put(key(HAVE_RECORD_LIST_SHOW), isFirst);
    }


}
