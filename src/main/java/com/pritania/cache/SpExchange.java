/*
 * Stores three boolean flags in shared preferences, each read with false as the default. The two
 * notification flags go under keys built by key(), while the calendar flag uses one fixed key that
 * is shared by every user and every day.
 */
package com.pritania.cache;

import com.pritania.util.DateUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

public class SpExchange {
    private static final String OPEN_CALENDAR = "OpenCalendar";

    // Notification keys are scoped to the current user and day, both added on each access
    private static final String NO_SHOW_NOTIFICATION = "no_show_notification";

    private static final String SHOW_NOTIFICATION_DIALOG = "show_notification_dialog";

    /**
     * Appends the current uid to the prefix before the day is applied. For example, uid 42 turns
     * "show_notification_dialog" into dayKey("show_notification_dialog42"), so a flag set
     * yesterday or by another user is not seen.
     */
    private static String key(String prefix) {
        return DateUtil.dayKey(prefix + SpUser.getUserInfo().getUid());
    }

    public static boolean getShowNotificationDialog() {
        return (boolean) SPUtils.get(key(SHOW_NOTIFICATION_DIALOG), false);
    }

    public static void setShowNotificationDialog(boolean isOpen) {
        SPUtils.put(key(SHOW_NOTIFICATION_DIALOG), isOpen);
    }

    public static boolean getNoShowNotification() {
        return (boolean) SPUtils.get(key(NO_SHOW_NOTIFICATION), false);
    }

    public static void setNoShowNotification(boolean isOpen) {
        SPUtils.put(key(NO_SHOW_NOTIFICATION), isOpen);
    }
    public static boolean getOpenCalendar() {
        return (boolean) SPUtils.get(OPEN_CALENDAR, false);
    }
    public static void setOpenCalendar(boolean isOpen) {
        SPUtils.put(OPEN_CALENDAR, isOpen);
    }
}
