/*
 * Runs the card-compose home screen. It shows the coin balance, a nine-cell preview of the card
 * pool, and several ways to draw five cards. initLayout sets up the score view and both view
 * models, then loads the pool from the local cache or the network. onResume, on its first call
 * only, asks for the pool types and attaches the result observers. The ad, free, coin and
 * first-guide paths all end in drawFiveCard, whose reply the draw observer shows in a dialog; a
 * GuideCardFiveFinishEvent then points the user to the compose screen.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideShowDailyGiftComponent;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.component.GuideCardComposeComponent;
import com.pritania.core.card_compose.component.GuideCardComposeFinishComponent;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.level.SpLevel;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.model.RedChatModel;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.event.GuideCardFiveFinishEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 卡片合成首页
 */
public class CardComposeIndexFragment extends BaseFragment {

    /**
     * @des: 获得卡池类型
     */
    private CardComposeTypeModel cardComposeTypeModel;
    /**
     * @des: 获得抽到的5张卡片列表
     */
    private CardComposeViewModel cardComposeViewModel;

    /**
     * @des: 是否是第一次调用(目前用于请求卡池类别的数据)
     */
    private boolean isFirst = true;


    /**
     * @des: 卡池类别列表
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_index;
    }

    /**
     * @des: 金币tv, 领金币卡片tv
     */
    @BindView(R.id.tv_main_coin_num)
    TextView mTvScore;

    /**
     * Entry to the compose screen. onResume picks its plain or red-point image, and the finish
     * guide anchors to it.
     */
    @BindView(R.id.iv_card_compose)
    ImageView ivCardCompose;

    /**
     * Daily gift entry; it is visible only while SpLevel.getUserVideoTenNumShowGift() is true.
     */
    @BindView(R.id.iv_ten_gift)
    SVGAImageView ivTenGift;

    /**
     * Five-card draw button. Its image follows AdConfig.OPEN_AD, and the first draw guide anchors
     * to it.
     */
    @BindView(R.id.iv_ad_open_on_ad)
    ImageView ivAdOpenOnAd;

    /**
     * The EventBus registration here lets onGuideCardFiveFinish receive events, and onDestroy
     * undoes it. ViewModelProvider(this) scopes both view models to this fragment.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        MyApplication.setWelfareScoreTv(mTvScore);
        MyApplication.updateScore();
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);
        if (AdConfig.OPEN_AD) {
            ivAdOpenOnAd.setImageResource(R.mipmap.ic_card_compose_open_ad_open);
        } else {
            ivAdOpenOnAd.setImageResource(R.mipmap.ic_card_compose_open_ad);
        }
        // 初始化卡池
        initPoolData();
    }

    /**
     * @des: 调用接口得到卡池类别
     */
    private void queryType() {
        // Asks for this platform's pool types; the reply comes through getCardTypeResult, which
        // initResponseListener observes.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(maps);
    }

    private void initResponseListener() {
        // Each non-null type list is saved through SpLevel, which is the copy drawFiveCard reads,
        // and is also kept in the field. The lambda parameter shadows the field, hence
        // this.mTypeList.
        cardComposeTypeModel.getCardTypeResult().observe(this, mTypeList -> {
            if (mTypeList != null) {
                CardComposeTypeListBean typeListBean = new CardComposeTypeListBean();
                typeListBean.setList(mTypeList);
                SpLevel.setCardComposeTypeList(typeListBean);
                this.mTypeList = mTypeList;
            }
        });
        cardComposeViewModel.getDrawCardList().observe(this, cardComposeBeanList -> {
            // A null reply or any size other than five is dropped with no dialog and no refresh
            // event; for example, a four-card reply shows nothing.
            if (cardComposeBeanList == null || cardComposeBeanList.size() != 5) {
                return;
            }
            CardComposeDialogUtil.showDrawCardDialog(getContext(), cardComposeBeanList);
            // Posted after the dialog so subscribers to CardComposeRefreshCardListEvent can reload
            // their card lists.
            EventBusHelper.post(new CardComposeRefreshCardListEvent());
        });
    }

    private void initListener() {

    }

