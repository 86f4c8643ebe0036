/*
 * Shows the card-compose and level-card dialogs as fragments on an activity's support fragment
 * manager. Every method follows one pattern: build the dialog with any bean, list or listener it
 * needs, and make it non-cancelable. It then adds the dialog under a fixed tag in a transaction
 * committed with commitAllowingStateLoss, catching and printing any exception so the caller never
 * sees a failure. Methods taking a Context cast it to BaseActivity inside the try, while the
 * others take a BaseActivity directly.
 */
package com.pritania.core.card_compose.util;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeDrawCardBean;
import com.pritania.core.card_compose.bean.CardComposeFailBean;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.dialog.CardComposeDrawCardDialog;
import com.pritania.core.card_compose.dialog.CardComposeEightDialog;
import com.pritania.core.card_compose.dialog.CardComposeEntranceDialog;
import com.pritania.core.card_compose.dialog.CardComposeFailDialog;
import com.pritania.core.card_compose.dialog.CardComposeFiveDialog;
import com.pritania.core.card_compose.dialog.CardComposeNormalDialog;
import com.pritania.core.card_compose.dialog.CardComposeRuleDialog;
import com.pritania.core.card_compose.dialog.CardComposeSuccessDialog;
import com.pritania.core.card_compose.dialog.CardComposeThreeDialog;
import com.pritania.core.level.LevelOpenCardDialog;
import com.pritania.core.level.LevelOpenCardDownDialog;
import com.pritania.core.level.LevelVideoFirstCardDialog;

import java.util.List;

/**
 * Holds only static helpers and no state, so each call creates a fresh dialog, and calling twice
 * adds two fragments.
 */
public class CardComposeDialogUtil {

    /**
     * 入口弹框
     */
    public static void showEntranceDialog(Context context) {
        CardComposeEntranceDialog entranceDialog = new CardComposeEntranceDialog();
        // setCancelable(false) keeps back presses and outside touches from dismissing the dialog.
        entranceDialog.setCancelable(false);
        try {
            // The cast sits inside the try, so a Context that is not a BaseActivity, or a null
            // one, prints a stack trace and no dialog appears.
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            // The fragment is added with a tag and no container id, so it can be looked up by tag
            // rather than being placed in a layout.
            ft.add(entranceDialog, "entrance_dialog");
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, at the cost that the dialog may be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // Errors are only printed; the method returns normally, and the caller cannot tell
            // whether the dialog was shown.
            e.printStackTrace();
        }
    }

    /**
     * 抽卡
     */
    public static void showDrawCardDialog(Context context, List<CardComposeDrawCardBean> data) {
        // The draw-card list is handed to the dialog's constructor as given; no null or empty
        // check happens here.
        CardComposeDrawCardDialog drawCardDialog = new CardComposeDrawCardDialog(data);
        drawCardDialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(drawCardDialog, "draw_card_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成3
     */
    public static void showComposeThreeDialog(Context context, CardComposeBean bean) {
        // The three-, five- and eight-card variants differ only in dialog class and tag, and each
        // receives the same CardComposeBean unchanged.
        CardComposeThreeDialog dialog = new CardComposeThreeDialog(bean);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_three_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成5
     */
    public static void showComposeFiveDialog(Context context, CardComposeBean bean) {
        CardComposeFiveDialog dialog = new CardComposeFiveDialog(bean);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_five_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成8
     */
    public static void showComposeEightDialog(Context context, CardComposeBean bean) {
        CardComposeEightDialog dialog = new CardComposeEightDialog(bean);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_eight_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成失败
     */
    public static void showComposeFailDialog(Context context, CardComposeFailBean data) {
        // The failure dialog takes a CardComposeFailBean and the success dialog takes a
        // CardComposeRecordBean, each passed straight to the constructor.
        CardComposeFailDialog dialog = new CardComposeFailDialog(data);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_fail_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成成功
     */
    public static void showComposeSuccess(Context context, CardComposeRecordBean data) {
        CardComposeSuccessDialog dialog = new CardComposeSuccessDialog(data);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_success_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合成规则
     */
    public static void showCardComposeRule(Context context) {
        CardComposeRuleDialog composeRuleDialog = new CardComposeRuleDialog();
        composeRuleDialog.setCancelable(false);
        try {
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(composeRuleDialog, "compose_rule_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通合成
     */
    public static void showComposeNormalDialog(BaseActivity context, CardComposeBean bean) {
        // Callers cast to BaseActivity before calling, so a wrong context type fails in the
        // caller, outside this try. A null context still fails inside it and is printed.
        CardComposeNormalDialog dialog = new CardComposeNormalDialog(bean);
        dialog.setCancelable(false);
        try {
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "compose_three_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等级开卡
     */
    public static void showLevelOpenCardDialog(BaseActivity context, LevelOpenCardDialog.Listener listener) {
        // The caller's listener is stored with setListener before the transaction is committed, so
        // it is in place before the dialog fragment is attached.
        LevelOpenCardDialog cardDialog = new LevelOpenCardDialog();
        cardDialog.setCancelable(false);
        cardDialog.setListener(listener);
        try {
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(cardDialog, "showLevelOpenCardDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等级开卡
     */
    public static void showLevelOpenCardDownDialog(BaseActivity context) {
        // This variant takes no listener and passes nothing to the dialog.
        LevelOpenCardDownDialog cardDialog = new LevelOpenCardDownDialog();
        cardDialog.setCancelable(false);
        try {
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(cardDialog, "LevelOpenCardDownDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等级看视频开卡
     */
    public static void showLevelVideoCardDialog(BaseActivity context, LevelVideoFirstCardDialog.Listener listener) {
        // Follows the same steps as the level open-card dialog but builds a
        // LevelVideoFirstCardDialog, also setting the listener before the commit.
        LevelVideoFirstCardDialog cardDialog = new LevelVideoFirstCardDialog();
        cardDialog.setCancelable(false);
        cardDialog.setListener(listener);
        try {
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(cardDialog, "showLevelOpenCardDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
