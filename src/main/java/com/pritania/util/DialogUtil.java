package com.pritania.util;

/**
 * Opens the app's dialogs. Each show method adds its dialog to the given screen; the methods stand
 * in the alphabetical order of their names.
 */
public class DialogUtil {

    // ---------------------------------------------------------------- chat/home (red chat, home, mine)

    /**
     * 红包领取结果：type 1 金币 2 活跃度 3 卡片（name、picture、quality 为卡片的）
     * 领取可能在发红包的页面关闭时到达，所以允许状态丢失
     */
    public static void showReceiveCardDialog(androidx.fragment.app.FragmentManager fm, int type, String name, String picture, int quality) {
        fm.beginTransaction().add(com.pritania.core.red_chat.dialog.RedChatReceiveDialog.newInstance(type, name, picture, quality), "RedChatReceiveDialog").commitAllowingStateLoss();
    }
}
