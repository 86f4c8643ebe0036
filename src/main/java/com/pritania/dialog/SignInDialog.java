/*
 * Shows a seven-day sign-in panel as a dialog and turns clicks on its confirm button into either a
 * normal sign-in or a make-up sign-in, each earned by reaching a count of rewarded video views.
 * The constructor seeds four state fields. onCreateView binds the views, then initView paints the
 * day markers, progress bar and texts, and initAction picks the confirm handler for the same
 * state. A click runs initSign or initSupSign, which may play a reward video when AdConfig.OPEN_AD
 * is on and then add one to a watch counter kept by SignInManager. Once the counter reaches the
 * day's threshold, the action is submitted through SignInModel; below it, querySignData refetches
 * the state, reassigns the fields and repaints. Results go to the OnSignInListener given to
 * setListener, and a RefreshSignInEvent on the event bus also triggers the refetch.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.RefreshSignInEvent;
import com.pritania.event.SignInEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */
public class SignInDialog extends DialogFragment {

    /**
     * Receives the outcome of every user action: sign, make-up sign, give-up and close. Click
     * handlers and model callbacks call it directly, so setListener has to be called before the
     * dialog is shown and the user can tap anything.
     */
    private OnSignInListener mOnSignInListener;
    /**
     * 连续签到天数
     */
    private int signDays;
    /**
     * 是否补签
     */
    private boolean supSign;
    /**
     * 今日是否签到
     */
    private boolean todaySign;
    /**
     * 为true时第六天奖励为兑换大礼包
     */
    private boolean sixHasExchange;
    /**
     * 第1-6天的未领取标记
     */
    private ImageView ivSignSnDay1NotGet, ivSignSnDay2NotGet, ivSignSnDay3NotGet, ivSignSnDay4NotGet, ivSignSnDay5NotGet, ivSignSnDay6NotGet;
    /**
     * 第1-6天的签到状态
     */
    private ImageView tvSignInStatus1, tvSignInStatus2, tvSignInStatus3, tvSignInStatus4, tvSignInStatus5, tvSignInStatus6;
    /**
     * 第1-6天的奖励文字
     */
    private TextView tvSignIn1, tvSignIn2, tvSignIn3, tvSignIn4, tvSignIn5, tvSignIn6;
    /**
     * Shows watched videos against the current day's threshold. initView sets both max and
     * progress on every repaint, so the bar always reflects SignInManager's counters and never its
     * own earlier value.
     */
    private ProgressBar progressBar;
    /**
     * Clickable container of the confirm label. initAction replaces its single click listener on
     * every call, so the handler always belongs to the most recent state.
     */
    private RelativeLayout rlSignInConfirm;
    /**
     * Confirm label, text under the progress bar, underlined give-up link (make-up mode only) and
     * task title, in that order.
     */
    private TextView tvSignInConfirm, tvSignDesc, tvGiveUpSup, tvSignText;
    //第7天
    private ImageView ivSignInDay7, ivSignInDay7Get;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * dialog. The four state fields are not written to an arguments bundle, so an instance built
     * this way starts at signDays 0 with all flags false and paints the not-yet-signed first-day
     * state until querySignData or a RefreshSignInEvent fills in the real values.
     */
    public SignInDialog() {

    }

