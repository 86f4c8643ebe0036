/*
 * Shows the zero-bidding dialogs: the intro, the tips, and the single and multi-item failure and
 * success dialogs, each added to the hosting activity's fragment manager under its own tag. Every
 * method follows the same steps: build the dialog from the given data, make it non-cancelable,
 * optionally attach a listener, then add and commit a fragment transaction. The context passed in
 * must be the activity itself (BaseActivity for the first two methods, FragmentActivity for the
 * rest), since each method casts it to reach the fragment manager. The tips dialog is the only one
 * with behaviour here: confirming plays a reward video and, once rewarded, credits a random score
 * and shows it.
 */
package com.pritania.util;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureMoreDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingSuccessMoreDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingTipsDialog;
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.SwRewardBean;

import java.util.List;
import java.util.Objects;

/**
 * tag: 零元竞标dialog
 */
public class ZeroBiddingDialogUtil {

    /**
     * 显示零元竞标dialog
     *
     * @param context            context
     * @param goodsAddBidTotal   竞标时间
     * @param outBiddingPlayName 活动简介
     */
    public static void showZeroBiddingDialog(Context context, String goodsAddBidTotal, String outBiddingPlayName) {
        // The context is handed to the dialog as well as used below, so it must stay a
        // BaseActivity for the cast that follows.
        ZeroBiddingDialog zeroBiddingDialog = new ZeroBiddingDialog(goodsAddBidTotal, outBiddingPlayName, context);
        // Non-cancelable means back presses and outside touches do not close it; the dialog itself
        // must dismiss.
        zeroBiddingDialog.setCancelable(false);
        // Casting the context fails with ClassCastException if it is not a BaseActivity, such as
        // an application context.
        FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(zeroBiddingDialog, "bidding_dialog");
        // commitAllowingStateLoss does not throw after the activity has saved its state; the add
        // may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示零元竞标详情dialog
     *
     * @param context context
     */
    public static void showZeroBiddingTipsDialog(Context context) {
        // Only confirm has behaviour; the dialog is shown under tag "bidding_tips_dialog".
        ZeroBiddingTipsDialog zeroBiddingTipsDialog = new ZeroBiddingTipsDialog();
        zeroBiddingTipsDialog.setCancelable(false);
        zeroBiddingTipsDialog.setListener(new ZeroBiddingTipsDialog.Listener() {
            @Override
            public void onConfirm() {
                // The 16 is passed through to MediaPlayerUtil unchanged; only onReward is
                // overridden, so other ad outcomes use the base callback's behaviour.
                MediaPlayerUtil.showRewardVideoAd((BaseActivity) context, 16, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        // The score is computed once and reused, so the value sent to ScoreModel
                        // and the value shown in the loop dialog are the same number.
                        double score = ScoreManager.getInstance().addRandomScore((BaseActivity) context);
                        // The score travels as a string; the sound and dialog below run only
                        // inside this result callback.
                        ScoreModel.getInstance().addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_4, result -> {
                            // MediaPlayer.create returns null when the player cannot be prepared,
                            // hence the check before start.
                            MediaPlayer player = MediaPlayer.create(context, R.raw.base_coin_drop);
                            if (Objects.nonNull(player)) player.start();
                            // Uses the same activity's fragment manager, so the loop dialog stacks
                            // over the tips dialog.
                            DialogUtil.showLoopDialog((BaseActivity) context, ((BaseActivity) context).getSupportFragmentManager(), score);
                        });
                    }
                });
            }

            // Cancelling does nothing here; closing is left to the dialog.
            @Override
            public void onCancel() {
            }
        });
        FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(zeroBiddingTipsDialog, "bidding_tips_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标失败dialog
     *
     * @param context context
     * @param bean    竞标数据
     */
    public static void showZeroBiddingFailureDialog(Context context, OutBiddingInfo.OutBiddingInfoBean bean) {
        // Overload with no listener, so nothing here is told when the reward is taken.
        ZeroBiddingFailureDialog failureDialog = new ZeroBiddingFailureDialog(context, bean);
        failureDialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(failureDialog, "bidding_failure_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标失败dialog
     *
     * @param context  context
     * @param bean     竞标数据
     * @param listener 领取后回调
     */
    public static void showZeroBiddingFailureDialog(Context context, OutBiddingInfo.OutBiddingInfoBean bean, ZeroBiddingFailureDialog.Listener listener) {
        // The listener is set before the transaction, so it is in place by the time the dialog is
        // created and shown.
        ZeroBiddingFailureDialog failureDialog = new ZeroBiddingFailureDialog(context, bean);
        failureDialog.setCancelable(false);
        failureDialog.setListener(listener);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(failureDialog, "bidding_failure_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标失败dialog
     *
     * @param context  context
     * @param beans    竞标数据组
     * @param listener 领取后回调
     */
    public static void showZeroBiddingFailureMoreDialog(Context context, List<OutBiddingInfo.OutBiddingInfoBean> beans, ZeroBiddingFailureMoreDialog.Listener listener) {
        // Same tag pattern as the single failure dialog but a distinct tag, so both kinds can be
        // found separately in the fragment manager.
        ZeroBiddingFailureMoreDialog failureMoreDialog = new ZeroBiddingFailureMoreDialog(context, beans);
        failureMoreDialog.setCancelable(false);
        failureMoreDialog.setListener(listener);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(failureMoreDialog, "bidding_failure_more_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标成功dialog
     *
     * @param context context
     * @param bean    竞标数据
     */
    public static void showZeroBiddingSuccessDialog(Context context, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        // Success overload without a listener; the dialog receives only the context and bean.
        ZeroBiddingSuccessDialog successDialog = new ZeroBiddingSuccessDialog(context, bean);
        successDialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(successDialog, "bidding_success_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标成功dialog
     *
     * @param context  context
     * @param bean     竞标数据
     * @param listener 领取后回调
     */
    public static void showZeroBiddingSuccessDialog(Context context, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean, ZeroBiddingSuccessDialog.Listener listener) {
        // Listener attached before commit, matching the failure overload above.
        ZeroBiddingSuccessDialog successDialog = new ZeroBiddingSuccessDialog(context, bean);
        successDialog.setCancelable(false);
        successDialog.setListener(listener);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(successDialog, "bidding_success_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标成功dialog
     *
     * @param context context
     * @param beans   竞标数据组
     */
    public static void showZeroBiddingSuccessMoreDialog(Context context, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beans) {
        // List form of the success dialog; the list is passed straight to the dialog.
        ZeroBiddingSuccessMoreDialog successMoreDialog = new ZeroBiddingSuccessMoreDialog(context, beans);
        successMoreDialog.setCancelable(false);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(successMoreDialog, "bidding_success_more_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示竞标成功dialog
     *
     * @param context  context
     * @param beans    竞标数据组
     * @param listener 点击领取回调
     */
    public static void showZeroBiddingSuccessMoreDialog(Context context, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beans, ZeroBiddingSuccessMoreDialog.Listener listener) {
        // As above, plus a listener for the claim click, set before the dialog is added.
        ZeroBiddingSuccessMoreDialog successMoreDialog = new ZeroBiddingSuccessMoreDialog(context, beans);
        successMoreDialog.setCancelable(false);
        successMoreDialog.setListener(listener);
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(successMoreDialog, "bidding_success_more_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
