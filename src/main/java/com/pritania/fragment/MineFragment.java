/*
 * The profile tab. refresh reads the stored user, music, level and daily-task state and redraws
 * the whole tab. It runs on each onResume, after a login event, and after a task's video or claim.
 * onViewClicked dispatches every tapped view id after a fast-click guard. The daily tasks go
 * through reward videos and the score model, and guest binding goes through the account endpoint
 * and Wechat authorization. The fragment registers on the event bus in initLayout and unregisters
 * in onDestroy, so events are delivered between those two calls.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.cache.music.SpMusic;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.core.comment.GoodCommentEvent;
import com.pritania.core.comment.GoodCommentTimeEvent;
import com.pritania.core.comment.ShowGoodCommentDialog;
import com.pritania.core.comment.SpReception;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.core.level.SpLevel;
import com.pritania.core.level.UserLevelActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.login.LoginViewModel;
import com.pritania.core.user.dialog.BindingDialog;
import com.pritania.core.user.entity.AccountBean;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.login.ThreePlatformAuthListener;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.service.BgmService;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;

/**
 * 我的：用户信息、游客绑定、背景音乐、兑换记录、好评、等级、每日视频任务、设置、客服、反馈、签到
 */
public class MineFragment extends BaseFragment {
    /**
     * 每日任务 1/2/3 需要观看的视频次数
     */
    static final int[] TASK_VIDEO_NUM = {1, 3, 5};

    /**
     * refresh and refreshTask dereference these views, so they must be bound before onResume first
     * calls refresh.
     */
    CircleImageView mIvHead;
    TextView mTvName;
    ImageView ivBindingAccount;
    TextView tvBindingTip;
    ImageView ivMusic;
    TextView ivExchangeRecord;
    ConstraintLayout clGoodComment;
    TextView tvUserLevelTop;
    TextView tvTaskAdNum1;
    TextView tvTaskAdNum2;
    TextView tvTaskAdNum3;
    TextView tvBtn1;
    TextView tvBtn2;
    TextView tvBtn3;
    TextView mTvScore;
    TextView tvMineNameId;
    LinearLayout llDailyTask;

