/*
 * Runs a search screen for cards. Before any search it shows shuffled hot tags, built from cached
 * red-card names, and saved history tags. Typing and pressing Enter, tapping the search button or
 * tapping a tag all go through search(). search() stores the term, redraws the history, requests
 * matching cards and shows them in a four-column grid. setListVisible swaps the pre-search panel
 * and the results grid, and hasSearchBefore (recomputed from the tag counts) decides whether Back
 * first leaves the results or closes the screen. EventBus registration in initLayout is paired
 * with unregistering in onDestroy.
 */
package com.pritania.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gongwen.marqueen.util.Util;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.search.SpSearch;
import com.pritania.core.card_compose.adpater.CardComposeNewAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeListBean;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.util.CardComposeDecoration;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.GetActiveEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.DpAndPx;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SoftKeyboardUtil;
import com.pritania.widget.MyFlowLayout;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.hot_flow_layout)
    MyFlowLayout hotFlowLayout;
    @BindView(R.id.search_history_flow_layout)
    MyFlowLayout historyFlowLayout;
    @BindView(R.id.cl_history_layout)
    View historyLayout;
    @BindView(R.id.sv_search_before_layout)
    View searchBeforeLayout;

    /**
     * Adapter for the results grid; each successful search replaces its whole data set through
     * setNewData.
     */
    private CardComposeNewAdapter cardAdapter;

    /**
     * Shown when a request starts and cancelled in both the error and response callbacks.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * True when the hot or history flow layout holds at least one tag; only setShowBefore writes
     * it, and onBackPressed reads it.
     */
    private boolean hasSearchBefore;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        // Needed so the two @Subscribe methods receive events; it must be matched by the
        // unregister in onDestroy.
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(this);
        toolbar.setNavigationOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });

        cardAdapter = new CardComposeNewAdapter();
        // Four columns, plus 5 dp of horizontal padding on each side of the list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        int dp10 = DpAndPx.dip2px(this, 5);
        recyclerView.setPadding(dp10, 0, dp10, 0);
        recyclerView.addItemDecoration(new CardComposeDecoration());
        recyclerView.setAdapter(cardAdapter);

        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row at the clicked position is cast to CardComposeBean and opened in the
                // normal compose dialog.
                CardComposeBean cardComposeBean = (CardComposeBean) adapter.getData().get(position);
                CardComposeDialogUtil.showComposeNormalDialog(SearchActivity.this, cardComposeBean);
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only an Enter key-down with a non-null KeyEvent searches, and returning true
            // consumes it. Other editor actions, including those that arrive with a null event,
            // return false and fall through.
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        // History is built before the hot tags; getSearchHotData calls setShowBefore again, so
        // hasSearchBefore ends up reflecting both layouts.
        initHistoryUI();

        hotFlowLayout.setMaxLine(2);

        getSearchHotData();
        InfoFlowAdHelper.initAd(this, 94, mFlAd);
    }

    /**
     * Rebuilds the history tags from SpSearch. It runs at start, after each search and after
     * clearing history.
     */
    private void initHistoryUI() {
        List<String> historyList = SpSearch.getSearchHistoryList();
        // Old tags are removed first so repeated calls do not duplicate them; an empty list hides
        // the whole history section.
        historyFlowLayout.removeAllViews();
        if (Util.isEmpty(historyList)) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            for (String s : historyList) {
                historyFlowLayout.addView(getHistoryFlowItem(s));
            }
        }

        //判断是否上次是搜素过得
        setShowBefore();
    }

    /**
     * Builds the hot tags from the names in the cached red-card list, once per screen, since the
     * layout is not cleared here.
     */
    private void getSearchHotData() {
        CardComposeListBean listBeans = SpRedChat.getRedCardInfo();
        List<CardComposeBean> list = listBeans.getList();

        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.get(i).getName());
        }
        //热门搜索打乱重排，超过7个时只取前6个
        Collections.shuffle(dataList);
        // More than 7 names shows only the first 6 after shuffling: 10 names give 6 tags, 8 give
        // 6, and 7 give all 7.
        if (dataList.size() > 7) {
            for (int i = 0; i < 6; i++) {
                hotFlowLayout.addView(getHotFlowItem(dataList.get(i)));
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                hotFlowLayout.addView(getHotFlowItem(dataList.get(i)));
            }
        }
        // With no hot tags the results grid is shown instead of the pre-search panel.
        if (hotFlowLayout.getChildCount() == 0) {
            setListVisible(true);
        } else {
            setListVisible(false);
        }

        //判断是否上次是搜素过得
        setShowBefore();
    }

    private void setShowBefore() {
        if (hotFlowLayout.getChildCount() == 0 && historyFlowLayout.getChildCount() == 0) {
            hasSearchBefore = false;
        } else {
            hasSearchBefore = true;
        }
    }

    /**
     * Exactly one of the two areas is visible: true shows the results grid, false shows the
     * pre-search panel.
     */
    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            searchBeforeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            searchBeforeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tag views are inflated without a parent and then added by the caller. A click copies the
     * text into the box, puts the cursor at its end and searches it.
     */
    private View getHotFlowItem(String searchText) {
        View itemView = getLayoutInflater().inflate(R.layout.item_search_flow, null, false);

        TextView tvText = itemView.findViewById(R.id.tv_tag_text);
        tvText.setText(searchText);
        tvText.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                etSearch.setText(searchText);
                etSearch.setSelection(searchText.length());
                search(searchText);
            }
        });
        return itemView;
    }

    /**
     * Builds the same view and click behaviour as a hot tag, but is used for history entries.
     */
    private View getHistoryFlowItem(String searchText) {
        View itemView = getLayoutInflater().inflate(R.layout.item_search_flow, null, false);

        TextView tvText = itemView.findViewById(R.id.tv_tag_text);
        tvText.setText(searchText);
        tvText.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                etSearch.setText(searchText);
                etSearch.setSelection(searchText.length());
                search(searchText);
            }
        });
        return itemView;
    }

    /**
     * Empty text (callers pass trimmed input) only shows a prompt toast, with no request and no
     * history change.
     */
    private void search(final String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showAtCenter("请输入搜到内容");
        } else {
            // History is saved and redrawn before the request, so the term appears even when the
            // request fails.
            SpSearch.saveSearchHistory(text);
            initHistoryUI();

            StatisticsHelper.onEvent(this, "search", text);

            mLoadingDialog.show();
            Map<String, String> map = new HashMap<>();
            // The term is URI-encoded and appended to the search URL, followed by "&style=3"; the
            // map is empty, so no extra parameters are sent.
            MyHttpUtil.getWithToken(HttpAPI.URL_SEARCH_CARD_COMPOSE + Uri.encode(text) + "&style=3", map)
                    .execute(new ClassCallBack<Result<CardComposeListBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mLoadingDialog.cancel();
                            ToastUtil.showAtCenter("没搜到相关福利，可以对商品名称进行搜索~");
                        }

                        @Override
                        public void onResponse(Result<CardComposeListBean> response, int id) {
                            mLoadingDialog.cancel();
                            try {
                                // Success needs a non-null response, result code 1, a body and a
                                // non-empty list. Any other outcome shows the no-results toast,
                                // and the current view stays as it is.
                                if (null != response
                                        && 1 == response.getResultCode()
                                        && null != response.getResultBody()
                                        && 0 != response.getResultBody().getList().size()) {
                                    if (response.getResultBody().getList().size() != 0) {
                                        cardAdapter.setNewData(response.getResultBody().getList());
                                        SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                                        setListVisible(true);
                                    } else {
                                        ToastUtil.showAtCenter("没搜到相关福利，可以对商品名称进行搜索~");
                                    }
                                } else {
                                    ToastUtil.showAtCenter("没搜到相关福利，可以对商品名称进行搜索~");
                                }
                            } catch (Exception e) {
                                // An exception thrown while reading the response is printed; the
                                // dialog has already been cancelled.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_search_history_delete})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Each button is throttled by FastClickUtil under its own view id, so a quick tap
                // on one does not block the other.
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                search(etSearch.getText().toString().trim());
                break;
            case R.id.iv_search_history_delete:
                if (FastClickUtil.isFastClick(view.getId())) {
                    return;
                }
                // Clearing stored history and rebuilding hides the history section and recomputes
                // hasSearchBefore.
                SpSearch.clearSearchHistory();
                initHistoryUI();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears the input and returns from results to the panel only when there are tags to
        // return to. With hot tags shown, the first Back after a search shows the tags again and
        // the second one closes the screen.
        if (!hasSearchBefore) {
            super.onBackPressed();
        } else {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                setListVisible(false);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetActiveEvent event) {
        // Closes the search screen on the main thread when a GetActiveEvent is posted.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Re-runs the current query so the results show updated cards. This also stores the term in
     * history again, and empty text only shows the prompt toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CardComposeRefreshCardListEvent event) {
        // 更新卡片
        search(etSearch.getText().toString().trim());
    }
}
