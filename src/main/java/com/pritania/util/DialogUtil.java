package com.pritania.util;

/**
 * Opens the app's dialogs. Each show method adds its dialog to the given screen; the methods stand
 * in the alphabetical order of their names.
 */
public class DialogUtil {

    // ---------------------------------------------------------------- dialogs (issue 11) ----
    // The sign-in, coin and notice dialogs of com.pritania.dialog.

    /**
     * The seven-day sign-in, drawn from the state that the server holds (app/getNewSigns). Signing
     * the sixth or seventh day (12 or 20 videos) makes that day's prize claimable.
     */
    public static void showSingInDialog(androidx.fragment.app.FragmentActivity activity) {
        com.pritania.model.SignInModel.getInstance().getSigns(activity, new com.pritania.plugs.CommonCallBack<com.pritania.entity.SignDataBean>() {
            @Override
            public void onCallBack(com.pritania.entity.SignDataBean bean) {
                com.pritania.dialog.SignInDialog dialog = new com.pritania.dialog.SignInDialog(bean.getSign(), bean.getTodaySign(), bean.getSupSign(), false);
                dialog.setListener(new com.pritania.dialog.SignInDialog.OnSignInListener() {
                    @Override
                    public void onSign(int watchTimes, com.pritania.entity.SignResultBean signResultBean) {
                        prizeClaimable(watchTimes);
                        com.silas.toast.ToastUtil.show("签到成功");
                    }

                    @Override
                    public void onSupSign(int watchTimes, com.pritania.entity.SignResultBean signResultBean) {
                        prizeClaimable(watchTimes);
                        com.silas.toast.ToastUtil.show("补签成功");
                        showSingInDialog(activity);
                    }

                    @Override
                    public void onGiveUpSup() {
                        com.pritania.http.MyHttpUtil.postWithToken(com.pritania.http.HttpAPI.URL_GIVE_UP_SUP, new java.util.HashMap<>())
                                .execute(new com.sw.basiclib.http.ClassCallBack<com.sw.basiclib.http.Result<com.pritania.entity.SignDataBean>>() {
                                    @Override
                                    public void onError(okhttp3.Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(com.sw.basiclib.http.Result<com.pritania.entity.SignDataBean> response, int id) {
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

            @Override
            public void onError() {
            }
        });
    }

    private static void prizeClaimable(int watchTimes) {
        if (watchTimes == 12) {
            com.pritania.common.SignInManager.getInstance().saveStatusReceive6Days(1);
        } else if (watchTimes == 20) {
            com.pritania.common.SignInManager.getInstance().saveStatusReceive7Days(1);
        }
    }

    /**
     * The seventh day's prize: a skin of the user's choice, composed at once.
     */
    public static void showChoiceSkin(androidx.fragment.app.FragmentManager fragmentManager, int type) {
        com.pritania.common.SignInManager.getInstance().saveStatusReceive7Days(2);
        showCardComposeChoseCard(fragmentManager, type);
    }

    /**
     * Earning coins from the coin counter: a reward video (none with ads off), then random coins.
     */
    public static void showGetCoinDialog(androidx.fragment.app.FragmentActivity activity) {
        com.pritania.dialog.GetCoinDialog dialog = new com.pritania.dialog.GetCoinDialog("赚金币", "观看视频即可获得金币", "", 0, 0, "看视频领金币");
        dialog.setListener(new com.pritania.dialog.GetCoinDialog.Listener() {
            @Override
            public void onConfirm() {
                if (com.sw.basiclib.advertisement.config.AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(activity, 5, new com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(com.sw.basiclib.entity.SwRewardBean swRewardBean) {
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

    private static void addRandomCoin(androidx.fragment.app.FragmentActivity activity) {
        double score = com.pritania.common.ScoreManager.getInstance().addRandomScore(activity);
        com.pritania.model.ScoreModel.getInstance().addScore(activity, com.pritania.model.ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), com.pritania.model.ScoreModel.TYPE_SCORE_1, bean -> {
            MediaPlayerUtil.playMusic(activity, com.pritania.R.raw.base_coin_drop);
            showLoopDialog(activity, score, false);
        });
    }

    /**
     * The coin reward animation for score coins, counting the balance up to ScoreManager's score.
     */
    public static void showLoopDialog(android.content.Context context, double score, boolean cancelable) {
        com.pritania.dialog.LoopCriticalNewDialog dialog = newLoopDialog(score);
        dialog.setCancelable(cancelable);
        showDialog(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), dialog, "loop_critical");
    }

    public static void showLoopDialog(com.pritania.BaseActivity activity, androidx.fragment.app.FragmentManager fragmentManager, double score) {
        showDialog(fragmentManager, newLoopDialog(score), "loop_critical");
    }

    private static com.pritania.dialog.LoopCriticalNewDialog newLoopDialog(double score) {
        return new com.pritania.dialog.LoopCriticalNewDialog(new com.pritania.entity.ScoreBean(score, com.pritania.common.ScoreManager.getInstance().getScore()), "开心收下");
    }

    /**
     * A notice with a confirm button; the callback, if any, runs on confirm.
     */
    public static void showFreeDialog(android.content.Context context, String content, String confirm, com.pritania.plugs.CallBack callBack) {
        com.pritania.dialog.FreeDialog dialog = new com.pritania.dialog.FreeDialog(content, confirm);
        dialog.setListener(new com.pritania.dialog.FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callBack != null) {
                    callBack.call(null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), dialog, "free");
    }

    private static void showDialog(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.DialogFragment dialog, String tag) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }
    // ------------------------------------------------------------ end of dialogs (issue 11) ----

    // ---------------------------------------------------------------- chat/home (red chat, home, mine)

    /**
     * 红包领取结果：type 1 金币 2 活跃度 3 卡片（name、picture、quality 为卡片的）
     * 领取可能在发红包的页面关闭时到达，所以允许状态丢失
     */
    public static void showReceiveCardDialog(androidx.fragment.app.FragmentManager fm, int type, String name, String picture, int quality) {
        fm.beginTransaction().add(com.pritania.core.red_chat.dialog.RedChatReceiveDialog.newInstance(type, name, picture, quality), "RedChatReceiveDialog").commitAllowingStateLoss();
    }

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