    /**
     * Created in initLayout with this fragment as owner. It finishes the login after Wechat
     * authorization in showBinding.
     */
    private LoginViewModel loginViewModel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initLayout() {
        // Registered here and released only in onDestroy, so the subscribers below test a view
        // field for null before refreshing.
        EventBusHelper.register(this);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        MyApplication.setFreeTakeScoreTv(mTvScore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up stored values that changed while another screen was
        // in front.
        refresh();
    }

    /**
     * Reads only locally stored values and makes no request. The user entity is read even when
     * logged out, but its fields are used only when login is true.
     */
    private void refresh() {
        UserInfoEntity user = SpUser.getUserInfo();
        boolean login = SpUser.checkLogin();
        mTvName.setText(login ? user.getName() : "点击登录");
        tvMineNameId.setText(login ? "ID:" + user.getUid() : "");
        ImageUtils.loadImg(mIvHead, login ? user.getIconUrl() : "");
        // The bind prompt shows only for a logged-in guest. A logged-out user, or one from another
        // platform, has both views hidden.
        boolean tourist = login && user.getLoginPlatform() == LoginPlatform.Tourist;
        ivBindingAccount.setVisibility(tourist ? View.VISIBLE : View.GONE);
        tvBindingTip.setVisibility(tourist ? View.VISIBLE : View.GONE);
        ivMusic.setSelected(SpMusic.isOpenMusic());
        clGoodComment.setVisibility(SpReception.getShowGoodComment() ? View.VISIBLE : View.GONE);
        tvUserLevelTop.setText("LV" + SpLevel.getUserLevel());
        MyApplication.updateScore();
        // Each task gets its stored count, its target from TASK_VIDEO_NUM and its claimed flag.
        // Task one needs 1 video, task two needs 3 and task three needs 5.
        refreshTask(tvTaskAdNum1, tvBtn1, SpLevel.getDailyTaskOne(), TASK_VIDEO_NUM[0], SpLevel.getDailyTaskOneGet());
        refreshTask(tvTaskAdNum2, tvBtn2, SpLevel.getDailyTaskTwo(), TASK_VIDEO_NUM[1], SpLevel.getDailyTaskTwoGet());
        refreshTask(tvTaskAdNum3, tvBtn3, SpLevel.getDailyTaskThree(), TASK_VIDEO_NUM[2], SpLevel.getDailyTaskThreeGet());
    }

    /**
     * Progress is capped at the target, and the button state is checked in order: claimed, then
     * ready to claim, then still to do. Example: need 3, num 4 and not claimed gives "3/3" with
     * the claim label; the same with get true gives the done label.
     */
    private void refreshTask(TextView tvNum, TextView tvBtn, int num, int need, boolean get) {
        tvNum.setText(Math.min(num, need) + "/" + need);
        if (get) {
            tvBtn.setText("已完成");
            tvBtn.setBackgroundResource(R.mipmap.bg_common_end_complete);
        } else if (num >= need) {
            tvBtn.setText("领取");
            tvBtn.setBackgroundResource(R.mipmap.bg_common_get_reward);
        } else {
            tvBtn.setText("去完成");
            tvBtn.setBackgroundResource(R.mipmap.bg_common_go_complete);
        }
    }

    public void onViewClicked(View view) {
        // A fast repeat click on the same view id is dropped before any case runs. Cases that
        // share a body are grouped: head and name, the two binding views, the two exchange
        // entries, customer and feedback.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mine_head:
            case R.id.tv_mine_name:
                // A logged-in user tapping the head or name gets nothing. After a login, the
                // callback posts LoginStatusEvent(true), which onLoginStatusEvent turns into a
                // refresh.
                if (!SpUser.checkLogin()) {
                    LoginActivity.start(requireActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
                }
                break;
            case R.id.iv_binding_account:
            case R.id.tv_binding_tip:
                showBinding();
                break;
            case R.id.iv_music:
                // The stored switch is flipped first. The music service is then started with the
                // play action or stopped, and the icon's selected state follows the new value.
                boolean open = !SpMusic.isOpenMusic();
                SpMusic.setOpenMusic(open);
                Intent intent = new Intent(requireContext(), BgmService.class);
                if (open) {
                    requireContext().startService(intent.setAction(BgmService.ACTION_MUSIC_PLAY));
                } else {
                    requireContext().stopService(intent);
                }
                ivMusic.setSelected(open);
                break;
            case R.id.tv_exchange_record:
            case R.id.tv_exchange_list:
                toLinkPageNormal(NewExchangeActivity.class);
                break;
            case R.id.cl_good_comment:
                ShowGoodCommentDialog dialog = new ShowGoodCommentDialog();
                // When the good-comment dialog calls back, a GoodCommentTimeEvent is posted for
                // other subscribers.
                dialog.setNormalCallBack(() -> EventBusHelper.post(new GoodCommentTimeEvent()));
                dialog.show(getChildFragmentManager(), "ShowGoodCommentDialog");
                break;
            case R.id.tv_user_level_top:
                toLinkPageNormal(UserLevelActivity.class);
                break;
            case R.id.tv_main_coin_num:
                DialogUtil.showGetCoinDialog(requireActivity());
                break;
            case R.id.tv_setting:
                startActivity(new Intent(requireContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL()));
                break;
            case R.id.tv_customer:
            case R.id.tv_feedback:
                UserInfoEntity user = SpUser.getUserInfo();
                // Without a stored name or user id, the customer-service screen opens plainly.
                // Otherwise CustomerServerHelper opens it with the user's name and id. The
                // feedback button takes the same path.
                if (TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getUserId())) {
                    toLinkPageNormal(CustomerServiceActivity.class);
                } else {
                    new CustomerServerHelper(requireActivity()).startServer("YOUR_CUSTOMER_SERVICE_ID", user.getName(), user.getUserId());
                }
                break;
            case R.id.iv_sign_in:
                DialogUtil.showSingInDialog(requireActivity());
                break;
            case R.id.cl_task1:
                // Each task passes its 1-based number with the count and claimed flag read at
                // click time, so doTask works on current values.
                doTask(1, SpLevel.getDailyTaskOne(), SpLevel.getDailyTaskOneGet());
                break;
            case R.id.cl_task2:
                doTask(2, SpLevel.getDailyTaskTwo(), SpLevel.getDailyTaskTwoGet());
                break;
            case R.id.cl_task3:
                doTask(3, SpLevel.getDailyTaskThree(), SpLevel.getDailyTaskThreeGet());
                break;
        }
    }

