/*
 * Shows one tab page of the card-compose screen: a three-column grid with at most six cards for
 * the type id passed to newInstance. initLayout reads the arguments, shows a skeleton placeholder
 * and wires the adapter and the ViewModel observers. onResume requests the list only while the
 * adapter is empty. The card-list observer clears the placeholders and fills the grid. A five-card
 * draw result opens a dialog and requests page 1 again. Page index 0 also posts events that the
 * hosting screen and guides react to.
 */
package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.card_compose.adpater.CardComposeIndexAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.listener.CardComposeItemIndexListener;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.CardComposeLoadFinishEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.SwitchCardComposePageEvent;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardCompositionIndexFragment extends BaseFragment {

    /**
     * Type id read from the arguments in initLayout and sent as the "id" request parameter.
     */
    private int mTypeId;
    @BindView(R.id.rv_welfare)
    RecyclerView rvCar;

    /**
     * Sent as the "page" request parameter, and set back to 1 before the list is requested again
     * after a draw.
     */
    private int page = 1;
    private boolean isLoadMore = false;

    private List<CardComposeBean> listData = new ArrayList<>();
    private CardComposeViewModel cardComposeViewModel;
    private CardComposeIndexAdapter cardAdapter;
    private int nowChose = 0;
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    private SkeletonScreen mSkeleton;

    private boolean isHaveCard = false;

    /**
     * Bundle keys shared by newInstance, which writes them, and initLayout, which reads them back.
     */
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_URl_ID = "SVGA_URL";
    /**
     * Tab index of this page; -1 when the argument is absent. Index 0 gates the one-time skeleton
     * event and the guide event.
     */
    private int position;
    private String svga_url;

    /**
     * Keeps HideFirstWelfareSkeletonEvent to one post per fragment instance, even though the list
     * observer can fire many times.
     */
    private boolean isPostHideFirstWelfareSkeletonEvent = false;

    /**
     * Values go into the arguments Bundle rather than fields, so they are restored when the system
     * recreates the fragment.
     */
    public static CardCompositionIndexFragment newInstance(int typeId, int position, String svga_url) {
        CardCompositionIndexFragment fragment = new CardCompositionIndexFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_URl_ID, svga_url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_position_index;
    }

    @Override
    protected void initLayout() {
        // Requires creation through newInstance; otherwise getArguments() returns null and these
        // reads throw.
        mTypeId = getArguments().getInt(ARG_TYPE_ID, 0);
        position = getArguments().getInt(ARG_POSITION, -1);
        svga_url = getArguments().getString(ARG_URl_ID);
        // The placeholder is shown before any request, and the first card-list result hides it.
        showSkeletonScreen();
        mLoadingDialog = new LoadingDialog(getContext());
        // Scoped to this fragment, so each tab page keeps its own ViewModel and LiveData.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        cardAdapter = new CardComposeIndexAdapter();
        // Three columns; with the six-item cap from showData, the grid shows at most two rows.
        rvCar.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvCar.setAdapter(cardAdapter);
        initListener();
        initResponseListener();
    }

    @OnClick({R.id.tv_reload})
    public void onclick(View view) {
        // A repeat tap that FastClickUtil flags for this view id is dropped before any request is
        // made.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reload:
                // The card-list observer cancels this dialog when the reply arrives.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryWelfareList();
                break;
        }
    }

    private void initResponseListener() {
        cardComposeViewModel.getDrawCardList().observe(this, drawCardBeans -> {
            // Only a list of exactly five items counts as a draw result; any other size or null is
            // ignored.
            if (drawCardBeans != null && drawCardBeans.size() == 5) {
                CardComposeDialogUtil.showDrawCardDialog(getContext(), drawCardBeans);
                // Resets paging and requests page 1 again.
                page = 1;
                isLoadMore = false;
                queryWelfareList();
            }
        });
        cardComposeViewModel.getCardList().observe(this, list -> {
            // These placeholder and dialog steps run even for a null list, so the UI never stays
            // stuck loading.
            hideSkeletonScreen();
            // Only the first page tells the host to drop its second skeleton, and only once.
            if (!isPostHideFirstWelfareSkeletonEvent && position == 0) {
                EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                isPostHideFirstWelfareSkeletonEvent = true;
            }
            if (mLoadingDialog != null) mLoadingDialog.cancel();
            // A null list leaves the grid and the 404 view as they were.
            if (list != null) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mLl404 != null)
                            mLl404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // listData keeps the full reply, while the adapter receives the copy trimmed to
                // six items.
                listData = list;
                cardAdapter.setList(showData(list));
            }
            // Posted on every list arrival for page 0 while the five-draw guide flag is unset, not
            // just once.
            if(position == 0 && !SpGuide.isGuideCardDrawFive()){
                EventBusHelper.post(new CardComposeLoadFinishEvent());
            }
        });
    }

    private void queryWelfareList() {
        HashMap<String, Object> map = new HashMap<>();
        // All values are sent as strings. pageSize 6 matches the six-item cap in showData.
        map.put("id", String.valueOf(mTypeId));
        map.put("page", String.valueOf(page));
        map.put("pageSize",  "6");
        cardComposeViewModel.queryCardList(map);
    }

    private void initListener() {
        // The item listener receives the hosting activity and this page's index.
        cardAdapter.setOnItemClickListener(new CardComposeItemIndexListener(getActivity(), position));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when the grid is empty, so the first showing loads data and later resumes
        // with items do not refetch.
        if (cardAdapter != null && (cardAdapter.getData() == null || cardAdapter.getData().size() == 0)) {
            queryWelfareList();
        }
        // Posted on every resume, including returns to an already loaded page.
        EventBusHelper.post(new SwitchCardComposePageEvent(position));
    }


    private void hideSkeletonScreen() {
        if (mSkeleton != null)
            mSkeleton.hide();
    }

    private void showSkeletonScreen() {
        // Hides any earlier skeleton first, so rebinding never leaves two placeholders shown.
        hideSkeletonScreen();
        mSkeleton = Skeleton.bind(mViewSkeleton).load(R.layout.skeleton_card_compose_index_welfare).shimmer(false).show();
    }

    /**
     * Copies at most the first six items in order. For example, 8 items give items 1–6, and an
     * empty list gives an empty list. The caller passes only non-null lists.
     */
    private List<CardComposeBean> showData(List<CardComposeBean> list){
        List<CardComposeBean> data2 = new ArrayList<>();
        for(CardComposeBean cardComposeBean : list){
            data2.add(cardComposeBean);
            if(data2.size() >= 6){
                break;
            }
        }
        return data2;
    }


}