    @OnClick({
            R.id.iv_card_compose_rule,
            R.id.tv_main_coin_num,
            R.id.iv_card_compose,
            R.id.iv_coin_open,
            R.id.iv_ten_gift,
            R.id.iv_ad_open_on_ad
    })
    public void onclick(View view) {
        // Repeated taps on the same view id are ignored through FastClickUtil, on top of the
        // binding's own debouncing listener.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ad_open_on_ad:
                // With ads on, the draw runs only in onReward, so an ad that gives no reward draws
                // nothing.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(getContext(), 46, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean swRewardBean) {
                            drawFiveCard();
                        }
                    });
                } else {
                    // 无广告模式下每日免费开卡次数有限
                    if (SpCardTimes.getOpenCardNumNoAD() >= 3) {
                        ToastUtil.showAtCenter("今天免费开皮肤次数已达到上限,明天再来哈");
                        return;
                    }
                    // The counter goes up before the draw request is sent, so a failed request
                    // still uses up a free open. For example, at count 2 this tap passes and sets
                    // 3, and the next tap is refused.
                    SpCardTimes.addOpenCardNumNoAD();
                    drawFiveCard();
                }
                break;
            case R.id.iv_card_compose:
                toLinkPageNormal(CardComposeActivity.class);
                break;
            case R.id.iv_card_compose_rule:
                CardComposeDialogUtil.showCardComposeRule(requireContext());
                break;
            case R.id.tv_main_coin_num:
                DialogUtil.showGetCoinDialog(requireActivity());
                break;
            case R.id.iv_coin_open:
                // Opening with coins costs 150. The local SpScore balance is checked first, so a
                // balance of 149 only shows the toast without calling the server, and the draw
                // runs only in the consumeScore callback.
                if (SpScore.getScore() < 150) {
                    ToastUtil.show("金币不足");
                } else {
                    ScoreModel.getInstance().consumeScore(getActivity(), "1", String.valueOf(150), scoreBean -> {
                        drawFiveCard();
                    });
                }
                break;
            case R.id.iv_ten_gift:
                // The test is strictly greater-than. If DAILY_GIFT_COUNT were 1, counts 0 and 1
                // would still pass, and only 2 or more would show the already-claimed toast.
                if (SpLevel.getShowDailyGiftCount() > AdConfig.DAILY_GIFT_COUNT) {
                    ToastUtil.showAtCenter("今天已经领取过了,明天再来哈!");
                } else {
                    // Until the ten-video task is finished, the tap goes to the account check
                    // instead of the card picker dialog.
                    if (!SpLevel.getTenVideoTaskIsFinish()) {
                        CheckAccountUtil.check((BaseActivity) requireActivity(), 9);
                    } else {
                        DialogUtil.showCardComposeChoseCard(getActivity().getSupportFragmentManager(), 1);
                    }
                }
                break;
        }
    }

    /**
     * @des: 页面可见时的生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        KLog.e("hhh+onResume2");
        // The type query and observers are set up once per fragment instance; later resumes skip
        // them so that no reply is handled by several observers.
        if (isFirst) {
            //  查询卡池类别列表
            queryType();
            initListener();
            initResponseListener();
            isFirst = false;
        }

        // INVISIBLE rather than GONE keeps the gift entry's space in the layout. The daily-gift
        // guide shows on each resume until showDailyGift's dismiss sets its SpGuide flag.
        if (SpLevel.getUserVideoTenNumShowGift()) {
            ivTenGift.setVisibility(View.VISIBLE);
            if (!SpGuide.isGuideShowDailyGift()) {
                showDailyGift();
            }
        } else {
            ivTenGift.setVisibility(View.INVISIBLE);
        }

        // 卡片合成入口是否显示红点
        if (SpLevel.getUserCardComposeRedPoint()) {
            ivCardCompose.setImageResource(R.mipmap.ic_card_compose_icon_red);
        } else {
            ivCardCompose.setImageResource(R.mipmap.ic_card_compose_icon);
        }
    }

    /**
     * Shared generator used by drawFiveCard to pick a pool type.
     */
    private Random random = new Random();

    /**
     * 抽五张卡: 本地随机选一个卡池类型, 再请求后台抽卡
     */
    private void drawFiveCard() {
        HashMap<String, Object> map = new HashMap<>();
        // Reads the saved type list rather than mTypeList, so a draw made before this instance's
        // type query returns can still use types saved earlier.
        CardComposeTypeListBean cardComposeBeanListBean = SpLevel.getCardComposeTypeList();
        /* 从卡池类型列表中随机取一个id, 没有则用默认类型 */
        if (cardComposeBeanListBean != null &&
                cardComposeBeanListBean.getList() != null &&
                !cardComposeBeanListBean.getList().isEmpty()) {
            // Uniform pick over the whole list. With three types, nextInt(3) yields 0, 1 or 2, and
            // that entry's cardTypeId is sent as the id.
            int i = random.nextInt(cardComposeBeanListBean.getList().size());
            map.put("id", String.valueOf(cardComposeBeanListBean.getList().get(i).getCardTypeId()));
        } else {
            // A missing or empty type list falls back to id 2.
            map.put("id", String.valueOf(2));
        }
        // 请求抽到的卡片列表
        cardComposeViewModel.queryDrawCardList(map);
        // Logged for every draw request, whichever path started it, including coin and free opens.
        StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initLayout; without it the bus would keep this fragment after
        // it is destroyed.
        EventBusHelper.unregister(this);
    }

    @BindView(R.id.iv_item_1)
    ImageView ivItem1;
    @BindView(R.id.iv_item_2)
    ImageView ivItem2;
    @BindView(R.id.iv_item_3)
    ImageView ivItem3;
    @BindView(R.id.iv_item_4)
    ImageView ivItem4;
    @BindView(R.id.iv_item_5)
    ImageView ivItem5;
    @BindView(R.id.iv_item_6)
    ImageView ivItem6;
    @BindView(R.id.iv_item_7)
    ImageView ivItem7;
    @BindView(R.id.iv_item_8)
    ImageView ivItem8;
    @BindView(R.id.iv_item_9)
    ImageView ivItem9;

    /**
     * Pool cards shown in the nine cells; initPoolData replaces the whole list from the cache or
     * the network.
     */
    private List<CardComposeBean> lists = new ArrayList<>();

    /**
     * @des: 初始化卡池, 有就显示, 没有就请求
     */
    private void initPoolData() {
        // A cached non-empty pool is used as it is; only a null or empty list leads to the network
        // call.
        lists = SpRedChat.getRedCardInfo().getList();
        if (lists != null && lists.size() > 0) {
            initPool();
        } else {
            RedChatModel.getInstance().getRandomChatListCard(requireActivity(), new CommonCallBack<RedChatCardBean>() {
                @Override
                public void onCallBack(RedChatCardBean data) {
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        // With ads off, cards of typeId 1 or 2 are removed before caching, so
                        // neither the saved pool nor the preview has them. For example, a reply of
                        // 12 cards with 3 of those types leaves 9.
                        if (!AdConfig.OPEN_AD) {
                            List<CardComposeBean> skinList = new ArrayList<>();
                            for (CardComposeBean cardComposeBean : data.getList()) {
                                if (cardComposeBean.getTypeId() == 1 || cardComposeBean.getTypeId() == 2) {
                                    // 跳过类型1和2的皮肤
                                } else {
                                    skinList.add(cardComposeBean);
                                }
                            }
                            data.setList(skinList);
                        }
                        // The pool is saved before it is shown, so later creations of this
                        // fragment take the cached branch above.
                        SpRedChat.saveRedCardInfo(data);
                        lists = data.getList();
                        initPool();
                    }
                }

                // On error nothing is shown and nothing is retried here, so the cells stay empty.
                @Override
                public void onError() {

                }
            });
        }

    }

    /**
     * @des: 初始化卡池, 显示前9张卡片图片
     */
    private void initPool() {
        // Shows the first 9 cards; a shorter pool (ads off drops two types) leaves cells empty.
        ImageView[] items = {ivItem1, ivItem2, ivItem3, ivItem4, ivItem5, ivItem6, ivItem7, ivItem8, ivItem9};
        for (int i = 0; i < items.length && i < lists.size(); i++) {
            ImageUtils.loadImgByUrl(items[i], lists.get(i).getPicture());
        }
        // The first-draw guide comes up whenever the pool is shown, until its SpGuide flag is set.
        if (!SpGuide.isGuideCardDrawFive()) {
            showGuideCardCompose();
        }
    }

    /**
     * 引导卡片合成抽卡
     */
    private void showGuideCardCompose() {
        GuideCardComposeComponent guideCardComposeComponent = new GuideCardComposeComponent();
        // Dismissing this guide marks it as seen and draws five cards directly, without the ad,
        // coin or free-count checks in onclick.
        ComponentHelp.setOnComponent(requireActivity(), ivAdOpenOnAd, guideCardComposeComponent, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                SpGuide.setGuideCardDrawFive(true);
                drawFiveCard();
            }

            @Override
            public void onShown() {

            }

        });
    }


    /**
     * MAIN thread mode is needed because the handler shows a guide over views. It depends on the
     * registration done in initLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideCardFiveFinish(GuideCardFiveFinishEvent event) {
        showGuideCardComposeFive();
    }

    /**
     * 抽五张卡完成后引导进入卡片合成界面
     */
    private void showGuideCardComposeFive() {
        GuideCardComposeFinishComponent guideCardComposeFinishComponent = new GuideCardComposeFinishComponent();
        // Dismissing the finish guide marks it as seen and then opens CardComposeActivity, the
        // same target as tapping ivCardCompose.
        ComponentHelp.setOnComponent(requireActivity(), ivCardCompose, guideCardComposeFinishComponent, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                SpGuide.setGuideDrawCardFiveFinish(true);
                //跳转到卡片合成大厅
                toLinkPageNormal(CardComposeActivity.class);

            }

            @Override
            public void onShown() {

            }

        });
    }

    /**
     * Highlights the gift entry. On dismiss it only marks the guide as seen and plays the click
     * sound; it does not open the gift.
     */
    private void showDailyGift() {
        GuideShowDailyGiftComponent mGuideShowDailyGiftComponent = new GuideShowDailyGiftComponent();
        ComponentHelp.setOnComponent(requireActivity(), ivTenGift, mGuideShowDailyGiftComponent, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                SpGuide.setGuideShowDailyGift(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
            }

            @Override
            public void onShown() {

            }

        });
    }
}