    /**
     * 每日任务：次数未满看视频计一次；满了领取金币；领过则不再处理
     */
    private void doTask(int task, int num, boolean get) {
        if (get) {
            return;
        }
        // task is 1-based, so task 2 compares against TASK_VIDEO_NUM[1], which is 3. Counts 0 to 2
        // play a video, and a count of 3 or more goes on to the claim.
        if (num < TASK_VIDEO_NUM[task - 1]) {
            MediaPlayerUtil.showRewardVideoAd(requireActivity(), 3, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward(SwRewardBean swRewardBean) {
                    // The count is raised only inside onReward, one step per granted reward.
                    // refresh then shows the new count and may switch the button to the claim
                    // state.
                    if (task == 1) {
                        SpLevel.addDailyTaskOne();
                    } else if (task == 2) {
                        SpLevel.addDailyTaskTwo();
                    } else {
                        SpLevel.addDailyTaskThree();
                    }
                    refresh();
                }
            });
            // Returning here keeps a video click from also claiming the reward in the same call.
            return;
        }
        // The amount is chosen locally by ScoreManager and sent to the score model as a string.
        // The claimed flag is set only inside addScore's callback.
        double score = ScoreManager.getInstance().addRandomScore(requireActivity());
        ScoreModel.getInstance().addScore(requireContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            if (task == 1) {
                SpLevel.setDailyTaskOneGet();
            } else if (task == 2) {
                SpLevel.setDailyTaskTwoGet();
            } else {
                SpLevel.setDailyTaskThreeGet();
            }
            refresh();
            // The dialog shows the same locally chosen amount that was sent to addScore.
            DialogUtil.showLoopDialog(requireContext(), score, false);
        });
    }

    /**
     * 游客绑定微信：先取账号信息，确认后微信授权登录
     */
    private void showBinding() {
        // The account info is fetched first; an error only shows a toast, and no binding dialog
        // appears.
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_ACCOUNT_INFO, new HashMap<>()).execute(new ClassCallBack<Result<AccountBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<AccountBean> response, int id) {
                // Stops on a null reply, a non-1 code or an empty body. It also stops when the
                // fragment is detached, since requireContext and getChildFragmentManager would
                // throw then.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null || !isAdded()) {
                    return;
                }
                BindingDialog dialog = new BindingDialog(requireContext(), "Wechat", response.getResultBody());
                // Confirming starts Wechat authorization. On completion, the platform user goes to
                // loginViewModel.login; cancel, error and a missing app are ignored.
                dialog.setListener(() -> new UmThreePlatformAuthManager(requireActivity()).login(LoginPlatform.Wechat, new ThreePlatformAuthListener() {
                    @Override
                    public void onAuthComplete(ThreePlatformUserInfoEntity entity) {
                        loginViewModel.login(entity, requireActivity());
                    }

                    @Override
                    public void onAuthCancel() {
                    }

                    @Override
                    public void onAuthError() {
                    }

                    @Override
                    public void onNoInstall() {
                    }
                }));
                dialog.show(getChildFragmentManager(), "BindingDialog");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // refresh dereferences every view, so a null mTvName, meaning the views are not bound,
        // skips the refresh instead of throwing.
        if (mTvName != null) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodCommentEvent(GoodCommentEvent event) {
        // The same guard as for login events: only the good-comment view is touched, and only once
        // it exists.
        if (clGoodComment != null) {
            clGoodComment.setVisibility(SpReception.getShowGoodComment() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initLayout. Without it, the event bus would keep a reference
        // to this destroyed fragment and keep calling its subscribers.
        EventBusHelper.unregister(this);
    }
}
