/*
 * Shows the card catalogue screen. It asks CardComposeTypeModel for the card categories, and when
 * the observed result arrives it fills a vertical category list and a ViewPager2 with one page per
 * category, keeping the two selections in step. A scrolling line of exchange notices is built once
 * at start from stored card names or a fixed list. The activity stays on the event bus from
 * initLayout to onDestroy, so a CardComposeLoadFinishEvent can open a card list guide whose
 * dismissal is saved.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideCardListComponent;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.adpater.CardComposePageTabAdapter;
import com.pritania.core.card_compose.adpater.CardComposeVerticalTabAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.event.CardComposeLoadFinishEvent;
import com.pritania.plugs.CallBack;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图鉴
 */
public class CardComposeActivity extends BaseActivity {

    /**
     * These three fields are filled by CardComposeActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;

    /**
     * Obtained through ViewModelProvider in initLayout, so it is scoped to this activity and
     * cannot be used before that call.
     */
    private CardComposeTypeModel cardComposeTypeModel;
    /**
     * Starts empty and is replaced by each non-null category result.
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();
    /**
     * Starts true and is turned off the first time the guide opens, so repeated load-finish events
     * open the guide at most once per activity instance.
     */
    private boolean isShowFive = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        initToolBar("图鉴", "活动规则",
            new CallBack() {
                @Override
                public void call(Object o) {
                    finish();
                }
            },
            new CallBack() {
                @Override
                public void call(Object o) {
                    CardComposeDialogUtil.showCardComposeRule(CardComposeActivity.this);
                }
            }
        );

        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);

        // The request goes out before the observer is attached; because the result is observed as
        // lifecycle-aware data, a value set in between is still delivered once the activity is
        // active.
        queryType();
        initResponseListener();

        initMarquee();
    }

    private void initResponseListener() {
        // The lambda parameter has the same name as the field, so the assignment has to use
        // this.mTypeList.
        cardComposeTypeModel.getCardTypeResult().observe(this, mTypeList -> {
            if (mTypeList != null) {
                this.mTypeList = mTypeList;
                setViewPager(mTypeList);
            }
        });
    }

    /**
     * A null or empty list returns early and leaves the tabs and the pager without adapters.
     * Otherwise both get new adapters built from the same list, so a tab index and a page index
     * name the same category.
     */
    private void setViewPager(List<CardComposeType> list) {
        if (list == null) return;
        if (list.size() == 0) return;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvTab.setLayoutManager(manager);
        CardComposeVerticalTabAdapter cardComposeVerticalTabAdapter = new CardComposeVerticalTabAdapter(list);
        mRvTab.setAdapter(cardComposeVerticalTabAdapter);

        // The offscreen limit equals the page count: with five categories, all five pages are kept
        // once created instead of being rebuilt when the user comes back to them.
        mViewPager.setOffscreenPageLimit(list.size());
        // With swiping off, the page changes only through setCurrentItem, which here comes from a
        // tab click.
        mViewPager.setUserInputEnabled(false); // 禁止滑动

        CardComposePageTabAdapter cardAdapter = new CardComposePageTabAdapter(this, list, false);
        mViewPager.setAdapter(cardAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The highlight changes at once, while the scroll is posted to run after pending
                // layout work; the null check covers a posted task that runs after unbind has
                // cleared mRvTab.
                cardComposeVerticalTabAdapter.setCheck(position);
                mRvTab.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvTab != null) {
                            mRvTab.smoothScrollToPosition(position);
                        }
                    }
                });
            }
        });
        cardComposeVerticalTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                cardComposeVerticalTabAdapter.setCheck(position);
                // Moving to a different page also fires onPageSelected above, so for such a click
                // the check and the posted scroll run twice with the same position.
                mViewPager.setCurrentItem(position);
                mRvTab.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvTab != null) {
                            mRvTab.smoothScrollToPosition(position);
                        }
                    }
                });
            }
        });
    }

    private void queryType() {
        // 查询卡牌分类
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the platform id, under the key appId.
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(map);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 加载公告
     */
    private void initMarquee() {
        // Returns at once if the marquee view is not bound.
        if (tvMarquee == null) return;
        StringBuilder sb = new StringBuilder();
        String[] rollingNum = {"接线员套餐","仲夏莫吉托","云樱-鹤归松栖","宇梦先锋套装","淘气船员","真吸血鬼","流浪者"};

        // When stored card names exist, each one gets a notice; otherwise the loop runs i from 0
        // to 6, one notice for each of the seven fixed names. Every notice uses a freshly
        // generated masked user id and ends in spaces that separate it from the next.
        List<CardComposeBean> list = SpRedChat.getRedCardInfo().getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                sb.append(String.format("恭喜用户%s成功兑换 %s        ", DesensitizationUtils.getShowName(CommonUtil.genUid()), list.get(i).getName()));
            }
        } else {
            for (int i = 0; i <= 6; i++) {
                sb.append(String.format("恭喜用户%s成功兑换 %s        ", DesensitizationUtils.getShowName(CommonUtil.genUid()), rollingNum[i]));
            }
        }
        tvMarquee.setVisibility(View.VISIBLE);
        tvMarquee.setText(sb.toString());
        // A TextView marquee scrolls only while the view is selected or focused, so the view is
        // made focusable, selected and given focus.
        tvMarquee.setFocusable(true);
        tvMarquee.setFocusableInTouchMode(true);
        tvMarquee.setSelected(true);
        tvMarquee.requestFocus();
        tvMarquee.requestFocusFromTouch();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadCardCompose(CardComposeLoadFinishEvent event) {
        // The guide opens only while isShowFive is still true and the stored flag says the card
        // list guide has not been seen.
        if (isShowFive && !SpGuide.isGuideCardList()) {
            isShowFive = false;
            showCardListGuide();
        }
    }

    /**
     * 卡牌列表引导
     */
    private void showCardListGuide() {
        // The guide is anchored on the pager area.
        GuideCardListComponent guideTrainingCateComponent = new GuideCardListComponent();
        ComponentHelp.setOnComponent(this, mViewPager, guideTrainingCateComponent, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The flag is saved on dismiss, so the check in onLoadCardCompose keeps the guide
                // from opening on later visits; a click sound follows.
                SpGuide.setGuideCardList(true);
                //播放音乐
                MediaPlayerUtil.playMusic(CardComposeActivity.this, R.raw.click);
            }
        });
    }

}
