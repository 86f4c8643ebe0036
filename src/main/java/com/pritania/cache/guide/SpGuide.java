/*
 * Keeps one-time guide flags in shared preferences under fixed keys that are not tied to any user,
 * so all accounts on the device share them. Each flag has a getter that reads it with false as the
 * default and a setter that overwrites it; the daily gift flag is the only one whose key changes.
 * A caught exception is printed, and the getter then falls back to false.
 */
package com.pritania.cache.guide;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.SPUtils;

public class SpGuide {
    /**
     * The key strings are what is stored on disk. Changing any value, including the mixed case of
     * "guide_FREE", makes the matching getter return false for flags saved earlier.
     */
    private static final String GUIDE_INDEX = "guide_index";
    private static final String GUIDE_FREE = "guide_FREE";
    private static final String GUIDE_RANKING = "guide_ranking";
    private static final String GUIDE_EXCHANGE = "guide_exchange";
    private static final String GUIDE_EXCHANGE_BIDDING = "guide_exchange_bidding";
    private static final String GUIDE_DRAW_FRAGMENT_FIRST = "guide_draw_fragment_first";
    private static final String GUIDE_DRAW_FRAGMENT_END = "guide_draw_fragment_end";
    private static final String GUIDE_CARD_LIST = "GUIDE_CARD_LIST";
    private static final String GUIDE_CARD_OPEN = "GUIDE_CARD_OPEN";
    private static final String GUIDE_CARD_DRAW_FIVE = "GUIDE_CARD_DRAW_FIVE";
    /**
     * Only this key carries the date, added on each access, so the daily gift flag resets per day
     * while the rest persist forever.
     */
    private static final String GUIDE_SHOW_DAILY_GIFT = "GUIDE_SHOW_DAILY_GIFT";
    /**
     * Keys from here down, except the daily gift key above, are used without a date or uid, so
     * once set to true they stay true until a setter writes false.
     */
    private static final String GUIDE_GET_CARD_SHOW_DIALOG = "GUIDE_GET_CARD_SHOW_DIALOG";
    private static final String GUIDE_MINE_RECORD_SHOW = "GUIDE_MINE_RECORD_SHOW";
    private static final String GUIDE_MINE_RECORD_SHOW_FIRST = "GUIDE_MINE_RECORD_SHOW_FIRST";
    private static final String GUIDE_DRAW_CARD_FIVE_FINISH = "GUIDE_DRAW_CARD_FIVE_FINISH";
    private static final String GUIDE_CARD_SUCCESS_GUIDE = "GUIDE_CARD_SUCCESS_GUIDE";
    private static final String GUIDE_LEVEL_DETAIL = "GUIDE_LEVEL_DETAIL";


