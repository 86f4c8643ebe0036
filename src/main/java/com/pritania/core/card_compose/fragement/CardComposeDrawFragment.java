/*
 * Hosts the card-compose draw screen: tabs and pages come from the card types fetched for this
 * platform, plus a daily-gift button. initLayout registers with EventBus, requests the types and
 * observes the result. The result is handed to CardComposeTabOpenHelper to build the tab/page
 * pair. GetCardChoiceEvent moves to a given page. onResume decides whether the gift icon and its
 * one-time guide appear.
 */
package com.pritania.core.card_compose.fragement;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideShowDailyGiftComponent;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.helper.CardComposeTabOpenHelper;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.level.SpLevel;
import com.pritania.event.GetCardChoiceEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardComposeDrawFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    private CardComposeTypeModel cardComposeTypeModel;

    /**
     * Starts empty so switchPage can compare against its size before any types arrive.
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_draw;
    }

    @Override
    protected void initLayout() {
        // Registered here and unregistered in onDestroy, so GetCardChoiceEvent reaches this
        // fragment for its whole lifetime.
        EventBusHelper.register(this);
        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);
        queryType();
        initListener();
        initResponseListener();
    }

    private void initListener() {
        tvRule.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                CardComposeDialogUtil.showCardComposeRule(requireContext());
            }
        });
    }

    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        // The platform id from ConfigManager selects which card types the server returns.
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(map);
    }

    private void initResponseListener() {
        // Observed with the fragment itself as owner, not its view lifecycle. A non-null list both
        // replaces mTypeList and rebuilds the tabs and pages through a new helper.
        cardComposeTypeModel.getCardTypeResult().observe(this, new Observer<List<CardComposeType>>() {
            @Override
            public void onChanged(List<CardComposeType> typeList) {
                if (typeList != null) {
                    mTypeList = typeList;
                    CardComposeTabOpenHelper helper = new CardComposeTabOpenHelper(requireActivity(), typeList, false);
                    helper.init(tabLayout, viewPager2);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so switchPage can touch the tabs and the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetCardChoiceEvent event) {
        switchPage(event.getCardPage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void switchPage(int pageNum) {
        // Indexes run from 0 to size - 1. With 3 types, page 2 switches tabs, while page 3 only
        // shows the last-page toast. Before any types load, the size is 0, so every non-negative
        // page toasts.
        if (pageNum > mTypeList.size() - 1) {
            ToastUtil.showAtCenter("已经最后一页了");
        } else {
            // The tab and the pager are moved together, so the selected tab and the visible page
            // stay in step.
            tabLayout.selectTab(tabLayout.getTabAt(pageNum));
            viewPager2.setCurrentItem(pageNum);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_ten_gift})
    public void onclick(View view) {
        // 快速点击判断
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_ten_gift) {
            // The gift is open while the stored daily count is at most AdConfig.DAILY_GIFT_COUNT.
            // If the ten-video task is unfinished, the account check runs; otherwise the card
            // chooser dialog opens. Past the limit, a toast says it was already claimed today.
            if (SpLevel.getShowDailyGiftCount() <= AdConfig.DAILY_GIFT_COUNT) {
                if (!SpLevel.getTenVideoTaskIsFinish()){
                    CheckAccountUtil.check((BaseActivity) requireActivity(), 9);
                } else {
                    DialogUtil.showCardComposeChoseCard(getActivity().getSupportFragmentManager(), 1);
                }
            }  else {
                ToastUtil.showAtCenter("今天已经领取过了,明天再来哈!");
            }
        }
    }

    @BindView(R.id.iv_ten_gift)
    SVGAImageView ivTenGift;

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("hhh+onResume1");
        KLog.e("hhh+SpLevel.getUserVideoTenNumShowGift()==" + SpLevel.getUserVideoTenNumShowGift()
                + " --pLevel.getShowDailyGiftCount()==" + SpLevel.getShowDailyGiftCount()
                + "SpLevel.getUserVideoTenNum()==" + SpLevel.getUserVideoTenNum());
        // INVISIBLE, not GONE, keeps the icon's space in the layout when the gift is unavailable.
        if (SpLevel.getUserVideoTenNumShowGift()) {
            ivTenGift.setVisibility(View.VISIBLE);
            // The guide shows only until SpGuide records that it was dismissed, which happens in
            // showDailyGift.
            if (!SpGuide.isGuideShowDailyGift()) {
                showDailyGift();
            }
        } else {
            ivTenGift.setVisibility(View.INVISIBLE);
        }
    }

    private void showDailyGift() {
        final GuideShowDailyGiftComponent moreComponent = new GuideShowDailyGiftComponent();
        // The guide is anchored to ivTenGift, so it needs the binding in place; onResume calls
        // this only after the icon is made visible.
        ComponentHelp.setOnComponent(requireActivity(), ivTenGift, moreComponent, new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Setting the flag on dismiss keeps the guide from appearing again on the next
                // onResume.
                SpGuide.setGuideShowDailyGift(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
            }
        });
    }
}
