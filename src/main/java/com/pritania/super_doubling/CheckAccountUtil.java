package com.pritania.super_doubling;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.core.level.SpLevel;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;

/**
 * The super-doubling task in front of a step that it guards. check returns true once the task of
 * that type is done (or its tries, SpDoubling.getDoubleCanTry(), are used up, or ads are off);
 * otherwise it opens the task and returns false, and the user taps again after finishing it.
 * Type 1 guards the active-points gift, 2 the skin exchange, 9 the daily gift of the ten-video task.
 */
public class CheckAccountUtil {

    public static boolean check(BaseActivity activity, int type) {
        // An unknown type counts as done in isDone, so check returns true and opens nothing for
        // it.
        if (!AdConfig.OPEN_AD || isDone(type)) {
            return true;
        }
        DialogFragment dialog;
        // Type 9 gets the gift dialog, and every other type gets the plain reward dialog.
        if (type == 9) {
            dialog = new SuperRewardGiftDialog(60, false, type, new SuperRewardGiftDialog.Listener() {
                @Override
                public void onReward(SwRewardBean swRewardBean) {
                    // This only records the task as done. The guarded step needs a fresh tap,
                    // because check has already returned false.
                    done(type);
                }

                @Override
                public void onFail() {
                    ToastUtil.show("任务未完成，请重试");
                }
            });
        } else {
            dialog = new SuperRewardDialog(60, false, type, new SuperRewardDialog.Listener() {
                @Override
                public void onFail() {
                    ToastUtil.show("任务未完成，请重试");
                }

                @Override
                public void onReward(SwRewardBean bean) {
                    done(type);
                }
            });
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "super_doubling");
        // Allowing state loss lets the dialog be added even after the screen has saved its state.
        transaction.commitAllowingStateLoss();
        return false;
    }

    private static boolean isDone(int type) {
        switch (type) {
            case 1:
                // The task is done once earned, or once the try count has reached the limit. Type
                // 9 has no try limit.
                return SpDoubling.getEnoughCoin() || SpDoubling.getEnoughCoinTry() >= SpDoubling.getDoubleCanTry();
            case 2:
                return SpDoubling.getEnoughActive() || SpDoubling.getEnoughActiveTry() >= SpDoubling.getDoubleCanTry();
            case 9:
                return SpLevel.getTenVideoTaskIsFinish();
            default:
                return true;
        }
    }

    private static void done(int type) {
        if (type == 1) {
            SpDoubling.setEnoughCoin();
        } else if (type == 2) {
            SpDoubling.setEnoughActive();
        } else if (type == 9) {
            SpLevel.setTenVideoTaskIsFinish(true);
        }
        ToastUtil.show("任务完成");
    }
}