    /**
     * signDays is the consecutive-day count. In make-up mode initView and initAction handle 1 to
     * 6, after today's sign-in 1 to 7, and before it 0 to 6. Any other value matches no switch
     * case, so the layout keeps its inflated defaults and the confirm button gets no listener.
     * sixHasExchange is read only here and in onCreateView and is never refreshed by
     * querySignData.
     */
    public SignInDialog(int signDays, boolean todaySign, boolean supSign, boolean sixHasExchange) {
        this.signDays = signDays;
        this.todaySign = todaySign;
        this.supSign = supSign;
        this.sixHasExchange = sixHasExchange;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style passed to setStyle must be set in onCreate, before the dialog is built in
        // onCreateDialog; setting it later does not affect a dialog that already exists.
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // whole life. onRefreshSignInEvent can therefore still fire while the dialog window is
        // hidden during a reward video.
        EventBusHelper.register(this);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events posted during teardown from reaching a
        // fragment whose views are going away.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Builds and binds the view tree, applies the sixth-day variant once, then paints state and
     * wires actions. Every view field used later by initView, initAction and querySignData is
     * assigned here, so none of those may run before this method.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame. onStart sets the same background again along with the window size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        // Day seven has its own large icon and claimed-state overlay instead of the marker, status
        // and text triple used for days one to six. initView swaps their images in a few cases and
        // never restores them.
        ivSignInDay7 = view.findViewById(R.id.iv_sign_in_day7);
        ivSignInDay7Get = view.findViewById(R.id.iv_sign_get_state);

        // The not-yet-claimed badges for days one to six. initView hides the ones for days the
        // user has reached.
        ivSignSnDay1NotGet = view.findViewById(R.id.iv_sign_in_day1_not_get);
        ivSignSnDay2NotGet = view.findViewById(R.id.iv_sign_in_day2_not_get);
        ivSignSnDay3NotGet = view.findViewById(R.id.iv_sign_in_day3_not_get);
        ivSignSnDay4NotGet = view.findViewById(R.id.iv_sign_in_day4_not_get);
        ivSignSnDay5NotGet = view.findViewById(R.id.iv_sign_in_day5_not_get);
        ivSignSnDay6NotGet = view.findViewById(R.id.iv_sign_in_day6_not_get);

        // Per-day status images. initView picks between the signed image and the make-up image and
        // shows them for the days already covered.
        tvSignInStatus1 = view.findViewById(R.id.tv_sign_in_day1_status);
        tvSignInStatus2 = view.findViewById(R.id.tv_sign_in_day2_status);
        tvSignInStatus3 = view.findViewById(R.id.tv_sign_in_day3_status);
        tvSignInStatus4 = view.findViewById(R.id.tv_sign_in_day4_status);
        tvSignInStatus5 = view.findViewById(R.id.tv_sign_in_day5_status);
        tvSignInStatus6 = view.findViewById(R.id.tv_sign_in_day6_status);

        // Per-day reward labels. Only day six's text is set in code, below; the others keep their
        // layout text and only their color is changed.
        tvSignIn1 = view.findViewById(R.id.tv_sign_in_day1_show);
        tvSignIn2 = view.findViewById(R.id.tv_sign_in_day2_show);
        tvSignIn3 = view.findViewById(R.id.tv_sign_in_day3_show);
        tvSignIn4 = view.findViewById(R.id.tv_sign_in_day4_show);
        tvSignIn5 = view.findViewById(R.id.tv_sign_in_day5_show);
        tvSignIn6 = view.findViewById(R.id.tv_sign_in_day6_show);

        progressBar = view.findViewById(R.id.progressBar);
        rlSignInConfirm = view.findViewById(R.id.rl_sign_in_confirm);
        tvSignInConfirm = view.findViewById(R.id.tv_sign_in_confirm);
        tvSignDesc = view.findViewById(R.id.tv_sign_desc);
        tvGiveUpSup = view.findViewById(R.id.tv_sign_in_give_up_sup);
        tvSignText = view.findViewById(R.id.tv_sign_text);

        // Paint.setFlags replaces the whole flag set, so after this call the link's paint carries
        // only the underline flag.
        tvGiveUpSup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The close button and the day-six gift icon are local because they are touched only in
        // this method.
        ImageView ivClose = view.findViewById(R.id.iv_sign_in_close);
        ImageView ivSignGift6 = view.findViewById(R.id.iv_sign_gift_6);
        // Decided once per view creation. A later querySignData repaint does not revisit this, so
        // the day-six icon and label stay as chosen here for the dialog's life.
        if (sixHasExchange) {
            ivSignGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_5);
            tvSignIn6.setText("兑换大礼包");
        } else {
            ivSignGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_6);
            tvSignIn6.setText(Constant.moneyString);
        }
        // Paint first, then wire the button. Both read the same fields and SignInManager state, so
        // they stay consistent as long as nothing changes in between. The close handler is set
        // outside initAction because it is the same in every state.
        initView();
        initAction();
        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // The listener runs before the dismiss. If it throws, for example because
                // setListener was never called, the exception is printed and the dialog stays open
                // instead of crashing the app.
                try {
                    mOnSignInListener.onClose();
                    SignInDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Chooses the confirm button's handler in three tiers. In make-up mode the choice depends on
     * signDays; after today's sign-in on whether signDays is 6, 7 or other; otherwise on signDays
     * again. Each branch sets exactly one listener, replacing any earlier one. The give-up link
     * gets its listener only in make-up mode and is not cleared in the other branches, where
     * initView hides it instead.
     */
    private void initAction() {
        if (supSign) {
            //完成补签
            tvGiveUpSup.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Dismisses first and only then hands control to the listener, so whatever
                    // onGiveUpSup shows appears after this dialog is gone.
                    SignInDialog.this.dismissAllowingStateLoss();
                    mOnSignInListener.onGiveUpSup();
                }
            });
            // The video thresholds here must match the progress maxima in initView's make-up
            // branch: days 1 to 3 need 5 views, day 4 needs 10, day 5 needs 12 and day 6 needs 20.
            // For example, signDays 4 binds initSupSign(10) while initView sets the bar's max to
            // 10, so the tenth counted view submits the make-up.
            switch (signDays) {
                case 1:
                    //点击补签第二天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 2:
                    //点击补签第三天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);

                        }
                    });
                    break;
                case 3:
                    //点击补签第四天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 4:
                    //点击补签第5天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(10);
                        }
                    });
                    break;
                case 5:
                    //点击补签第6天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(12);
                        }
                    });
                    break;
                case 6:
                    //点击补签第7天
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(20);
                        }
                    });
                    break;
            }
        } else {
            if (todaySign) {
                //今天已签到
                if (signDays == 6) {
                    // Reads the sixth-day reward status twice from SignInManager. Any value other
                    // than 0 or 2 opens the exchange screen; 0 or 2 only shows a toast. initView
                    // uses the same test for the button label, so label and action agree.
                    if (SignInManager.getInstance().getStatusReceive6Days() != 0 && SignInManager.getInstance().getStatusReceive6Days() != 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                SignInDialog.this.dismissAllowingStateLoss();
                                // The dialog is dismissed before the activity starts, so the user
                                // goes back to the screen that opened the dialog, not to this
                                // panel.
                                MoneyExchangeInfoActivity.start(getContext());
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // The toast text follows the sixth-day variant: the exchange
                                // variant reports that today is already signed, the other reports
                                // that the reward was already claimed.
                                ToastUtil.show(sixHasExchange ? "今日已签到" : "已经领过点券啦");
                            }
                        });
                    }
                } else if (signDays == 7) {
                    // Same status rule as day six but using the seventh-day status: anything
                    // except 0 or 2 opens the choice dialog, passing 3 unchanged; otherwise a
                    // toast is shown.
                    if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                SignInDialog.this.dismissAllowingStateLoss();
                                DialogUtil.showChoiceSkin(getFragmentManager(), 3);
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                ToastUtil.show("已经选过皮肤啦");
                            }
                        });
                    }
                } else {
                    // Days 1 to 5 after today's sign-in have nothing left to do, so the button
                    // only shows a toast.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            ToastUtil.show("今日已签到");
                        }
                    });
                }
            } else {
                // Normal-sign thresholds: days 0 to 3 need 1 view, day 4 needs 10, day 5 needs 12
                // and day 6 needs 20. These match the maxima set in initView's not-signed branch.
                // Cases 0 and 1 bind the same call; both stay listed to keep one case per day.
                switch (signDays) {
                    case 0:
                        //点击直接签到
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });

                        break;
                    case 1:
                        //点击签到第二天
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 2:
                        //点击签到第三天
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 3:
                        //点击签到第四天
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 4:
                        //点击签到第五天
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(10);
                            }
                        });
                        break;
                    case 5:
                        //点击签到第六天
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(12);
                            }
                        });
                        break;
                    case 6:
                        //点击签到第七天
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View view) {
                                    MoneyExchangeInfoActivity.start(getContext());
                                }
                            });
                        } else {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View view) {
                                    initSign(20);
                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * Counts one view toward a normal sign-in and submits once the count reaches watchTimes. The
     * counter lives in SignInManager and is not reset here, so views from earlier openings still
     * count. For example, with watchTimes 10 and a stored count of 9, the next reward makes it 10
     * and the sign-in is submitted. With a count of 3 it becomes 4, and querySignData repaints the
     * text to show 6 views left.
     */
    private void initSign(int watchTimes) {
        if (AdConfig.OPEN_AD) {//true请求广告，false直接赠送
            // The dialog is hidden while the reward video plays. onReward and onAdShow bring it
            // back. If the ad fails, onError brings it back.
            getDialog().hide();
            // The first argument supplies the activity the ad is shown on, and 89 is passed
            // unchanged as the request id. All follow-up work happens in the callbacks below, on
            // whatever thread the ad helper uses.
            MediaPlayerUtil.showRewardVideoAd(getActivity(), 89, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward(SwRewardBean rewardBean) {
                    // getDialog returns null once the fragment has been dismissed or destroyed
                    // during the video, so the check keeps the reward path from throwing in that
                    // case.
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                    // The count goes up only in onReward. An ad that fails or closes without a
                    // reward leaves the count as it was.
                    SignInManager.getInstance().addSignInVideosTimes();
                    if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                        // On success the local sign state is updated and announced before the
                        // dialog closes, so other screens can refresh. On error nothing happens:
                        // the dialog stays open, and the view just counted is kept.
                        SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean signResultBean) {
                                // The local state update comes before the SignInEvent post, so
                                // subscribers that read SignInManager see the new state.
                                SignInManager.getInstance().signIn(getActivity());
                                EventBusHelper.post(new SignInEvent());
                                //点亮签到对应的球
                                if (BallManager.getInstance().getBallStatus(6) == 0) {
                                    BallManager.getInstance().saveBallStatus(6, 1);
                                    EventBusHelper.post(new BallStatusEvent());
                                }
                                SignInDialog.this.dismissAllowingStateLoss();
                                // The listener receives the threshold that was met, not the raw
                                // counter, along with the server's result.
                                mOnSignInListener.onSign(watchTimes, signResultBean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // Below the threshold nothing is submitted. The refetch reassigns the
                        // fields and repaints, so the progress bar and the remaining count move on
                        // by one.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean rewardInfoBean) {
                    // The isShowing check keeps show from being called again when the dialog is
                    // already visible, since both this callback and onReward bring it back.
                    if (getDialog() != null && !getDialog().isShowing()) {
                        getDialog().show();
                    }
                }

                @Override
                public void onError(String msg) {
                    // A failed ad adds nothing to the count. The dialog is only made visible again
                    // so the user can retry.
                    if (getDialog() != null && !getDialog().isShowing()) {
                        getDialog().show();
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdComplete() {

                }
            });
        } else {
            // With ads off, each click counts as one view. A threshold of 10 therefore takes ten
            // clicks, with a refetch and repaint after each of the first nine.
            SignInManager.getInstance().addSignInVideosTimes();
            if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                // Same success and failure handling as the ad path above. The two must be kept in
                // step when either one changes.
                SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean signResultBean) {
                        SignInManager.getInstance().signIn(getActivity());
                        EventBusHelper.post(new SignInEvent());
                        //点亮签到对应的球
                        if (BallManager.getInstance().getBallStatus(6) == 0) {
                            BallManager.getInstance().saveBallStatus(6, 1);
                            EventBusHelper.post(new BallStatusEvent());
                        }
                        SignInDialog.this.dismissAllowingStateLoss();
                        mOnSignInListener.onSign(watchTimes, signResultBean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }

        }

    }

    /**
     * The make-up version of initSign, using its own counter in SignInManager and request id 90.
     * On success it only dismisses and calls onSupSign; unlike a normal sign it does not update
     * SignInManager's sign state, post a SignInEvent or touch the ball status.
     */
    private void initSupSign(int supWatchTimes) {
        if (AdConfig.OPEN_AD) {//true请求广告，false直接赠送
            // Hidden while the video plays and shown again by onReward, onAdShow or onError below,
            // in the same way as in initSign.
            getDialog().hide();
            MediaPlayerUtil.showRewardVideoAd(getActivity(), 90, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward(SwRewardBean rewardBean) {
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                    // Make-up views use a separate counter from normal sign-in views, so progress
                    // in one mode never counts toward the other.
                    SignInManager.getInstance().addSupSignInVideosTimes();
                    if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                        SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean signResultBean) {
                                // As in initSign, the dialog closes before the listener runs, and
                                // the listener receives the threshold, not the count.
                                SignInDialog.this.dismissAllowingStateLoss();
                                mOnSignInListener.onSupSign(supWatchTimes, signResultBean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // Below the make-up threshold, the refetch repaints the remaining count.
                        // For example, a count of 2 against 5 shows 3 more videos.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean rewardInfoBean) {
                    if (getDialog() != null && !getDialog().isShowing()) {
                        getDialog().show();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getDialog() != null && !getDialog().isShowing()) {
                        getDialog().show();
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdComplete() {

                }
            });
        } else {
            // With ads off, each click counts one make-up view directly, with no window hiding.
            SignInManager.getInstance().addSupSignInVideosTimes();

            if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean signResultBean) {
                        SignInDialog.this.dismissAllowingStateLoss();
                        mOnSignInListener.onSupSign(supWatchTimes, signResultBean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }

    }

    /**
     * Paints the panel from signDays, supSign, todaySign and SignInManager's counters. Every case
     * rewrites all six not-claimed badges, all six status images with their visibility, and all
     * six label colors. A repaint from querySignData therefore fully replaces the previous state,
     * except for the day-seven images, which are only ever set and never restored. The pattern
     * shows badges hidden up to the reached day and status images visible for days already signed.
     */
    private void initView() {
        if (supSign) {
            //完成补签
            tvSignInConfirm.setText("完成补签任务");
            tvGiveUpSup.setVisibility(View.VISIBLE);
            tvSignText.setText("补签任务");
            // Each case's progress maximum equals the threshold that initAction passes to
            // initSupSign for the same signDays.
            switch (signDays) {
                case 1:
                    //补签第二天
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // The remaining count is the maximum minus the make-up counter. For example, a
                    // counter of 3 shows 2 in the colored span; at 5 or more the success text is
                    // shown instead. Html.fromHtml renders the font tag so only the number is
                    // colored.
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));

                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // Days one and two count as reached: day one is already signed and day two is
                    // the one being made up. Later days keep their not-claimed badge.
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay6NotGet.setVisibility(View.VISIBLE);

                    // Day two, the day being made up, gets the make-up image; day one gets the
                    // signed image. Days three to six still get the signed image assigned but are
                    // hidden, so a repaint cannot leave a stale make-up image behind.
                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.GONE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.GONE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    // Every label gets the same default color in every case. Only the visibility
                    // and images of the markers differ between days.
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));


                    break;
                case 2:
                    //点击补签第三天
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));

                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.GONE);
                    ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus3.setVisibility(View.VISIBLE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.GONE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));

                    break;
                case 3:
                    //点击补签第四天
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));

                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.GONE);
                    ivSignSnDay4NotGet.setVisibility(View.GONE);
                    ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignSnDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus4.setVisibility(View.VISIBLE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));

                    break;
                case 4:
                    //点击补签第5天
                    progressBar.setMax(10);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (10 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (10 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));

                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.GONE);
                    ivSignSnDay4NotGet.setVisibility(View.GONE);
                    ivSignSnDay5NotGet.setVisibility(View.GONE);
                    ivSignSnDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus5.setVisibility(View.VISIBLE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));

                    break;
                case 5:
                    //点击补签第6天
                    progressBar.setMax(12);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (12 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (12 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));

                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.GONE);
                    ivSignSnDay4NotGet.setVisibility(View.GONE);
                    ivSignSnDay5NotGet.setVisibility(View.GONE);
                    ivSignSnDay6NotGet.setVisibility(View.GONE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.VISIBLE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus6.setVisibility(View.VISIBLE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));

                    break;
                case 6:
                    //点击补签第7天
                    progressBar.setMax(20);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (20 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#C94EE2\">" + (20 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    // These are the only calls in make-up mode that touch the day-seven views, and
                    // nothing later in the dialog's life changes them back.
                    ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);
                    ivSignInDay7.setImageResource(R.mipmap.ic_sup_sign_in_day7);
                    ivSignSnDay1NotGet.setVisibility(View.GONE);
                    ivSignSnDay2NotGet.setVisibility(View.GONE);
                    ivSignSnDay3NotGet.setVisibility(View.GONE);
                    ivSignSnDay4NotGet.setVisibility(View.GONE);
                    ivSignSnDay5NotGet.setVisibility(View.GONE);
                    ivSignSnDay6NotGet.setVisibility(View.GONE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);
                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);
                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);
                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.VISIBLE);
                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.VISIBLE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
            }

        } else {
            // Hides the give-up link in both normal sub-branches, so its listener, if bound
            // earlier, cannot be reached.
            tvGiveUpSup.setVisibility(View.GONE);
            tvSignText.setText("签到任务");
            if (todaySign) {
                //今天已签到
                tvSignInConfirm.setText("已签到");
                // After today's sign-in the bar is forced to a full 1 of 1, whatever the counters
                // hold.
                progressBar.setMax(1);
                progressBar.setProgress(1);
                tvSignDesc.setText("今日已签到");
                // In this branch signDays has already been bumped by today's sign, so case 1 means
                // only day one is done.
                switch (signDays) {
                    case 1:
                        //签到成功第一天
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.GONE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));

                        break;
                    case 2:
                        // Two days signed: the first two badges are hidden and the first two
                        // status images are shown.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 3:
                        // Three days signed, with the same per-day layout pattern.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 4:
                        // Four days signed.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 5:
                        // Five days signed. Only day six still shows its badge.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 6:
                        //第六天点券领取状态
                        if (SignInManager.getInstance().getStatusReceive6Days() != 0 && SignInManager.getInstance().getStatusReceive6Days() != 2) {
                            tvSignInConfirm.setText(sixHasExchange ? "去签到" : "去领点券");
                        } else {
                            tvSignInConfirm.setText(sixHasExchange ? "今日已签到" : "已领点券");
                        }
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 7:
                        // The label is first set for the skin variant and then overwritten when
                        // Constant.IS_SKIN is false, so the second call decides what is shown.
                        if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                            tvSignInConfirm.setText("去选皮肤");
                            if (!Constant.IS_SKIN) {
                                tvSignInConfirm.setText("去选商品");
                            }
                        } else {
                            tvSignInConfirm.setText("已选皮肤");
                            if (!Constant.IS_SKIN) {
                                tvSignInConfirm.setText("已选商品");
                            }
                        }
                        // Switches both day-seven images to their completed and claimed forms.
                        // They stay that way for the rest of the dialog's life.
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_complete_day7);
                        ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                }
            } else {
                //未签到
                if (!AdConfig.OPEN_AD) {
                    ViewUtils.setDrawLeft(getContext(), R.color.transparent, tvSignInConfirm);
                    tvSignDesc.setVisibility(View.GONE);
                }
                // One label for every not-yet-signed day, except that day six's status-1 case
                // below overwrites it.
                tvSignInConfirm.setText("立即签到");
                // Here signDays counts days completed before today. Case 0 paints the first-ever
                // sign, and the not-claimed badge of the day about to be signed is already hidden.
                switch (signDays) {
                    case 0:
                        //还未签到
                        progressBar.setMax(1);
                        // With a maximum of 1, a counter of 0 shows the offer text and a counter
                        // of 1 or more shows the signed text. The numbers inside the offer strings
                        // are fixed literals; they are not taken from the sign result.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">1</font>次视频即可获得金币*<font color=\"#C94EE2\">" + 288 + "</font>"));

                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        // Only day one's badge is hidden, because day one is the day being
                        // offered; no status image is shown yet.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.GONE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.GONE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 1:
                        //点击签到第二天
                        progressBar.setMax(1);
                        // Day two offer. The threshold of 1 matches initSign(1) bound in
                        // initAction.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">1</font>次视频即可获得活跃度*<font color=\"#C94EE2\">" + 20 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        // Day one is shown as signed, and the badges for days one and two are
                        // hidden.
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.GONE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 2:
                        //点击签到第三天
                        progressBar.setMax(1);
                        // Day three offer, again one view.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">1</font>次视频即可获得金币*<font color=\"#C94EE2\">888</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 3:
                        //点击签到第四天
                        progressBar.setMax(1);
                        // Day four offer, one view.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">1</font>次视频即可获得活跃度*<font color=\"#C94EE2\">" + 50 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 4:
                        //点击签到第五天
                        progressBar.setMax(10);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (10 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">" + (10 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#C94EE2\">福利大礼包</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.VISIBLE);
                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 5:
                        //点击签到第六天
                        progressBar.setMax(12);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (12 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            // The reward named in the text follows the sixth-day variant, matching
                            // the label set in onCreateView.
                            if (!sixHasExchange) {
                                tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#C94EE2\">" + Constant.moneyString + "</font>"));

                            } else {
                                tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#C94EE2\">兑换大礼包</font>"));
                            }
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 6:
                        // Status exactly 1 matches the branch in initAction that opens the
                        // exchange screen. The bar is forced full and the label names that action
                        // instead of a sign-in.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            //完成补签
                            progressBar.setMax(1);
                            progressBar.setProgress(1);
                            tvSignDesc.setText("补签完成，去领点券吧");
                            tvSignInConfirm.setText("去领点券");
                        } else {
                            // Otherwise day seven needs 20 views. For example, a counter of 12
                            // shows 8 remaining.
                            progressBar.setMax(20);
                            progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                            if (20 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                                // Constant.IS_SKIN picks between two wordings of the day-seven
                                // reward, as it does for the signed-today label.
                                if (Constant.IS_SKIN) {
                                    tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#C94EE2\">高级自选皮肤</font>"));
                                } else {
                                    tvSignDesc.setText(Html.fromHtml("观看<font color=\"#C94EE2\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#C94EE2\">高级自选商品</font>"));
                                }
                            } else {
                                tvSignDesc.setText(Html.fromHtml("已签到"));
                            }
                        }

                        // Only the claimed overlay is swapped here; the main day-seven icon keeps
                        // whatever image it already has.
                        ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);
                        ivSignSnDay1NotGet.setVisibility(View.GONE);
                        ivSignSnDay2NotGet.setVisibility(View.GONE);
                        ivSignSnDay3NotGet.setVisibility(View.GONE);
                        ivSignSnDay4NotGet.setVisibility(View.GONE);
                        ivSignSnDay5NotGet.setVisibility(View.GONE);
                        ivSignSnDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);
                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);
                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);
                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);
                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);
                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                }

            }
        }

    }

    /**
     * Runs each time the dialog starts, after the window exists, so the size and dim set here win
     * over the theme's values.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics come from the host activity's default display; the code assumes the
        // fragment is attached at this point.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //定义dialog view的显示位置
        lp.gravity = Gravity.CENTER;
        // Multiplying by 1 gives the full screen width in pixels. For example, a width of 1080
        // gives a 1080-pixel-wide dialog.
        lp.width = dm.widthPixels * 1; //定义dialog view的宽度为屏幕宽度的 1
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //定义dialog view的高度为自适应View的大小
        // dimAmount ranges from 0 (no dimming) to 1 (fully dark), so 0.8 darkens what is behind
        // the dialog heavily.
        lp.dimAmount = 0.8f; //设置背景变暗程度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Stores the single receiver of results. A later call replaces the earlier one.
     */
    public void setListener(OnSignInListener onSignInListener) {
        mOnSignInListener = onSignInListener;
    }

    /**
     * onSign and onSupSign run after the dialog has been dismissed and receive the threshold that
     * was met together with the server result. onGiveUpSup also runs after the dismiss; onClose
     * runs before it.
     */
    public interface OnSignInListener {
        void onSign(int watchTimes, SignResultBean signResultBean);

        void onSupSign(int watchTimes, SignResultBean signResultBean);

        void onGiveUpSup();

        void onClose();
    }

    /**
     * Fetches the current sign data and repaints from it. The getContext check drops a reply that
     * arrives after the fragment has detached, since initView needs a context for colors. Only
     * three fields are refreshed; sixHasExchange and the day-six icon stay as they were. On error
     * nothing changes, and the panel keeps its last state.
     */
    private void querySignData() {
        SignInModel.getInstance().getSigns(getContext(), new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean signDataBean) {
                if (getContext() == null) {
                    return;
                }
                signDays = signDataBean.getSign();
                supSign = signDataBean.getSupSign();
                todaySign = signDataBean.getTodaySign();
                // initAction runs before initView here, the reverse of onCreateView. Neither reads
                // anything the other writes, so the order does not change the result.
                initAction();
                initView();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Delivered on the main thread, so the refetch's repaint happens on the UI thread whichever
     * thread posted the event. Any code may post the event to force a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignInEvent(RefreshSignInEvent refreshSignInEvent) {
        querySignData();
    }
}
