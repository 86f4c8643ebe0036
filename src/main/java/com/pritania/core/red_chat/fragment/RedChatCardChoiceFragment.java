/*
 * Loads one card type's cards a page at a time into a four-column grid and shows only the cards
 * whose count is above zero. getProd exposes the card picked in the adapter. Pull-to-refresh and
 * load-more each set page and isLoadMore and then call queryWelfareList, which asks the view model
 * for 20 items. One observer on the view model's card list handles every response: isLoadMore
 * decides whether the page replaces the data or is appended. onResume starts the first query
 * whenever the adapter holds no rows.
 */
package com.pritania.core.red_chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDecoration;
import com.pritania.core.red_chat.adapter.RedChatCardChoiceSendAdapter;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.dialog.LoadingDialog;
import com.pritania.util.DpAndPx;
import com.pritania.widget.loadmore.DarkLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class RedChatCardChoiceFragment extends BaseFragment{

    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    private int position;
    private String mTypeId;
    /**
     * Unfiltered cards received so far, while the adapter holds only the filtered copy made by
     * showData; a refresh replaces this list with the new page.
     */
    private List<CardComposeBean> listData = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_choice_skin)
    RecyclerView mRvSkin;
    private ClassicsHeader classicsHeader;

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before querying.
     */
    private int page = 1;
    /**
     * Read by the observer when a response arrives; it must be set before queryWelfareList so the
     * reply is replaced or appended correctly.
     */
    private boolean isLoadMore = false;

    private CardComposeViewModel cardComposeViewModel;
    private RedChatCardChoiceSendAdapter cardAdapter;

    public static RedChatCardChoiceFragment newInstance(String typeId, int position) {
        RedChatCardChoiceFragment fragment = new RedChatCardChoiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance; without arguments getArguments() is null and this
        // throws.
        mTypeId = getArguments().getString(ARG_TYPE_ID);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_choice_card;
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(getContext());
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        cardAdapter = new RedChatCardChoiceSendAdapter(R.layout.item_red_chat_card_choice);
        mRvSkin.setLayoutManager(new GridLayoutManager(getContext(), 4));

        int dp5 = DpAndPx.dip2px(requireContext(), 5f);
        mRvSkin.setPadding(dp5,0,dp5,0);
        mRvSkin.addItemDecoration(new CardComposeDecoration());
        mRvSkin.setAdapter(cardAdapter);

        // The adapter shows this view while it has no rows, which includes when every card was
        // filtered out for a zero count.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_bag, mRvSkin, false);
        emptyView.findViewById(R.id.tv_get_welfare).setVisibility(View.GONE);
        cardAdapter.setEmptyView(emptyView);

        classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.black));
        mRefreshLayout.setRefreshHeader(classicsHeader);

        initListener();
        initResponseListener();
    }

    private void initResponseListener() {
        // The observer is bound to this fragment's lifecycle, and it answers both refresh and
        // load-more queries.
        cardComposeViewModel.getCardList().observe(this, (listData) -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (listData != null) {
                if (!isLoadMore) {
                    this.listData = listData;
                    // The first full page is stored once through SpRedChat, and the flag set
                    // afterwards keeps later refreshes from overwriting it.
                    if (!SpRedChat.getIsRedCard()) {
                        RedChatCardBean redChatCardBean = new RedChatCardBean();
                        redChatCardBean.setList(listData);
                        SpRedChat.saveRedCardInfo(redChatCardBean);
                        SpRedChat.setIsRedCard();
                    }
                    cardAdapter.setList(showData(listData));
                } else {
                    // The raw page is added to listData, but only its filtered cards reach the
                    // adapter.
                    this.listData.addAll(listData);
                    cardAdapter.addData(showData(listData));
                }
                // Uses the raw page size rather than the filtered one. A page of 20 with 5
                // zero-count cards adds 15 rows and keeps load-more on, while a page of 12 ends
                // it.
                if (listData.size() < 20) {
                    cardAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    cardAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // A null response stops load-more and leaves the shown rows unchanged.
                cardAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            isLoadMore = false;
            queryWelfareList();
        });
        cardAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            isLoadMore = true;
            queryWelfareList();
        });
        cardAdapter.getLoadMoreModule().setLoadMoreView(new DarkLoadMoreView());
    }

    private void queryWelfareList() {
        HashMap<String, Object> params = new HashMap<>();

        // String.valueOf on a null type id sends the text "null".
        params.put("id", String.valueOf(mTypeId));
        params.put("page", String.valueOf(page));
        // Matches the 20-item threshold the observer uses to detect the last page.
        params.put("pageSize", "20");
        cardComposeViewModel.queryCardList(params);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to the adapter, so it is valid only after initLayout has created cardAdapter.
     */
    public CardComposeBean getProd() {
        return cardAdapter.getProd();
    }

    @Override
    public void onResume() {
        // cardAdapter is null until initLayout runs. The query uses the current page and
        // isLoadMore values without resetting them.
        if (cardAdapter != null) {
            if (cardAdapter.getData() == null || cardAdapter.getData().size() == 0) {
                queryWelfareList();
            }
        }
        super.onResume();
    }

    /**
     * Returns a new list holding the cards with count > 0 in their original order. An empty input
     * gives an empty result.
     */
    private Collection<? extends CardComposeBean> showData(List<CardComposeBean> listData) {
        List<CardComposeBean> listCount = new ArrayList<>();
        for (CardComposeBean bean : listData) {
            if (bean.getCount() > 0) {
                listCount.add(bean);
            }
        }
        return listCount;
    }
}
