/*
 * Hosts the card-compose screen: a search entry, a scrolling marquee and a TabLayout with a
 * ViewPager2 of card types. On the first resume it shows two skeletons, requests the type list,
 * attaches listeners and builds the marquee. A non-null type result is cached in SpLevel, hides
 * the 404 view and builds the tabs through CardComposeTabHelper. A null result shows the 404 view
 * only when no types were loaded before. The fragment stays registered on EventBus from initLayout
 * to onDestroy, so the first page's HideFirstWelfareSkeletonEvent can remove the second skeleton.
 * The card-list guide appears on each resume until its dismissal sets the flag.
 */
package com.pritania.core.card_compose.fragement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.silas.log.KLog;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.SearchActivity;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideCardListComponent;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.core.card_compose.helper.CardComposeTabHelper;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.level.SpLevel;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    /**
     * Placeholder for the pager area. It is removed by the first page's event or when the 404 view
     * appears, not by the type result.
     */
    @BindView(R.id.v_skeleton2)
    View mViewSkeleton2;
    private SkeletonScreen mSkeleton;

    @BindView(R.id.fl_view_page)
    FrameLayout flViewPage;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;

    private SkeletonScreen mSkeleton2;

    /**
     * Makes the setup in onResume run only on the first resume.
     */
    private boolean isFirst = true;

    private CardComposeTypeModel cardComposeTypeModel;
    /**
     * Last non-null type list. The 404 view is shown on failure only while this is empty.
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initLayout() {
        // Registration here pairs with the unregister call in onDestroy.
        EventBusHelper.register(this);
        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);
    }

    private void initMarquee() {
        if (tvMarquee != null) {
            StringBuilder marqueeBuilder = new StringBuilder();
            // Fallback names used when no cached red-card list exists; the loop below uses all
            // seven.
            String defaultMarqueeString[] = new String[]{"接线员套餐", "仲夏莫吉托", "云樱-鹤归松栖", "宇梦先锋套装", "淘气船员", "真吸血鬼", "流浪者"};
            List<CardComposeBean> mList = SpRedChat.getRedCardInfo().getList();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // Each cached card adds one announcement with a masked name from
                    // CommonUtil.genUid(). The trailing spaces separate entries in the scrolling
                    // text.
                    marqueeBuilder.append(String.format("恭喜用户%s成功兑换 %s        ", DesensitizationUtils.getShowName(CommonUtil.genUid()), mList.get(i).getName()));
                }
            } else {
                // i runs from 0 to 6 inclusive, covering all seven fallback entries.
                for (int i = 0; i <= 6; i++) {
                    marqueeBuilder.append(String.format("恭喜用户%s成功兑换 %s        ", DesensitizationUtils.getShowName(CommonUtil.genUid()), defaultMarqueeString[i]));
                }
            }
            tvMarquee.setVisibility(View.VISIBLE);
            tvMarquee.setText(marqueeBuilder.toString());
            // A TextView scrolls as a marquee only while selected or focused, so both selection
            // and focus are requested.
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.requestFocus();
            tvMarquee.requestFocusFromTouch();
        }
    }

    private void initListener() {
        tvSearch.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                toLinkPageNormal(SearchActivity.class);
            }
        });
    }

    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        // The only request parameter is the platform id from ConfigManager.
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(map);
    }

    private void initResponseListener() {
        cardComposeTypeModel.getCardTypeResult().observe(this, cardComposeTypes -> {
            // The index skeleton is hidden on success and on failure alike.
            hideSkeletonScreen();
            if (cardComposeTypes != null) {
                CardComposeTypeListBean cardComposeTypeListBean = new CardComposeTypeListBean();
                cardComposeTypeListBean.setList(cardComposeTypes);
                SpLevel.setCardComposeTypeList(cardComposeTypeListBean);
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Hidden only if currently visible, which avoids a needless visibility
                        // change on the first load.
                        if (mLl404 != null && mLl404.getVisibility() == View.VISIBLE)
                            mLl404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTypeList = cardComposeTypes;
                // 初始化 TabLayout
                new CardComposeTabHelper(requireActivity(), cardComposeTypes, false).init(tabLayout, viewPager2);
            } else {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // With types already loaded, a failed reload keeps the existing tabs and
                        // shows no 404 view. The pager skeleton is hidden first so it does not
                        // cover the 404 view.
                        if (mLl404 != null && (mTypeList == null || mTypeList.size() == 0)) {
                            hideSkeletonScreen2();
                            mLl404.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_reload})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload only repeats the type request. The skeleton is not shown again; the
                // observer hides the 404 view on success.
                queryType();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("hhh+onResume2");
        // Order matters: the skeletons appear before the request, and the observer is attached
        // later in the same call, before any reply can be delivered on the main thread.
        if (isFirst) {
            showSkeletonScreen();
            queryType();
            initListener();
            initResponseListener();
            initMarquee();
            isFirst = false;
        }
        // Checked on every resume, so the guide reappears until onDismiss stores the flag.
        if (!SpGuide.isGuideCardList()) {
            showCardListGuide();
        }
    }

    private void showSkeletonScreen() {
        hideSkeletonScreen();
        hideSkeletonScreen2();
        mSkeleton = Skeleton.bind(mViewSkeleton).load(R.layout.skeleton_index).shimmer(false).show();
        mSkeleton2 = Skeleton.bind(mViewSkeleton2).load(R.layout.skeleton_card_compose_welfare).shimmer(false).show();
    }

    private void hideSkeletonScreen() {
        if (mSkeleton != null)
            mSkeleton.hide();
    }

    private void hideSkeletonScreen2() {
        if (mSkeleton2 != null)
            mSkeleton2.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(HideFirstWelfareSkeletonEvent event) {
        hideSkeletonScreen2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    //卡片列表引导
    private void showCardListGuide() {
        // The guide is anchored to the pager container. Dismissing it stores the flag, plays the
        // click sound and posts GetActiveEvent.
        GuideCardListComponent component = new GuideCardListComponent();
        ComponentHelp.setOnComponent(requireActivity(), flViewPage, component, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SpGuide.setGuideCardList(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
                EventBusHelper.post(new GetActiveEvent());
            }
        });
    }
}
