/*
 * Shows the card catalogue as tabs over a ViewPager2. It requests the card categories and hands
 * each non-null result to CardComposeTabOpenHelper, which wires tabLayout and viewPager2 for that
 * list. A GetCardChoiceEvent from the event bus asks for a page by index; switchPage selects it
 * when the index fits the loaded list and shows a toast otherwise. The activity is registered on
 * the bus from initLayout until onDestroy.
 */
package com.pritania.core.card_compose.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.helper.CardComposeTabOpenHelper;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.event.GetCardChoiceEvent;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图鉴
 */
public class CardComposeOpenActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    private CardComposeTypeModel cardComposeTypeModel;
    /**
     * Starts empty: size 0 makes the last valid index -1, so every switch request before the first
     * result gives the last-page toast.
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose_open;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        initToolBar("", "活动规则", new CallBack() {
            @Override
            public void call(Object o) {
                CardComposeDialogUtil.showCardComposeRule(CardComposeOpenActivity.this);
            }
        });

        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);

        queryType();
        initListener();
        initResponseListener();
    }


    private void queryType() {
        // 查询卡牌分类
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(map);
    }


    private void initResponseListener() {
        cardComposeTypeModel.getCardTypeResult().observe(this, mTypeList -> {
            if (mTypeList != null) {
                this.mTypeList = mTypeList;
                // A new helper is built for every result and given the same two views.
                new CardComposeTabOpenHelper(this, mTypeList, false).init(tabLayout, viewPager2);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetCardChoiceEvent event) {
        switchPage(event.getCardPage());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    private void initListener() {
    }

    /**
     * The index is compared with the last valid index, mTypeList.size() - 1. With three
     * categories, index 3 shows the toast, while index 2 selects the third tab and page.
     */
    private void switchPage(int currentCard) {
        if (currentCard > mTypeList.size() - 1) {
            ToastUtil.showAtCenter("已经最后一页了");
        } else {
            // The tab and the pager are set separately so that both show the same index.
            tabLayout.selectTab(tabLayout.getTabAt(currentCard));
            viewPager2.setCurrentItem(currentCard);
        }
    }

}
