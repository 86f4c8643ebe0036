/*
 * Shows one category of card-compose cards as a four-column grid with pull-to-refresh and paging.
 * Refresh and load-more listeners set page and isLoadMore, then call queryWelfareList, which asks
 * CardComposeViewModel for 20 cards. The ViewModel's card LiveData then feeds
 * initResponseListener. That observer either replaces or appends the adapter data, depending on
 * isLoadMore. onResume starts the first load whenever the adapter is still empty, and getProd
 * exposes the card the adapter currently holds as chosen.
 */
package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.adpater.CardComposeCardChoiceAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.dialog.LoadingDialog;
import com.pritania.widget.loadmore.DarkLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The category id from newInstance is read in onCreate and sent as "id" with every page request.
 */
public class CardComposeCardChoiceFragment extends BaseFragment {

    @BindView(R.id.rv_choice_skin)
    RecyclerView mRvSkin;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private static final String ARG_TYPE_ID = "TypeId";
    private String mTypeId;

    private LoadingDialog mLoadingDialog;

    private CardComposeCardChoiceAdapter cardAdapter;

    private CardComposeViewModel cardComposeViewModel;

    private int position;
    private ClassicsHeader classicsHeader;

    /**
     * Holds every card loaded so far: page 1 replaces it and each later page is appended.
     */
    private List<CardComposeBean> listData=new ArrayList<>();
    // 当前页数
    private int page=1;
    // 上拉加载更多时值为true
    private boolean isLoadMore=false;
    private static final String ARG_POSITION = "position";
    /**
     * The type id and tab position travel in the arguments Bundle, so they survive the fragment
     * being recreated by the system.
     */
    public static CardComposeCardChoiceFragment newInstance(String id, int position) {
        CardComposeCardChoiceFragment fragment = new CardComposeCardChoiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, id);
        args.putInt(ARG_POSITION,position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypeId = getArguments().getString(ARG_TYPE_ID);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_choice_card;
    }

    @Override
    protected void initLayout() {
        //loading
        mLoadingDialog = new LoadingDialog(getContext());
        // The ViewModel must exist before initResponseListener observes it and before onResume can
        // call queryWelfareList.
        cardComposeViewModel=new ViewModelProvider(this).get(CardComposeViewModel.class);
        //列表适配器
        cardAdapter = new CardComposeCardChoiceAdapter(R.layout.item_red_chat_card_choice);
        mRvSkin.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvSkin.setAdapter(cardAdapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_bag, mRvSkin, false);
        TextView tvGetWelfare = view.findViewById(R.id.tv_get_welfare);
        //隐藏获得福利的提示
        tvGetWelfare.setVisibility(View.GONE);
        // The empty view reuses the bag layout; the adapter shows it only while its list is empty.
        cardAdapter.setEmptyView(view);
        classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.black));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        // Listeners are attached after the adapter is set, because initListener reaches into the
        // adapter's load-more module.
        initListener();
        initResponseListener();
    }

    private void initResponseListener() {
        //获取卡片数据成功
        cardComposeViewModel.getCardList().observe(getViewLifecycleOwner(), new Observer<List<CardComposeBean>>() {
            @Override
            public void onChanged(List<CardComposeBean> listData) {
                // Every response, even a null one, ends the loading dialog and any running
                // pull-to-refresh.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                if (listData != null) {
                    if (!isLoadMore) {
                        // The parameter shadows the field, so the qualified name is needed to
                        // store the first page into the fragment's own list.
                        CardComposeCardChoiceFragment.this.listData = listData;
                        //判断是否请求过卡片列表
                        if (!SpRedChat.getIsRedCard()) {
                            RedChatCardBean cardBisn = new RedChatCardBean();
                            cardBisn.setList(listData);
                            SpRedChat.saveRedCardInfo(cardBisn);
                            SpRedChat.setIsRedCard();
                        }
                        cardAdapter.setList(showData(listData));
                    } else {
                        CardComposeCardChoiceFragment.this.listData.addAll(listData);
                        cardAdapter.addData(showData(listData));
                    }
                    // The page size is 20, so a short page means there is no more data. For
                    // example, 13 cards end paging, while exactly 20 leave load-more active for
                    // the next page.
                    if (listData.size() < 20) {
                        cardAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        cardAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // A null result is treated like an empty last page, so load-more stops instead
                    // of retrying.
                    cardAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

    }
    private void initListener() {

        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;

            queryWelfareList();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });
        // Load-more moves to the next page (1 to 2, and so on) and flags the result as an append.
        cardAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page = page + 1;
            isLoadMore = true;
            queryWelfareList();
        });
        cardAdapter.getLoadMoreModule().setLoadMoreView(new DarkLoadMoreView());
    }

    private void queryWelfareList() {

        HashMap<String, Object> map = new HashMap<>();
        // Every value is sent as a string, and pageSize "20" must match the 20-item threshold
        // checked in the observer.
        map.put("id", String.valueOf(mTypeId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        cardComposeViewModel.queryCardList(map);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to the adapter, which holds the current choice; callers must wait until initLayout
     * has created it.
     */
    public CardComposeBean getProd() {
        return cardAdapter.getProd();
    }
    @Override
    public void onResume() {
        // The null check covers onResume running before initLayout has built the adapter; a
        // non-empty list keeps its data on return, so only an empty grid triggers a reload.
        if (cardAdapter != null) {
            if (cardAdapter.getData() == null || cardAdapter.getData().size() == 0) {
                queryWelfareList();
            }
        }
        super.onResume();
    }

    /**
     * Returns the list unchanged, so the adapter shows the same items that are stored in listData.
     */
    private Collection<? extends CardComposeBean> showData(List<CardComposeBean> data) {

        return data;
    }

}
