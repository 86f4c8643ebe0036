package com.pritania.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.core.card_compose.dialog.CardComposeChoiceCardDialog;
import com.pritania.core.level.SpLevel;
import com.pritania.core.level.UserLevelActivity;
import com.pritania.core.red_chat.dialog.RedChatChoiceCardDialog;
import com.pritania.core.red_chat.dialog.RedChatReceiveDialog;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.dialog.FreeDialog;
import com.pritania.dialog.GetCoinDialog;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Opens the app's dialogs. Each show method adds its dialog to the given screen; the show methods
 * stand in the alphabetical order of their names, the helpers after them.
 */
public class DialogUtil {

    /**
     * Choosing a skin to compose at once; from is 1 for the daily gifts, 2 for the seven-day
     * sign-in, 3 for the praise reward.
     */
    public static void showCardComposeChoseCard(FragmentManager fm, int from) {
        CardComposeChoiceCardDialog dialog = new CardComposeChoiceCardDialog(from);
        // Back and outside taps do not close it.
        dialog.setCancelable(false);
        showDialog(fm, dialog, "CardComposeChoiceCardDialog");
    }

    /**
     * Picking the card of a card packet to send; the pick posts RedChatChoiceCardEvent.
     */
    public static void showChoiceCard(FragmentManager fm) {
        // show() commits without allowing state loss, unlike showDialog, so it throws if the state
        // is already saved.
        new RedChatChoiceCardDialog().show(fm, "RedChatChoiceCardDialog");
    }

    /**
     * The seventh day's prize: a skin of the user's choice, composed at once.
     */
    public static void showChoiceSkin(FragmentManager fragmentManager, int type) {
        // Status 2 is saved before the choice opens. prizeClaimable sets 1 to mark the prize
        // claimable.
        SignInManager.getInstance().saveStatusReceive7Days(2);
        // The type is passed on as from, so it should be 1, 2 or 3.
        showCardComposeChoseCard(fragmentManager, type);
    }

