/*
 * Builds the home tab. It loads the welfare types through IndexViewModel and turns each type into
 * a WelfareFragment page of a ViewPager2 tied to the TabLayout. Skeleton views cover the loading
 * time, and the 404 block appears only when no list has ever loaded. onclick maps view ids to
 * actions: page switches by posting SwitchPageEvent, search, the coin dialog, the good-comment
 * dialog and reload. The fragment is on the event bus from initLayout until onDestroy, so the
 * good-comment entry follows SpReception both on resume and on GoodCommentEvent.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.SearchActivity;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.comment.GoodCommentEvent;
import com.pritania.core.comment.GoodCommentTimeEvent;
import com.pritania.core.comment.ShowGoodCommentDialog;
import com.pritania.core.comment.SpReception;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.core.welfare.WelfareFragment;
import com.pritania.entity.Type;
import com.pritania.event.SwitchPageEvent;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * 首页：搜索、金币、打卡/集卡/抽卡入口、好评入口，以及按福利分类分页的商品列表
 * 页面跳转用 SwitchPageEvent：1 集卡，2 打卡，3 抽卡
 */
public class IndexFragment extends BaseFragment {

    TabLayout mTabLayout;
    ViewPager2 mViewPager;
    TextView mTvMarquee;
    FrameLayout mFlSearch;
    ImageView mIvClockIn;
    LinearLayout mLl404;
    View mViewSkeleton;
    View mViewSkeleton2;
    View mViewSkeletonTitle;
    TextView tvCoinNum;
    RelativeLayout rlNewUserWelfare;
    TextView tvCountDown;
    ImageView ivCardCollect;
    TextView tvPrizeCountDown;
    SVGAImageView svgaGoDraw;
    TextView tvDrawFragment;
    SVGAImageView svgaPuzzlePiece;
    ConstraintLayout clIndexOrder;
    TextView tvOrderInfo;
    TextView mTvDrawCard;
    ImageView ivGoodComment;

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment, not just its view.
     */
    private IndexViewModel viewModel;
    /**
     * The last non-empty type list; it is kept after a later failure, so the tabs stay and no 404
     * block shows.
     */
    private List<Type> mTypeList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initLayout() {
        // Pairs with unregister in onDestroy; between the view's end and onDestroy events can
        // still arrive, hence the null check in onGoodCommentEvent.
        EventBusHelper.register(this);
        viewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        // Observing with the view lifecycle owner removes the observer with the view, so a
        // recreated view does not stack observers.
        viewModel.getWelfareTypeResult().observe(getViewLifecycleOwner(), types -> {
            // The skeleton goes away on every result, success or failure.
            showSkeleton(false);
            if (types != null && !types.isEmpty()) {
                mLl404.setVisibility(View.GONE);
                mTypeList = types;
                initTab(types);
            } else if (mTypeList == null) {
                mLl404.setVisibility(View.VISIBLE);
            }
        });
        // The coin view is handed to MyApplication before updateScore is called.
        MyApplication.setWelfareScoreTv(tvCoinNum);
        MyApplication.updateScore();
        initMarquee();
        // Shown before the request starts; the observer hides it again.
        showSkeleton(true);
        queryType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume because the SpReception flag can change while another screen is in
        // front.
        ivGoodComment.setVisibility(SpReception.getShowGoodComment() ? View.VISIBLE : View.GONE);
    }

    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        // The platform id is the only parameter of the type query.
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        viewModel.getWelfareType(map);
    }

    private void initTab(List<Type> types) {
        // Each successful load installs a new adapter; position maps one-to-one to the list, e.g.
        // position 2 shows types.get(2).
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return WelfareFragment.newInstance(types.get(position), position);
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        // The adapter must be set before attach, which fails without one; tab titles come from the
        // same list as the pages.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(types.get(position).getTitle())).attach();
    }

    private void showSkeleton(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mViewSkeleton.setVisibility(visibility);
        mViewSkeleton2.setVisibility(visibility);
        mViewSkeletonTitle.setVisibility(visibility);
    }

    private void initMarquee() {
        StringBuilder builder = new StringBuilder();
        // Reads only the cached red-card list from SpRedChat; a null list leaves the marquee text
        // empty.
        List<CardComposeBean> list = SpRedChat.getRedCardInfo().getList();
        if (list != null) {
            for (CardComposeBean bean : list) {
                // One entry per card: a masked user name and the card name, with trailing spaces
                // separating entries in the scroll.
                builder.append(String.format("恭喜用户%s成功兑换 %s        ", DesensitizationUtils.getShowName(CommonUtil.genUid()), bean.getName()));
            }
        }
        mTvMarquee.setText(builder.toString());
        // A marquee TextView scrolls only while selected.
        mTvMarquee.setSelected(true);
    }

    public void onclick(View view) {
        // Debounces per view id, so a quick second tap on the same view is dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Fall-through: the marquee and the draw-card text both open page 3.
            case R.id.tv_marquee:
            case R.id.tv_draw_card:
                EventBusHelper.post(new SwitchPageEvent(3));
                break;
            case R.id.fl_search:
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.iv_clock_in:
                EventBusHelper.post(new SwitchPageEvent(2));
                break;
            // Both card-collect entries open page 1.
            case R.id.iv_one_line:
            case R.id.iv_card_collect:
                EventBusHelper.post(new SwitchPageEvent(1));
                break;
            case R.id.tv_main_coin_num:
                DialogUtil.showGetCoinDialog(requireActivity());
                break;
            case R.id.iv_good_comment:
                ShowGoodCommentDialog dialog = new ShowGoodCommentDialog();
                // The normal callback posts GoodCommentTimeEvent; the child fragment manager ties
                // the dialog to this fragment.
                dialog.setNormalCallBack(() -> EventBusHelper.post(new GoodCommentTimeEvent()));
                dialog.show(getChildFragmentManager(), "ShowGoodCommentDialog");
                break;
            // Reload repeats the initial path: skeleton on, then a fresh request.
            case R.id.tv_reload:
                showSkeleton(true);
                queryType();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodCommentEvent(GoodCommentEvent event) {
        // Guards against an event arriving while the view field is not set.
        if (ivGoodComment != null) {
            ivGoodComment.setVisibility(SpReception.getShowGoodComment() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
