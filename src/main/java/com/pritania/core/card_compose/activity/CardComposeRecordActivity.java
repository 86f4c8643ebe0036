/*
 * Shows the prize-record screen, which has a two-tab pager whose starting tab comes from the
 * intent, a red-dot flag derived from a record query, a banner ad and a delayed interstitial ad.
 * initLayout registers on the event bus and asks the view model for records with status 2. It then
 * rebuilds the tabs each time the record LiveData emits. A CardSuccessPageEvent moves the pager to
 * the second tab, and onDestroy may post a SwitchPageEvent before unregistering.
 */
package com.pritania.core.card_compose.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.silas.log.KLog;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.card_compose.helper.CardComposeRecordTabHelper;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.event.CardSuccessPageEvent;
import com.pritania.event.SwitchPageEvent;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardComposeRecordActivity extends BaseActivity {
    private CardComposeViewModel cardComposeViewModel;
    private List<String> list = new ArrayList<>();
    @BindView(R.id.vpPic)
    ViewPager2 vpPic;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    private List<BaseFragment> baseFragments = new ArrayList<>();
    //红点标记
    private boolean redPoint;
    private int composeStatus;

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose_record;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        // The extra is one-based and defaults to 1, so subtracting one turns it into a tab index:
        // 1 selects the first tab and 2 the second.
        composeStatus = getIntent().getIntExtra("composeStatus", 1);
        composeStatus -= 1;

        initToolBar("奖品记录", "活动规则", new CallBack() {
            @Override
            public void call(Object obj) {
                CardComposeDialogUtil.showCardComposeRule(CardComposeRecordActivity.this);
            }
        });
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("status", 2);
        cardComposeViewModel.queryCardComposeRecord(queryMap);
        // This runs on every emission, so the tabs can be built more than once. A non-empty list
        // sets the red-dot flag, and a null or empty list clears it.
        cardComposeViewModel.getComposeRecordList().observe(this, cardComposeRecordBeans -> {
            if (cardComposeRecordBeans != null && cardComposeRecordBeans.size() > 0) {
                redPoint = true;
            } else {
                redPoint = false;
            }
            initTab();
        });

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
        }

        /**
         * 调用插屏广告
         */
        int showTime = random.nextInt(3) + 1;
        // showTime is 1 to 3 seconds because nextInt(3) returns 0, 1 or 2. For example, 2 gives a
        // 2000 ms countdown ticking every 1000 ms, after which onFinish shows the interstitial if
        // ads are on.
        CountDownTimerSupport countDownTimerSupport = new CountDownTimerSupport(showTime * 1000, 1000L);
        countDownTimerSupport.start();
        countDownTimerSupport.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long ms) {
                KLog.e("hhh--" + ms);
            }

            @Override
            public void onFinish() {
                if (AdConfig.OPEN_AD) {
                    AdManage.getInstance().showInsertAd(CardComposeRecordActivity.this, 51, null);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * This field is created when the activity is constructed, so it is ready before initLayout
     * runs even though it is declared below it.
     */
    Random random = new Random();

    private void initTab() {
        // The list is cleared first because initTab runs on every record emission, and without
        // this the two titles would pile up.
        list.clear();
        list.add("合成中");
        list.add("待领取");
        new CardComposeRecordTabHelper(this, list).init(mTabLayout, vpPic, composeStatus, redPoint);
    }


    @Override
    protected void onDestroy() {
        // A page switch is posted only when SpGuide.isGuideMineRecordShow() is false and
        // SpGuide.isGuideMineRecordShowFirst() is true.
        if (!SpGuide.isGuideMineRecordShow() && SpGuide.isGuideMineRecordShowFirst()) {
            EventBusHelper.post(new SwitchPageEvent(3));
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPage(CardSuccessPageEvent event) {
        // Index 1 is the second title added in initTab, and both the tab and the pager are moved
        // so they stay in step.
        mTabLayout.selectTab(mTabLayout.getTabAt(1));
        vpPic.setCurrentItem(1);
    }
}