    /**
     * Only NumberFormatException is caught here and in the next six getter/setter pairs. Any other
     * exception, such as a ClassCastException when the stored value is not a Boolean, propagates
     * to the caller.
     */
    public static boolean isGuide() {
        // Stays false when the catch runs, so a failed read reports the flag as unset.
        boolean isGuide = false;
        try {
            isGuide = (boolean) SPUtils.get(GUIDE_INDEX, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isGuide;
    }

    /**
     * Overwrites the flag unconditionally; passing false makes isGuide return false again.
     */
    public static void setGuide(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_INDEX, isGuide);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideFree() {
        boolean isGuideFree = false;
        try {
            isGuideFree = (boolean) SPUtils.get(GUIDE_FREE, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isGuideFree;
    }

    public static void setGuideFree(boolean isGuideFree) {
        try {
            SPUtils.put(GUIDE_FREE, isGuideFree);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideRanking() {
        boolean isGuideRanking = false;
        try {
            isGuideRanking = (boolean) SPUtils.get(GUIDE_RANKING, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isGuideRanking;
    }

    public static void setGuideRanking(boolean isGuideRanking) {
        try {
            SPUtils.put(GUIDE_RANKING, isGuideRanking);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideExchange() {
        boolean isGuideExchange = false;
        try {
            isGuideExchange = (boolean) SPUtils.get(GUIDE_EXCHANGE, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isGuideExchange;
    }

    public static void setGuideExchange(boolean isGuideExchange) {
        try {
            SPUtils.put(GUIDE_EXCHANGE, isGuideExchange);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept under its own key, independent of GUIDE_EXCHANGE, so setting one flag does not set the
     * other.
     */
    public static boolean isGuideExchangeBidding() {
        boolean isGuideExchangeBidding = false;
        try {
            isGuideExchangeBidding = (boolean) SPUtils.get(GUIDE_EXCHANGE_BIDDING, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isGuideExchangeBidding;
    }

    public static void setGuideExchangeBidding(boolean isGuideExchangeBidding) {
        try {
            SPUtils.put(GUIDE_EXCHANGE_BIDDING, isGuideExchangeBidding);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses get/set names unlike the is-prefixed getters around it, but behaves the same: it
     * returns false when the flag is unset or when a NumberFormatException is caught.
     */
    public static boolean getGuideDrawFragmentFirst() {
        boolean isGuideDrawFragmentFirst = false;
        try {
            isGuideDrawFragmentFirst = (boolean) SPUtils.get(GUIDE_DRAW_FRAGMENT_FIRST, false);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return isGuideDrawFragmentFirst;
    }

    public static void setGuideDrawFragmentFirst(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_DRAW_FRAGMENT_FIRST, isGuide);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * The first and end draw fragment flags use separate keys, so a caller can mark one without
     * the other.
     */
    public static boolean getGuideDrawFragmentEnd() {
        boolean getGuideDrawFragmentEnd = false;
        try {
            getGuideDrawFragmentEnd = (boolean) SPUtils.get(GUIDE_DRAW_FRAGMENT_END, false);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return getGuideDrawFragmentEnd;
    }

    public static void setGuideDrawFragmentEnd(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_DRAW_FRAGMENT_END, isGuide);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * From here to the end of the class, the pairs catch Exception. A failing read, including one
     * with a wrong stored type, is printed and returns false instead of propagating.
     */
    public static boolean isGuideCardList() {
        boolean isGuide = false;
        try {
            isGuide = (boolean) SPUtils.get(GUIDE_CARD_LIST, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGuide;
    }

    /**
     * A caught exception only prints its trace, so the caller gets no sign that the put failed.
     */
    public static void setGuideCardList(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_CARD_LIST, isGuide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideCardOpen() {
        boolean isGuide = false;
        try {
            isGuide = (boolean) SPUtils.get(GUIDE_CARD_OPEN, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGuide;
    }

    public static void setGuideCardOpen(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_CARD_OPEN, isGuide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GUIDE_CARD_DRAW_FIVE is a different key from GUIDE_DRAW_CARD_FIVE_FINISH, which
     * isGuideDrawCardFiveFinish reads, so the two flags are set independently.
     */
    public static boolean isGuideCardDrawFive() {
        boolean isGuide = false;
        try {
            isGuide = (boolean) SPUtils.get(GUIDE_CARD_DRAW_FIVE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGuide;
    }

    public static void setGuideCardDrawFive(boolean isGuide) {
        try {
            SPUtils.put(GUIDE_CARD_DRAW_FIVE, isGuide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideShowDailyGift() {
        boolean isShow = false;
        try {
            // The date-scoped key is rebuilt on every call. For example, a true saved one day
            // reads as false the next day, because a different key is looked up and nothing needs
            // resetting.
            isShow = (boolean) SPUtils.get(DateUtil.dayKey(GUIDE_SHOW_DAILY_GIFT), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public static void setGuideShowDailyGift(boolean isShow) {
        try {
            // Must use the same DateUtil.dayKey wrapping as the getter; writing under the bare
            // constant would store a value the getter never reads.
            SPUtils.put(DateUtil.dayKey(GUIDE_SHOW_DAILY_GIFT), isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideGetCardShowDialog() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_GET_CARD_SHOW_DIALOG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public static void setGuideGetCardShowDialog(boolean isShow) {
        try {
            SPUtils.put(GUIDE_GET_CARD_SHOW_DIALOG, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GUIDE_MINE_RECORD_SHOW and GUIDE_MINE_RECORD_SHOW_FIRST are two distinct keys, so each
     * getter sees only what its own setter wrote.
     */
    public static boolean isGuideMineRecordShow() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_MINE_RECORD_SHOW, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public static void setGuideMineRecordShow(boolean isShow) {
        try {
            SPUtils.put(GUIDE_MINE_RECORD_SHOW, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideMineRecordShowFirst() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_MINE_RECORD_SHOW_FIRST, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * Stores only the first-time variant; isGuideMineRecordShow is unaffected.
     */
    public static void setGuideMineRecordShowFirst(boolean isShow) {
        try {
            SPUtils.put(GUIDE_MINE_RECORD_SHOW_FIRST, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideDrawCardFiveFinish() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_DRAW_CARD_FIVE_FINISH, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public static void setGuideDrawCardFiveFinish(boolean isShow) {
        try {
            SPUtils.put(GUIDE_DRAW_CARD_FIVE_FINISH, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGuideCardSuccessGuide() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_CARD_SUCCESS_GUIDE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * Writing false clears this flag, so isGuideCardSuccessGuide reports false again.
     */
    public static void setGuideCardSuccessGuide(boolean isShow) {
        try {
            SPUtils.put(GUIDE_CARD_SUCCESS_GUIDE, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last pair follows the same catch-all pattern. A new flag added here needs its own unique
     * key constant, because two pairs sharing one key would overwrite each other.
     */
    public static boolean isGuideLevelDetail() {
        boolean isShow = false;
        try {
            isShow = (boolean) SPUtils.get(GUIDE_LEVEL_DETAIL, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public static void setGuideLevelDetail(boolean isShow) {
        try {
            SPUtils.put(GUIDE_LEVEL_DETAIL, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
