/*
 * Runs a shard-collecting screen. With no saved prize it loads a prize list through
 * CardCollectViewModel into a one-column grid; once a prize is picked it shows nine shard slots, a
 * charge percentage, a countdown and three daily tasks. The selected UserCard is the shared state:
 * every reward path (charging, the lucky bag, sign-in, share, video) changes it, saves it with
 * UserInfo.setCard and calls initUserInfo to redraw. Ad-gated actions run through a rewarded video
 * when AdConfig.OPEN_AD is set, and fall back to counters in SpCardCollectTimes when it is not. A
 * Handler ticks the countdown every second until onDestroy clears it, and EventBus sign-in events
 * trigger a redraw.
 */
package com.pritania.core.card_collect;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.adapter.CardNewAdapter;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.event.SignInEvent;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.pritania.util.decoration.CardDecoration;
import com.pritania.widget.MyMarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCollectFragment extends BaseFragment {


    @BindView(R.id.rl_select_confirm)
    RelativeLayout rlSelectConfirm;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.tv_event_rules)
    TextView tvEventRules;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initLayout; its LiveData result is the only source of the prize list shown by the
     * adapter.
     */
    private CardCollectViewModel mCardCollectViewModel;

    /**
     * The chosen prize with its shard counts and charge progress; null means no prize is chosen.
     * initUserInfo reloads it from UserInfo, so the saved copy wins over this field.
     */
    private UserCard userCard;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @BindView(R.id.iv_logo_3)
    ImageView iv_logo_3;
    @BindView(R.id.iv_logo_4)
    ImageView iv_logo_4;
    @BindView(R.id.iv_logo_5)
    ImageView iv_logo_5;
    @BindView(R.id.iv_logo_6)
    ImageView iv_logo_6;
    @BindView(R.id.iv_logo_7)
    ImageView iv_logo_7;
    @BindView(R.id.iv_logo_8)
    ImageView iv_logo_8;
    @BindView(R.id.iv_logo_9)
    ImageView iv_logo_9;

    @BindView(R.id.tv_logo_1)
    TextView tv_logo_1;
    @BindView(R.id.tv_logo_2)
    TextView tv_logo_2;
    @BindView(R.id.tv_logo_3)
    TextView tv_logo_3;
    @BindView(R.id.tv_logo_4)
    TextView tv_logo_4;
    @BindView(R.id.tv_logo_5)
    TextView tv_logo_5;
    @BindView(R.id.tv_logo_6)
    TextView tv_logo_6;
    @BindView(R.id.tv_logo_7)
    TextView tv_logo_7;
    @BindView(R.id.tv_logo_8)
    TextView tv_logo_8;
    @BindView(R.id.tv_logo_9)
    TextView tv_logo_9;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_compose)
    TextView tv_compose;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_power_sum)
    TextView tv_power_sum;

    @BindView(R.id.marqueeView)
    MyMarqueeView mMarqueeView;
    /**
     * Filled once by initMarquee and reused by onResume to restart the marquee after onStop.
     */
    private List<String> marList = new ArrayList<>();
    @BindView(R.id.tv_main_coin_num)
    TextView mTvScore;
    @BindView(R.id.ll_sign)
    RelativeLayout mRlSignIn;
    @BindView(R.id.ll_share)
    RelativeLayout mLlShare;
    @BindView(R.id.ll_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;
    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;
    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;

    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;
    @BindView(R.id.tv_title_share)
    TextView tv_title_share;
    @BindView(R.id.tv_title_video)
    TextView tv_title_video;

    /**
     * One generator shared by charging, the lucky bag draw, calCard and addProgress.
     */
    private Random random = new Random();

    private CardNewAdapter adapter;
    /**
     * The list handed to the adapter; it is cleared and refilled on each ViewModel result.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();

    private LoadingDialog mLoadingDialog;


    /**
     * Image ids indexed as [shard][owned count]. Nine rows match the nine slots and five columns
     * cover counts 0 to 4, so any count above 4 must be clamped before lookup.
     */
    private int[][] card = {
            {R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4},
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_free_card_collect;
    }


    /**
     * Order matters here: the loading dialog must exist before initData shows it, and the observer
     * is attached before initData sends the request. Writing card_tip makes the starter-gift check
     * in initUserInfo pass every time it runs after this.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        MyApplication.setFreeTakeScoreTv(mTvScore);
        //设置金币数
        MyApplication.updateScore();

        mLoadingDialog = new LoadingDialog(requireActivity());

        SPUtils.put("card_tip", "1");
        mCardCollectViewModel = new ViewModelProvider(this).get(CardCollectViewModel.class);

        initResponseListener();


        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        adapter = new CardNewAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CardDecoration());
        // Picking a prize builds a fresh UserCard, saves it and switches to the progress view;
        // because the new card has no shards yet, initUserInfo then grants the starter gift if its
        // count is zero.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UserCard card = new UserCard();
                card.init();
                card.setProd((CardBean.Data) adapter.getData().get(position));
                UserInfo.setCard(card);
                userCard = card;
                initUserInfo();
            }
        });
        // A saved card skips the list and goes straight to the progress view; otherwise the prize
        // list is requested.
        userCard = UserInfo.getCard();
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }

        initMarquee();
        // Without ads the video and share task rows are hidden, leaving only sign-in.
        if (!AdConfig.OPEN_AD) {
            mRlVideo.setVisibility(View.GONE);
            mLlShare.setVisibility(View.GONE);
        } else {
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
        }


    }

    private void initResponseListener() {
        // Every emission dismisses the loading dialog, but a null list leaves the current items
        // unchanged. Without ads, entries whose names contain any of the five listed substrings
        // are dropped before display.
        mCardCollectViewModel.getCardCollectResult().observe(this, list -> {
            mLoadingDialog.cancel();
            if (list != null) {
                dataList.clear();
                if (!AdConfig.OPEN_AD) {
                    for (CardBean.Data data : list) {
                        if (!data.getName().contains("迪迦") && !data.getName().contains("瑶") && !data.getName().contains("火箭筒") && !data.getName().contains("梦幻火箭") && !data.getName().contains("6480点券")) {
                            dataList.add(data);
                        }
                    }
                } else {
                    dataList.addAll(list);
                }
                adapter.setList(dataList);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Picks one of three name arrays: IS_SKIN off swaps the first for the second, and OPEN_AD off
     * then overrides both. The loop reads indices 0 to 10, so each array needs at least 11
     * entries; the first and third hold exactly 11. Each line masks a name built from
     * CommonUtil.genUid through DesensitizationUtils.
     */
    private void initMarquee() {

        String[] ss = {"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        if (!Constant.IS_SKIN) {
            ss = new String[]{"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "米家空气净化器", "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14", "MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max"};
        }

        if (!AdConfig.OPEN_AD) {
            ss = new String[]{"淘气丸子", "地鼠小王子", "科技浪潮", "雪林-滑板", "冰晶碎羽-棱-背饰", "超级齿轮-滑板", "荒漠伯爵套装", "天邪鬼套装", "红孩儿套装", "月影霓裳套装", "发明家.次元机兵套装"};
        }

        for (int i = 0; i <= 10; i++) {
            marList.add(String.format("恭喜用户%s合成%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), ss[i]));
        }
        mMarqueeView.startWithList(marList);
    }

    /**
     * Shows only the prize list and raises the loading dialog, which the observer in
     * initResponseListener cancels when the result arrives. The request carries the platform id as
     * appId.
     */
    private void initData() {
        recyclerView.setVisibility(View.VISIBLE);
        rlSelectConfirm.setVisibility(View.GONE);
        clMain.setVisibility(View.GONE);
        tvEventRules.setVisibility(View.GONE);
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mCardCollectViewModel.getCardCollect(map);
    }

    /**
     * Central redraw used after every reward and state change. It reloads the card from UserInfo,
     * then fills the slots, prize text, countdown, charge figure and the three task rows. View
     * null checks skip parts whose bindings are absent.
     */
    private void initUserInfo() {

        userCard = UserInfo.getCard();
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            rlSelectConfirm.setVisibility(View.GONE);
        }
        if (clMain != null) {
            clMain.setVisibility(View.VISIBLE);
        }
        if (tvEventRules != null) {
            tvEventRules.setVisibility(View.VISIBLE);
        }

        // Starter gift: addCard(2, 4) grants four of shard index 2 (labelled 3号碎片) at once, which
        // fills that slot.
        if (!TextUtils.isEmpty((String) SPUtils.get("card_tip", ""))) {
            if (userCard == null || userCard.getCount() == 0) {
                //首次送一张卡牌
                addCard(2, 4);
            }
        }
        // Each slot's image column is the count clamped to 4 while the text shows the raw count;
        // for example count 6 gives image card[i][4] and text "6/4".
        ImageView[] views = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tvs = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};
        for (int i = 0; i < 9; i++) {
            int count = (int) userCard.getCards().get(i);
            if (views[i] != null) {
                views[i].setImageResource(card[i][count > 4 ? 4 : count]);
                tvs[i].setText(String.format("%d/4", count));
            }
        }
        if (tv_tip != null && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
        }

        if (tv_compose != null && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        }

        ImageUtils.loadCornersImage(ivProduct, userCard.getProd().getGood_image(), 6);
        tvName.setText(userCard.getProd().getName());
        // Kicks off the countdown; the Handler then keeps rescheduling itself.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }

        // The pattern always prints two decimals and at least one integer digit, so 5.5 becomes
        // "5.50" and 0.01 stays "0.01".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (userCard != null) {
            setPower(df.format(userCard.getProgress()));
        }


        // Shows 1/1 once SignInManager reports the user has signed in, 0/1 otherwise.
        if (tv_title_sign != null) {
            if (SignInManager.getInstance().isSignIn(requireActivity())) {
                tv_title_sign.setText("签到（1/1）");
            } else {
                tv_title_sign.setText("签到（0/1）");
            }
        }

        // Three states in priority order: reward already taken shows done; signed in but not
        // claimed shows claim; otherwise the button invites the user to go sign in.
        if (tv_goto_sign != null) {
            if (UserInfo.isRewardCardSign()) {
                tv_goto_sign.setBackgroundResource(R.mipmap.bg_common_end_complete);
                tv_goto_sign.setText("已完成");
            } else {
                if (SignInManager.getInstance().isSignIn(requireActivity())) {
                    tv_goto_sign.setBackgroundResource(R.mipmap.bg_common_get_reward);
                    tv_goto_sign.setText("领取");
                } else {
                    tv_goto_sign.setBackgroundResource(R.mipmap.bg_common_go_complete);
                    tv_goto_sign.setText("去完成");
                }
            }
        }

        // Same three-state pattern as sign-in, driven by whether the share has happened and
        // whether its reward was taken.
        if (tv_title_share != null) {
            tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShard() ? 1 : 0));
        }
        if (tv_goto_share != null) {
            if (UserInfo.isRewardCardShare()) {
                tv_goto_share.setBackgroundResource(R.mipmap.bg_common_end_complete);
                tv_goto_share.setText("已完成");
            } else {
                if (UserInfo.isCardShard()) {
                    tv_goto_share.setBackgroundResource(R.mipmap.bg_common_get_reward);
                    tv_goto_share.setText("领取");
                } else {
                    tv_goto_share.setBackgroundResource(R.mipmap.bg_common_go_complete);
                    tv_goto_share.setText("去完成");
                }
            }
        }
        // Title shows videos watched out of 2; the button turns to claim only when the count
        // reaches 2 and the reward is not yet taken.
        if (tv_title_video != null) {
            tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        }
        if (tv_goto_video != null) {
            if (UserInfo.isRewardCardVideo()) {
                tv_goto_video.setBackgroundResource(R.mipmap.bg_common_end_complete);
                tv_goto_video.setText("已完成");
            } else {
                if (UserInfo.getCardVideoTimes() < 2) {
                    tv_goto_video.setBackgroundResource(R.mipmap.bg_common_go_complete);
                    tv_goto_video.setText("去完成");
                } else {
                    tv_goto_video.setBackgroundResource(R.mipmap.bg_common_get_reward);
                    tv_goto_video.setText("领取");
                }
            }
        }
    }


    /**
     * Countdown loop: each message recomputes the remaining time and posts another in 1000 ms, so
     * it runs while tv_time and userCard are non-null and stops once userCard is cleared. For
     * 90061 seconds left: days 1, hours 3661/3600 = 1, minutes 61/60 = 1, seconds 1, giving
     * "1天01:01:01". After expiry, Java division truncates toward zero, so every field turns
     * negative.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_time != null && userCard != null) {
                //计算剩余时间
                long diff = userCard.getExpireDate().getTime() - System.currentTimeMillis();
                diff = diff / 1000;
                long days = diff / (24 * 60 * 60);
                long hours = diff % (24 * 60 * 60) / 3600;
                long endHours = diff % (24 * 60 * 60) % 3600 / 60;
                long endSecond = diff % (24 * 60 * 60) % 3600 % 60;
                tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", days, hours, endHours, endSecond));
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @OnClick({2131300035, 2131299673, R.id.iv_charge_power, R.id.iv_lucky_bag, 2131299711, R.id.ll_share, R.id.ll_video, R.id.ll_sign, 2131299838})
    public void onclick(View v) {
        // Drops repeated taps on the same view id as judged by FastClickUtil.
        if (FastClickUtil.isFastClick(v.getId()))
            return;
        switch (v.getId()) {
            // Without ads, charging is capped at five uses counted by SpCardCollectTimes, so the
            // sixth tap only shows the toast. With ads, charging runs only from onReward after the
            // video pays out.
            case R.id.iv_charge_power: {
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                } else {
                    MediaPlayerUtil.showRewardVideoAd(requireContext(), 30, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean data) {
                            StatisticsHelper.onEventObject(requireContext(), "reward_ad_card_collect");
                            charging();
                        }
                    });
                }
            }
            break;
            // The bag dialog's listener runs the draw, gated the same way as charging but with its
            // own counter. The dialog is added through a transaction committed with state loss
            // allowed, and any exception is caught and printed.
            case R.id.iv_lucky_bag: {
                BaoXiangDialog dialog = new BaoXiangDialog();
                dialog.setListener(() -> {
                    if (!AdConfig.OPEN_AD) {
                        if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                            ToastUtil.show("您今天已经抽很多次了，明天再来哦~");
                            return;
                        }
                        SpCardCollectTimes.addWaKuangTimes();
                        videoResult();
                    } else {
                        MediaPlayerUtil.showRewardVideoAd(requireActivity(), 29, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward(SwRewardBean data) {
                                StatisticsHelper.onEventObject(requireActivity(), "reward_ad_card_collect");
                                videoResult();
                            }
                        });
                    }
                });
                try {
                    FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(dialog, "bx");
                    beginTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Checks run in order: already claimed, then not signed in (opens the sign-in dialog).
            // The reward flag is set before addCard so the redraw inside addCard already shows the
            // row as done. The grant is one of shard index 7 (labelled 8号碎片).
            case R.id.ll_sign:
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }

                if (!SignInManager.getInstance().isSignIn(requireActivity())) {
                    openSignInDialog();
                    return;
                }

                UserInfo.rewardCardSign();
                addCard(7);
                break;
            // The first tap starts sharing, whose onResult marks the share and redraws; a later
            // tap claims one of shard index 0 after flagging the reward, so the redraw shows done.
            case R.id.ll_share:
                if (UserInfo.isRewardCardShare()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!UserInfo.isCardShard()) {
                    shapeApp();
                    return;
                } else {
                    UserInfo.rewardCardShare();
                    addCard(0);
                }
                break;
            // Each watched video (or a tap without ads) raises the count and redraws. At 2, the
            // tap grants shard index 6. addCard redraws before rewardCardVideo is set, so the
            // extra initUserInfo is what flips the button to done.
            case R.id.ll_video: {
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (UserInfo.getCardVideoTimes() < 2) {
                    if (!AdConfig.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                    } else {
                        MediaPlayerUtil.showRewardVideoAd(requireContext(), 31, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward(SwRewardBean rewardItem) {
                                StatisticsHelper.onEventObject(requireContext(), "reward_ad_card_collect");
                                UserInfo.addCardVideoTimes();
                                initUserInfo();
                            }
                        });
                    }
                } else {
                    addCard(6);
                    UserInfo.rewardCardVideo();
                    initUserInfo();
                }
            }
            break;
            case R.id.tv_main_coin_num: {
                DialogUtil.showGetCoinDialog(requireActivity());
            }
            break;
            case R.id.tv_event_rules: {
                DialogUtil.showRuleDialog(requireActivity().getSupportFragmentManager(), "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" + "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" + "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。");
            }
            break;
            // Confirming the cancel dialog clears the card in memory and in storage, then returns
            // to the prize list; the null userCard also stops the countdown loop.
            case R.id.tv_finish:
                CardCancelDialog cardCancelDialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    userCard = null;
                    UserInfo.removeCard();
                    initData();
                });
                FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.add(cardCancelDialog, "card_cancel");
                beginTransaction.commitAllowingStateLoss();
                break;
        }

    }

    /**
     * nextInt(10) values 0 to 6 (7 of 10) add charge progress, but only while progress is at most
     * 99.98; otherwise a random coin amount from ScoreManager is reported through ScoreModel, and
     * the dialog shows the reward score from the response.
     */
    private void charging() {
        boolean isCard = random.nextInt(10) <= 6 && userCard.getProgress() <= 99.98f;
        if (!isCard) {
            int score = ScoreManager.getInstance().addRandomScore(requireActivity());
            ScoreModel.getInstance().addScore(requireContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                TipDialog tipDialog = new TipDialog("", String.format("恭喜获得<font color='#2E3884'> %s </font>金币", String.valueOf(bean.getRewardScore())));
                FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.add(tipDialog, "gold_tip");
                beginTransaction.commitAllowingStateLoss();
            });
        } else {
            addProgress();
        }
    }

    /**
     * One in three draws (nextInt(3) equal to 0) pays coins the same way charging does; the other
     * two grant a shard index chosen by calCard. Any exception is caught and printed.
     */
    final void videoResult() {
        try {
            boolean isCard = random.nextInt(3) != 0;
            if (!isCard) {
                int score = ScoreManager.getInstance().addRandomScore(requireActivity());
                ScoreModel.getInstance().addScore(requireContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, succ -> {
                    TipDialog tipDialog = new TipDialog("", String.format("恭喜获得<font color='#2E3884'> %s </font>金币", String.valueOf(succ.getRewardScore())));
                    FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(tipDialog, "gold_tip");
                    beginTransaction.commitAllowingStateLoss();
                });

            } else {
                int add = calCard();
                addCard(add);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a shard index from 0 to 8 drawn with nextInt(9), redrawing while the draw equals the
     * one value the chosen branch excludes.
     */
    private int calCard() {
        List<Integer> ends = new ArrayList<>();
        //收集除 0/2/6/7 号外、数量不超过3的碎片
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i != 0 && i != 2 && i != 6 && i != 7) {
                int count = (int) userCard.getCards().get(i);
                if (count <= 3) {
                    ends.add(i);
                }
            }
        }
        int add;
        if (ends.size() < 2) {
            do {
                add = random.nextInt(9);
            } while (add == ends.get(0));
        } else {
            int r = random.nextInt(ends.size());
            do {
                add = random.nextInt(9);
            } while (add == r);
        }
        return add;
    }

    /**
     * Charge gain shrinks in tiers as progress rises. For example, at progress 25 the under-30
     * tier adds 8 plus nextInt(10) plus nextFloat, so 8 up to just under 18. From 90 to under 98
     * the gain is below 1, and at 98 or more each charge adds exactly 0.01.
     */
    private void addProgress() {
        //进度越高，每次充电增加的电量越少
        float progress = 0f;
        if (userCard != null && userCard.getProgress() < 20f) {
            progress = random.nextFloat() + random.nextInt(10) + 15f;
        } else if (userCard != null && userCard.getProgress() < 30f) {
            progress = random.nextFloat() + random.nextInt(10) + 8f;
        } else if (userCard != null && userCard.getProgress() < 40f) {
            progress = random.nextFloat() + random.nextInt(10) + 5f;
        } else if (userCard != null && userCard.getProgress() < 60f) {
            progress = random.nextFloat() + random.nextInt(5) + 5f;
        } else if (userCard != null && userCard.getProgress() < 80f) {
            progress = random.nextFloat() + random.nextInt(5) + 5f;
        } else if (userCard != null && userCard.getProgress() < 90f) {
            progress = random.nextFloat() + random.nextInt(3) + 1f;
        } else if (userCard != null && userCard.getProgress() < 98f) {
            progress = random.nextFloat();
        } else {
            progress = 0.01f;
        }

        // Saved right away so the new progress survives a restart, then the figure is redrawn and
        // a dialog reports the gain with two decimals.
        userCard.setProgress(userCard.getProgress() + progress);
        UserInfo.setCard(userCard);
        DecimalFormat df = new DecimalFormat("######0.00");
        if (userCard != null) {
            setPower(df.format(userCard.getProgress()));
        }
        TipDialog tipDialog = new TipDialog("充电奖励", "充电成功，获得<font color='#2E3884'>" + df.format(progress) + "</font>%电量");
        FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        beginTransaction.add(tipDialog, "charging_tip");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Appends a percent sign, for example "42.50%", and does nothing when the view is not bound.
     */
    private void setPower(String progress) {
        String text = "" + progress;
        if (tv_power_sum != null) {
            tv_power_sum.setText(text + "%");
        }
    }

    /**
     * Grants a single shard of the given index.
     */
    private void addCard(int send) {
        addCard(send, 1);
    }

    /**
     * The label is the index plus one, so send 7 reads 8号碎片, and the dialog image is
     * card[send][count], so count must be 0 to 4. The list element is replaced by removing it and
     * re-adding the old value plus count at the same index; for example 2 plus 1 stores 3. The
     * card is then saved and the screen redrawn.
     */
    private void addCard(int send, int count) {
        GetCardDialog cardDialog = new GetCardDialog(String.format("%d号碎片", send + 1), card[send][count]);
        FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        beginTransaction.add(cardDialog, "card");
        beginTransaction.commitAllowingStateLoss();

        int curCount = (int) userCard.getCards().remove(send);
        userCard.getCards().add(send, curCount + count);
        UserInfo.setCard(userCard);
        initUserInfo();
    }

    private void openSignInDialog() {
        DialogUtil.showSingInDialog(requireActivity());
    }

    /**
     * Removing all messages ends the self-rescheduling countdown so it stops touching views after
     * destroy.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * Passes activity results to a fresh UmThreePlatformAuthManager so a third-party login or
     * share flow started from here gets its result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmThreePlatformAuthManager instance = new UmThreePlatformAuthManager(requireContext());
        instance.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only onResult marks the share and redraws; error and cancel just call super, so the task
     * stays at its go-complete state.
     */
    private void shapeApp() {
        UmSharePlug.getInstance().share(requireContext(), new UmShareListener(requireContext()) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                UserInfo.shareCard();
                initUserInfo();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    /**
     * Stopping the marquee here pairs with the restart in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }

    /**
     * Restarts with the same marList only if the marquee is not already flipping, which avoids
     * restarting a running one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null) {
            if (!mMarqueeView.isFlipping()) {
                mMarqueeView.startWithList(marList);
            }
        }
    }

    /**
     * Delivered on the main thread. The redraw is skipped while no prize is chosen, because
     * initUserInfo needs a card to draw the slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        if (userCard != null) {
            initUserInfo();
        }
    }


}
