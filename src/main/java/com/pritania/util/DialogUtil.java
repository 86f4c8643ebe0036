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
                        com.sw.basiclib.cache.score.SpScore.saveScore(signResultBean.getAllScore());
                        com.pritania.MyApplication.updateScore();
                        if (signResultBean.getRewardScore() > 0) showLoopDialog(activity, signResultBean.getRewardScore(), false);
                    }

                    @Override
                    public void onSupSign(int watchTimes, com.pritania.entity.SignResultBean signResultBean) {
                        prizeClaimable(watchTimes);
                        com.silas.toast.ToastUtil.show("补签成功");
                        com.sw.basiclib.cache.score.SpScore.saveScore(signResultBean.getAllScore());
                        com.pritania.MyApplication.updateScore();
                        if (signResultBean.getRewardScore() > 0) showLoopDialog(activity, signResultBean.getRewardScore(), false);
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

    // ---------------------------------------------------------------- card compose

    /**
     * 选择皮肤直接合成: from 1 天天领好礼, 2 7天登录宝, 3 好评奖励
     */
    public static void showCardComposeChoseCard(androidx.fragment.app.FragmentManager fm, int from) {
        com.pritania.core.card_compose.dialog.CardComposeChoiceCardDialog dialog = new com.pritania.core.card_compose.dialog.CardComposeChoiceCardDialog(from);
        dialog.setCancelable(false);
        fm.beginTransaction().add(dialog, "CardComposeChoiceCardDialog").commitAllowingStateLoss();
    }
    // ------------------------------------------------------------ end of card compose ----

    // ---------------------------------------------------------------- chat/home (red chat, home, mine)

    /**
     * 发卡片红包时选择卡片；选中后发出 RedChatChoiceCardEvent
     */
    public static void showChoiceCard(androidx.fragment.app.FragmentManager fm) {
        new com.pritania.core.red_chat.dialog.RedChatChoiceCardDialog().show(fm, "RedChatChoiceCardDialog");
    }

    /**
     * 红包领取结果：type 1 金币 2 活跃度 3 卡片（name、picture、quality 为卡片的）
     * 领取可能在发红包的页面关闭时到达，所以允许状态丢失
     */
    public static void showReceiveCardDialog(androidx.fragment.app.FragmentManager fm, int type, String name, String picture, int quality) {
        fm.beginTransaction().add(com.pritania.core.red_chat.dialog.RedChatReceiveDialog.newInstance(type, name, picture, quality), "RedChatReceiveDialog").commitAllowingStateLoss();
    }

    /**
     * 好评指引：如何在应用商店留下五星好评
     */
    public static void showGoodCommentGuideDialog(com.pritania.BaseActivity activity) {
        new com.pritania.dialog.FreeDialog("1.点击【前往评论】打开应用商店<br/>2.粘贴已复制的好评并打五星<br/>3.停留5秒以上后返回领取奖励", "知道了")
                .show(activity.getSupportFragmentManager(), "GoodCommentGuideDialog");
    }

    /**
     * 福利兑换金币不足：看视频赚金币（关闭广告时直接得金币），pid 为想兑换的商品
     */
    public static void showGetScoreDialog(com.pritania.BaseActivity activity, String content, String pid, com.pritania.entity.Product product, boolean cancelable) {
        com.pritania.dialog.GetCoinDialog dialog = new com.pritania.dialog.GetCoinDialog("金币不足", content, product.getName() + "需要" + product.getAmount() + "金币", 0, 0, "看视频赚金币");
        dialog.setCancelable(cancelable);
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
        showDialog(activity.getSupportFragmentManager(), dialog, "get_score");
    }

    /**
     * 福利兑换活跃度不足：说明还差多少活跃度（html）
     */
    public static void showGetActiveDialog(com.pritania.BaseActivity activity, com.pritania.entity.Product product, String pid, String html, boolean cancelable) {
        showFreeDialog(activity, html, "知道了", null);
    }

    /**
     * 兑换确认：确定后回调 callBack
     */
    public static void showExchangeTipDialog(android.content.Context context, int type, String img, String name, String confirm, com.pritania.plugs.CallBack callBack) {
        showFreeDialog(context, "确定兑换<br/>" + name + "？", confirm, callBack);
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

    // ---------------------------------------------------------------- collect/level (card collect, clock-in, user level)

    /**
     * Restarting the clock-in with another skin; the callback runs on confirm.
     */
    public static void showClockInChangeSkinDialog(androidx.fragment.app.FragmentManager fm, com.pritania.plugs.NormalCallBack callBack) {
        com.pritania.dialog.FreeDialog dialog = new com.pritania.dialog.FreeDialog("更换皮肤后当前打卡进度将清零，确定更换吗？", "确定更换");
        dialog.setListener(new com.pritania.dialog.FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                callBack.onCall();
            }

            @Override
            public void onCancel() {
            }
        });
        fm.beginTransaction().add(dialog, "clock_in_change_skin").commitAllowingStateLoss();
    }

    /**
     * The reward needs a higher user level: confirm opens the user level screen.
     */
    public static void showLevelWarnDialog(com.pritania.BaseActivity activity) {
        com.pritania.dialog.FreeDialog dialog = new com.pritania.dialog.FreeDialog(String.format("您当前等级为LV%d，升级后才能领取奖励哦~", com.pritania.core.level.SpLevel.getUserLevel()), "去升级");
        dialog.setListener(new com.pritania.dialog.FreeDialog.Listener() {
            @Override
            public void onConfirm() {
                activity.startActivity(new android.content.Intent(activity, com.pritania.core.level.UserLevelActivity.class));
            }

            @Override
            public void onCancel() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "level_warn").commitAllowingStateLoss();
    }

    public static void showRuleDialog(androidx.fragment.app.FragmentManager fm, String rule) {
        fm.beginTransaction().add(new com.pritania.dialog.TipDialog("活动规则", rule), "rule").commitAllowingStateLoss();
    }
    // ------------------------------------------------------------ end of collect/level ----
}
