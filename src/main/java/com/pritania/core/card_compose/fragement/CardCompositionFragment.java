/*
 * Shows one card type's list as a three-column grid, with pull-to-refresh, pages of 20, a quality
 * filter and an owned-only toggle. Requests go out through queryWelfareList to
 * CardComposeViewModel, and results come back through the LiveData observers set up in
 * initResponseListener. Those observers keep the raw pages in listData and push the reordered,
 * filtered view built by showData into the adapter. The fields page, isLoadMore, nowChose and
 * isHaveCard are shared by every path. The refresh listener, the draw-card observer and both
 * EventBus handlers reset page to 1 and isLoadMore to false before querying, while filter clicks
 * re-filter listData without a request unless nothing would show.
 */
package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.card_compose.adpater.CardComposeNewAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.listener.CardComposeItemListener;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.CardComposeLoadFinishEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.util.DpAndPx;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.loadmore.DarkLoadMoreView;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCompositionFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in initLayout.
     */
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_URl_ID = "SVGA_URL";

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_card_quality4)
    TextView tvCardQuality4;
    @BindView(R.id.tv_card_quality3)
    TextView tvCardQuality3;
    @BindView(R.id.tv_card_quality1)
    TextView tvCardQuality1;
    @BindView(R.id.iv_card_have)
    ImageView ivCardHave;
    @BindView(R.id.rv_welfare)
    RecyclerView rvCar;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;//骨骼界面
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    @BindView(R.id.ll_404)
    LinearLayout mLl404;

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose;
    }

    private SkeletonScreen mSkeleton;//骨骼组件
    private CardComposeViewModel cardComposeViewModel;
    private CardComposeNewAdapter cardAdapter;
    /**
     * Sent to the server as the "id" parameter of every list query.
     */
    private int mTypeId;
    private String svga_url;
    private int position;
    /**
     * 1-based page number sent with each query; loadMoreDate increments it.
     */
    private int page = 1;
    /**
     * Tells the card-list observer whether a response replaces listData (false) or is appended to
     * it (true), so it must be set before each query.
     */
    private boolean isLoadMore = false;
    /**
     * Every page received so far, unfiltered; the grid shows showData(listData), not this list.
     */
    private List<CardComposeBean> listData = new ArrayList<>();
    /**
     * Selected quality filter: 0 means all, 1, 3 and 4 match CardComposeBean.getCardQuality();
     * initSelectButtonUi styles only these four values.
     */
    private int nowChose = 0;
    private LoadingDialog mLoadingDialog;
    /**
     * When true, showData keeps only cards whose count is above zero.
     */
    private boolean isHaveCard = false;
    private ClassicsHeader classicsHeader;
    /**
     * Makes sure HideFirstWelfareSkeletonEvent is posted at most once per fragment instance.
     */
    private boolean isPostHideFirstWelfareSkeletonEvent = false;


    /**
     * Arguments survive fragment re-creation, which is why the values are stored in the Bundle and
     * not in fields.
     */
    public static CardCompositionFragment newInstance(int _id, int position, String svga_url) {
        CardCompositionFragment fragment = new CardCompositionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, _id);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_URl_ID, svga_url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters it. The adapter must exist before
     * initListener and the grid are set up, and the skeleton stays visible until the first
     * card-list response.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        mTypeId = getArguments().getInt(ARG_TYPE_ID, 0);
        // A missing position reads as -1, which never matches the position == 0 checks used for
        // the first tab.
        position = getArguments().getInt(ARG_POSITION, -1);
        svga_url = getArguments().getString(ARG_URl_ID);

        showSkeletonScreen();
        mLoadingDialog = new LoadingDialog(getContext());
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        //适配器
        cardAdapter = new CardComposeNewAdapter();

        //布局管理器
        rvCar.setLayoutManager(new GridLayoutManager(getContext(), 3));

        //设置间距
        int paddingValue = DpAndPx.dip2px(requireContext(), 5);
        // Adds 5dp of padding on the left and right only.
        rvCar.setPadding(paddingValue, 0, paddingValue, 0);

        rvCar.setAdapter(cardAdapter);
        classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.black));
        mRefreshLayout.setRefreshHeader(classicsHeader);

        initListener();
        initResponseListener();
    }

    private void initListener() {
        // The item listener gets this fragment's position along with the activity.
        cardAdapter.setOnItemClickListener(new CardComposeItemListener(getActivity(), position));

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });

        // A load-more from the adapter only moves to the next page; the observer then appends the
        // result.
        cardAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreDate);
        cardAdapter.getLoadMoreModule().setLoadMoreView(new DarkLoadMoreView());
    }

    /**
     * Increments page and sets isLoadMore so the response is appended to listData instead of
     * replacing it.
     */
    private void loadMoreDate() {
        page++;
        isLoadMore = true;
        queryWelfareList();
    }


    @OnClick({R.id.ll_card_have, R.id.tv_all, R.id.tv_card_quality4, R.id.tv_card_quality3, R.id.tv_card_quality1, R.id.tv_reload})
    public void onclick(View view) {
        // Repeated fast clicks on the same id are dropped before any state changes.
        if (FastClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.ll_card_have:
                // The owned-only toggle does nothing until some data has been loaded.
                if (!listData.isEmpty()) {
                    initHaveCard();
                    cardAdapter.setList(showData(listData));
                }
                break;
            case R.id.tv_all:
                // Clicking the filter that is already selected is ignored, so no re-filter or
                // request happens.
                if (nowChose != 0) {
                    initSelectButtonUi(0);
                }
                break;
            case R.id.tv_card_quality4:
                if (nowChose != 4) {
                    initSelectButtonUi(4);
                }
                break;
            case R.id.tv_card_quality3:
                if (nowChose != 3) {
                    initSelectButtonUi(3);
                }
                break;
            case R.id.tv_card_quality1:
                if (nowChose != 1) {
                    initSelectButtonUi(1);
                }
                break;
            case R.id.tv_reload:
                // Reload queries again with the current page and isLoadMore left unchanged; the
                // dialog is closed by the card-list observer.
                if (mLoadingDialog != null)
                    mLoadingDialog.show();
                queryWelfareList();
                break;
        }

    }

    /**
     * Flips the owned-only flag and swaps the icon to match; the caller re-filters the list.
     */
    private void initHaveCard() {
        isHaveCard = !isHaveCard;
        ivCardHave.setImageResource(isHaveCard ? R.mipmap.ic_card_compose_have_yes : R.mipmap.ic_card_compose_have_no);
    }

    /**
     * The first switch restores the old button to transparent with white text, nowChose is then
     * updated, and the second switch highlights the new button. Any value other than 0, 1, 3 or 4
     * leaves every button unstyled.
     */
    private void initSelectButtonUi(int chose) {
        switch (nowChose) {
            case 0:
                //All
                tvAll.setBackgroundResource(R.color.transparent);
                tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 1:
                tvCardQuality1.setBackgroundResource(R.color.transparent);
                tvCardQuality1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 3:
                tvCardQuality3.setBackgroundResource(R.color.transparent);
                tvCardQuality3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 4:
                tvCardQuality4.setBackgroundResource(R.color.transparent);
                tvCardQuality4.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
        }


        nowChose = chose;

        switch (nowChose) {
            case 0:
                //All
                tvAll.setBackgroundResource(R.drawable.shape_rect_c7ceff_cornners12);
                tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                break;
            case 1:
                tvCardQuality1.setBackgroundResource(R.drawable.shape_rect_c7ceff_cornners12);
                tvCardQuality1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                break;
            case 3:
                tvCardQuality3.setBackgroundResource(R.drawable.shape_rect_c7ceff_cornners12);
                tvCardQuality3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                break;
            case 4:
                tvCardQuality4.setBackgroundResource(R.drawable.shape_rect_c7ceff_cornners12);
                tvCardQuality4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                break;
        }

        // If the new filter shows nothing from the loaded pages, the next page is requested, and
        // the grid is still set to the empty view. For example, if nowChose is 4 and the 20 loaded
        // cards have no quality 4, page 2 is queried and the grid stays empty until that response
        // arrives.
        if (!listData.isEmpty()) {
            if (showData(listData).isEmpty())
                loadMoreDate();
            cardAdapter.setList(showData(listData));
        }
    }

    private void initResponseListener() {
        cardComposeViewModel.getDrawCardList().observe(this, list -> {
            // Only a result of exactly five cards shows the draw dialog; it then reloads the list
            // from page 1 so the counts are current.
            if (list != null && list.size() == 5) {
                CardComposeDialogUtil.showDrawCardDialog(getContext(), list);
                page = 1;
                isLoadMore = false;
                queryWelfareList();
            }
        });

        // Runs for every list response, including empty ones, so the skeleton, the loading dialog
        // and the refresh spinner are always cleared first.
        cardComposeViewModel.getCardList().observe(this, data -> {
            hideSkeletonScreen();
            // Only the tab at position 0 posts the event, and only on its first response.
            if(!isPostHideFirstWelfareSkeletonEvent&&position==0){
                EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                isPostHideFirstWelfareSkeletonEvent=true;
            }
            if (mLoadingDialog != null)
                mLoadingDialog.cancel();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                mRefreshLayout.finishRefresh();

            if (data != null && data.size() > 0) {
                try {
                    if(getActivity()!=null&&!getActivity().isFinishing()){
                        if (mLl404 != null)
                            mLl404.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 20 matches the pageSize sent by queryWelfareList. A shorter page is treated as
                // the last one, so 13 items call loadMoreEnd while 20 items keep load-more active.
                if (data.size() < 20) {
                    //加载完毕
                    cardAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    cardAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // A first page or a refresh replaces listData, and the grid with it, even when the
                // current filter leaves nothing to show; then the next page is requested at once.
                // A load-more appends to listData; a page of it that shows nothing pulls the next
                // page instead of redrawing the grid.
                if (!isLoadMore) {
                    listData = data;
                    if (showData(listData).isEmpty())
                        loadMoreDate();
                    cardAdapter.setList(showData(listData));
                } else {
                    listData.addAll(data);
                    if (data.size() > 0 && showData(data).isEmpty())
                        loadMoreDate();
                    else
                        cardAdapter.setList(showData(listData));
                }
            } else {
                // A null or empty response also ends load-more. The 404 view is shown only for
                // page 1 while the adapter holds no items, so a failed later page keeps the cards
                // already shown.
                cardAdapter.getLoadMoreModule().loadMoreEnd();
                try {
                    if (page == 1&&getActivity()!=null&&!getActivity().isFinishing() && mLl404 != null) {
                        if (cardAdapter == null || cardAdapter.getData() == null || cardAdapter.getData().size() == 0)
                            mLl404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted after each response on the position 0 tab for as long as
            // SpGuide.isGuideCardList() returns false.
            if(position==0 && !SpGuide.isGuideCardList()){
                EventBusHelper.post(new CardComposeLoadFinishEvent());
            }
        });
    }

    /**
     * Builds a new list and leaves dataSource unchanged. Cards with composeStatus 2 go to the
     * front, each inserted at index 0, so they end up in reverse order: [A(2), B(1), C(2)] becomes
     * [C, A, B]. The owned-only flag then keeps count > 0, and a non-zero nowChose keeps
     * cardQuality == nowChose.
     */
    private List<CardComposeBean> showData(final List<CardComposeBean> dataSource) {
        List<CardComposeBean> dataList = new ArrayList<>();
        //排序
        List<CardComposeBean> sortList = new ArrayList<>();
        for (CardComposeBean bean : dataSource) {
            if (bean.getComposeStatus() == 2) {
                sortList.add(0, bean);
            } else {
                sortList.add(bean);
            }
        }
        if (isHaveCard) {
            if (nowChose == 0) {
                //All
                for (CardComposeBean bean : sortList) {
                    if (bean.getCount() > 0) {
                        dataList.add(bean);
                    }
                }
            } else {
                for (CardComposeBean bean : sortList) {
                    if (bean.getCardQuality() == nowChose && bean.getCount() > 0) {
                        dataList.add(bean);
                    }
                }
            }
        } else {
            if (nowChose == 0) {
                //All
                return sortList;
            } else {
                for (CardComposeBean bean : sortList) {
                    if (bean.getCardQuality() == nowChose) {
                        dataList.add(bean);
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * 查询卡牌列表
     */
    private void queryWelfareList() {
        // All values are sent as strings; page is the only one that changes between calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(mTypeId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        cardComposeViewModel.queryCardList(params);
    }

    /**
     * 卡牌列表刷新事件
     *
     * @param cardComposeRefreshDataEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CardComposeRefreshCardListEvent cardComposeRefreshDataEvent) {
        // Resets the filter to all, then reloads from page 1; the owned-only toggle keeps its
        // state.
        if (nowChose != 0) {
            initSelectButtonUi(0);
        }
        page = 1;
        isLoadMore = false;
        queryWelfareList();
    }

    /**
     * 登录状态变化的回调
     *
     * @param loginStatusEvent 登录状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataS(LoginStatusEvent loginStatusEvent) {
        // A login change reloads the list the same way as the list-refresh event.
        if (nowChose != 0) {
            initSelectButtonUi(0);
        }
        page = 1;
        isLoadMore = false;
        queryWelfareList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout so events stop reaching a destroyed fragment.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {

        // Queries whenever the adapter is empty on resume, for example after an empty response,
        // using the current page value.
        if (cardAdapter != null && (cardAdapter.getData() == null || cardAdapter.getData().size() == 0)) {
            queryWelfareList();
        }
        super.onResume();

    }

    /**
     * Safe to call before the skeleton exists or after it is hidden.
     */
    private void hideSkeletonScreen() {
        if (null != mSkeleton) {
            mSkeleton.hide();
        }
    }

    /**
     * Hides any earlier skeleton first, so only one is bound to mViewSkeleton at a time.
     */
    private void showSkeletonScreen() {
        hideSkeletonScreen();
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(R.layout.skeleton_card_compose_welfare2)
                .shimmer(false)
                .show();
    }
}