    /**
     * Restarting the clock-in with another skin; the callback runs on confirm.
     */
    public static void showClockInChangeSkinDialog(FragmentManager fm, NormalCallBack callBack) {
        FreeDialog dialog = new FreeDialog("更换皮肤后当前打卡进度将清零，确定更换吗？", "确定更换");
        dialog.setListener(new FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                // The progress reset is left to callBack, because this dialog only asks.
                callBack.onCall();
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(fm, dialog, "clock_in_change_skin");
    }

    /**
     * The first start's disclaimer; agreeing records it and runs callBack, disagreeing closes the
     * app.
     */
    public static void showDisclaimerDialog(FragmentManager fm, NormalCallBack callBack) {
        // True marks the first-start form, and showLoginDisclaimerDialog passes false.
        new DisclaimerDialog(true, callBack).show(fm, "disclaimer");
    }

    /**
     * Confirming an exchange; callBack runs on confirm.
     */
    public static void showExchangeTipDialog(Context context, int type, String img, String name, String confirm, CallBack callBack) {
        // The content is HTML, and the <br/> puts the name on its own line.
        showFreeDialog(context, "确定兑换<br/>" + name + "？", confirm, callBack);
    }

    /**
     * A notice with a confirm button; the callback, if any, runs on confirm.
     */
    public static void showFreeDialog(Context context, String content, String confirm, CallBack callBack) {
        FreeDialog dialog = new FreeDialog(content, confirm);
        dialog.setListener(new FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callBack != null) {
                    // The callback always receives null.
                    callBack.call(null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The context must be a FragmentActivity for this cast.
        showDialog(((FragmentActivity) context).getSupportFragmentManager(), dialog, "free");
    }

    /**
     * Too few active points for a welfare exchange: html tells how many are missing.
     */
    public static void showGetActiveDialog(BaseActivity activity, Product product, String pid, String html, boolean cancelable) {
        // Html is shown as it is, with an acknowledge button and no callback.
        showFreeDialog(activity, html, "知道了", null);
    }

    /**
     * Earning coins from the coin counter: a reward video (none with ads off), then random coins.
     */
    public static void showGetCoinDialog(FragmentActivity activity) {
        GetCoinDialog dialog = new GetCoinDialog("赚金币", "观看视频即可获得金币", "", 0, 0, "看视频领金币");
        dialog.setListener(new GetCoinDialog.Listener() {
            @Override
            public void onConfirm() {
                // With ads off, coins come at once. With ads on, only onReward is overridden here
                // to pay, so coins come only through it.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(activity, 5, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean swRewardBean) {
                            addRandomCoin(activity);
                        }
                    });
                } else {
                    addRandomCoin(activity);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(activity.getSupportFragmentManager(), dialog, "get_coin");
    }

    /**
     * Too few coins for a welfare exchange: a reward video earns random coins (with ads off they
     * come at once); pid is the product wanted.
     */
    public static void showGetScoreDialog(BaseActivity activity, String content, String pid, Product product, boolean cancelable) {
        // Product must not be null, because its name and amount build the subtitle.
        GetCoinDialog dialog = new GetCoinDialog("金币不足", content, product.getName() + "需要" + product.getAmount() + "金币", 0, 0, "看视频赚金币");
        // Only this coin dialog takes cancelable from the caller, and showGetCoinDialog leaves the
        // default.
        dialog.setCancelable(cancelable);
        dialog.setListener(new GetCoinDialog.Listener() {
            @Override
            public void onConfirm() {
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(activity, 5, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean swRewardBean) {
                            addRandomCoin(activity);
                        }
                    });
                } else {
                    addRandomCoin(activity);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(activity.getSupportFragmentManager(), dialog, "get_score");
    }

    /**
     * How to leave a five-star review in the app store.
     */
    public static void showGoodCommentGuideDialog(BaseActivity activity) {
        // Each <br/> starts one of the three steps. show() here does not allow state loss.
        new FreeDialog("1.点击【前往评论】打开应用商店<br/>2.粘贴已复制的好评并打五星<br/>3.停留5秒以上后返回领取奖励", "知道了")
                .show(activity.getSupportFragmentManager(), "GoodCommentGuideDialog");
    }

    /**
     * The reward needs a higher user level: confirm opens the user level screen.
     */
    public static void showLevelWarnDialog(BaseActivity activity) {
        // The level is read when the dialog is built, so it shows the level at that moment.
        FreeDialog dialog = new FreeDialog(String.format("您当前等级为LV%d，升级后才能领取奖励哦~", SpLevel.getUserLevel()), "去升级");
        dialog.setListener(new FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                activity.startActivity(new Intent(activity, UserLevelActivity.class));
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(activity.getSupportFragmentManager(), dialog, "level_warn");
    }

    /**
     * The disclaimer before a login whose agreement box is not ticked; agreeing runs callBack.
     */
    public static void showLoginDisclaimerDialog(FragmentManager fm, NormalCallBack callBack) {
        new DisclaimerDialog(false, callBack).show(fm, "login_disclaimer");
    }

    /**
     * The coin reward animation for score coins, counting the balance up to ScoreManager's score.
     */
    public static void showLoopDialog(Context context, double score, boolean cancelable) {
        // The balance shown is read from ScoreManager when newLoopDialog runs.
        LoopCriticalNewDialog dialog = newLoopDialog(score);
        dialog.setCancelable(cancelable);
        showDialog(((FragmentActivity) context).getSupportFragmentManager(), dialog, "loop_critical");
    }

    /**
     * Cancelable stays at the DialogFragment default, which is true.
     */
    public static void showLoopDialog(BaseActivity activity, FragmentManager fragmentManager, double score) {
        showDialog(fragmentManager, newLoopDialog(score), "loop_critical");
    }

    /**
     * What a packet gave: type 1 coins, 2 active points, 3 a card (name, picture and quality are
     * the card's). The claim may arrive after the sending page has closed, so state loss is
     * allowed.
     */
    public static void showReceiveCardDialog(FragmentManager fm, int type, String name, String picture, int quality) {
        showDialog(fm, RedChatReceiveDialog.newInstance(type, name, picture, quality), "RedChatReceiveDialog");
    }

    public static void showRuleDialog(FragmentManager fm, String rule) {
        // The title is fixed, and rule becomes the body.
        showDialog(fm, new TipDialog("活动规则", rule), "rule");
    }

    /**
     * The seven-day sign-in, drawn from the state that the server holds (app/getNewSigns). Signing
     * the sixth or seventh day (12 or 20 videos) makes that day's prize claimable.
     */
    public static void showSingInDialog(FragmentActivity activity) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // The dialog is built from the server's state each time, so reopening always goes
                // through a new request.
                SignInDialog dialog = new SignInDialog(bean.getSign(), bean.getTodaySign(), bean.getSupSign(), false);
                dialog.setListener(new SignInDialog.OnSignInListener() {
                    @Override
                    public void onSign(int watchTimes, SignResultBean signResultBean) {
                        // Only counts of 12 and 20 mark a prize, as set out in prizeClaimable.
                        prizeClaimable(watchTimes);
                        com.silas.toast.ToastUtil.show("签到成功");
                        // The server's total replaces the saved score before the screen refreshes.
                        SpScore.saveScore(signResultBean.getAllScore());
                        MyApplication.updateScore();
                        // The coin animation is skipped when signing gave no coins.
                        if (signResultBean.getRewardScore() > 0) showLoopDialog(activity, signResultBean.getRewardScore(), false);
                    }

                    @Override
                    public void onSupSign(int watchTimes, SignResultBean signResultBean) {
                        prizeClaimable(watchTimes);
                        com.silas.toast.ToastUtil.show("补签成功");
                        SpScore.saveScore(signResultBean.getAllScore());
                        MyApplication.updateScore();
                        if (signResultBean.getRewardScore() > 0) showLoopDialog(activity, signResultBean.getRewardScore(), false);
                        // Reopened through a fresh request so that the made-up day shows. onSign
                        // does not reopen.
                        showSingInDialog(activity);
                    }

                    @Override
                    public void onGiveUpSup() {
                        // On error nothing happens, and only a reply reopens the dialog.
                        MyHttpUtil.postWithToken(HttpAPI.URL_GIVE_UP_SUP, new HashMap<>())
                                .execute(new ClassCallBack<Result<SignDataBean>>() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(Result<SignDataBean> response, int id) {
                                        showSingInDialog(activity);
                                    }
                                });
                    }

                    @Override
                    public void onClose() {
                    }
                });
                showDialog(activity.getSupportFragmentManager(), dialog, "sign_in");
            }

            // When the signs can't be loaded, no dialog opens.
            @Override
            public void onError() {
            }
        });
    }

