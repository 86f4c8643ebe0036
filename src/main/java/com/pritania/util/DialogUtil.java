package com.pritania.util;

/**
 * Opens the app's dialogs. Each show method adds its dialog to the given screen; the methods stand
 * in the alphabetical order of their names.
 */
public class DialogUtil {

    // ---- the start path: the disclaimer (names in full, so this block stands apart from the rest) ----

    /** The first start's disclaimer; agreeing records it and runs callBack, disagreeing closes the app. */
    public static void showDisclaimerDialog(androidx.fragment.app.FragmentManager fm,
                                            com.pritania.plugs.NormalCallBack callBack) {
        new com.pritania.dialog.DisclaimerDialog(true, callBack).show(fm, "disclaimer");
    }

    /** The disclaimer before a login whose agreement box is not ticked; agreeing runs callBack. */
    public static void showLoginDisclaimerDialog(androidx.fragment.app.FragmentManager fm,
                                                 com.pritania.plugs.NormalCallBack callBack) {
        new com.pritania.dialog.DisclaimerDialog(false, callBack).show(fm, "login_disclaimer");
    }
}