    private static void addRandomCoin(FragmentActivity activity) {
        // The random amount is added here first, and then the same amount is reported. Sound and
        // animation wait for the report's callback.
        double score = ScoreManager.getInstance().addRandomScore(activity);
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
            MediaPlayerUtil.playMusic(activity, R.raw.base_coin_drop);
            showLoopDialog(activity, score, false);
        });
    }

    private static LoopCriticalNewDialog newLoopDialog(double score) {
        // The current balance is read at build time and shown next to the reward amount.
        return new LoopCriticalNewDialog(new ScoreBean(score, ScoreManager.getInstance().getScore()), "开心收下");
    }

    private static void prizeClaimable(int watchTimes) {
        // 12 and 20 videos are the counts for the sixth and seventh days. Status 1 makes that
        // day's prize claimable, and any other count marks nothing.
        if (watchTimes == 12) {
            SignInManager.getInstance().saveStatusReceive6Days(1);
        } else if (watchTimes == 20) {
            SignInManager.getInstance().saveStatusReceive7Days(1);
        }
    }

    private static void showDialog(FragmentManager fm, DialogFragment dialog, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, tag);
        // Allowing state loss lets a dialog be added after the screen has saved its state, for
        // example from a late network reply. Such a dialog may not be restored afterwards.
        transaction.commitAllowingStateLoss();
    }
}
