/*
 * Lists the card-compose records for one status in a three-column grid and handles three item
 * actions: speed-up, claim and a warning dialog. Each action calls `CardComposeViewModel`, and the
 * observers in `initResponseListener` react by re-querying the list through `queryPropertyData`;
 * claim results also open a success or failure dialog. When `AdConfig.OPEN_AD` is set, actions run
 * in rewarded-video callbacks; otherwise speed-ups spend the `SpCardTimes` counter. `onResume`
 * re-queries on every return.
 */
package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideSuccessCardComponent;
import com.pritania.core.card_compose.adpater.CardComposeRecordAdapter;
import com.pritania.core.card_compose.bean.CardComposeFailBean;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDecoration;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.event.RedPointEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardComposeRecordFragment extends BaseFragment {

    /**
     * The string under this key is sent as the "status" query value and compared with "2" to
     * decide whether the success guide may show.
     */
    private static final String TYPE = "type";
    @BindView(R.id.rv_my_property)
    RecyclerView mRvMyProperty;

    private String type;
    private CardComposeRecordAdapter propertyAdapter;
    /**
     * Mirrors the adapter's data so that click positions index the same items; each non-empty
     * query result replaces it.
     */
    private List<CardComposeRecordBean> list = new ArrayList<>();
    /**
     * Set just before `cardConfirmCompose`, so the status-2 result dialog shows the item that was
     * claimed. A second claim before the first result arrives replaces it.
     */
    CardComposeRecordBean successBean;
    CardComposeViewModel cardComposeViewModel;


    public static CardComposeRecordFragment newInstance(String param1) {
        CardComposeRecordFragment fragment = new CardComposeRecordFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_record;
    }

    @Override
    protected void initLayout() {
        type = getArguments().getString(TYPE);
        // Owned by this fragment, so its record, speed-up and claim LiveData are separate from
        // those of other fragments.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        propertyAdapter = new CardComposeRecordAdapter();
        mRvMyProperty.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyProperty.setAdapter(propertyAdapter);
        mRvMyProperty.addItemDecoration(new CardComposeDecoration());
        propertyAdapter.setEmptyView(R.layout.empty_my_bag);
        // The inflated instance replaces the layout set on the line above, and its
        // `tv_get_welfare` button gets a listener further down.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_bag, mRvMyProperty, false);
        propertyAdapter.setEmptyView(emptyView);
        // Only clicks on these three child ids reach the listener below.
        propertyAdapter.addChildClickViewIds(R.id.iv_sprint, R.id.iv_receive, R.id.iv_receive_status_two);
        propertyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // `list` is used because `position` indexes the same data as the adapter; with no
            // records loaded there is nothing to act on.
            if (list.isEmpty()) {
                return;
            }
            CardComposeRecordBean bean = list.get(position);
            // The fast-click check is keyed by view id, so quick repeats on the same kind of
            // button are dropped.
            if (FastClickUtil.isFastClick(view.getId())) {
                return;
            }

            switch (view.getId()) {
                case R.id.iv_sprint:
                    // Quality 1 allows 2 speed-ups and other qualities allow 3; for example, a
                    // sprint count of 2 blocks quality 1 but still allows quality 2. The success
                    // toast reports 1 hour for quality 1, 3 hours for quality 4 and 2 hours
                    // otherwise.
                    if (bean.getCardQuality() == 1){
                        //一星加速
                        if (bean.getSprintCount() >= 2){
                            ToastUtil.showAtCenter("今日已达加速次数，请明日再来~");
                            return;
                        }
                        // With ads on, the request, toast and statistics event all wait for
                        // `onReward`. Without ads, a counter below 1 shows a toast; otherwise the
                        // counter is decreased before the request. In both paths the toast appears
                        // before any server result.
                        if (AdConfig.OPEN_AD) {
                            MediaPlayerUtil.showRewardVideoAd(getContext(), 47, new RewardVideoAdCallBackImpls() {
                                @Override
                                public void onReward(SwRewardBean rewardBean) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", String.valueOf(bean.getId()));
                                    cardComposeViewModel.cardSprint(map);
                                    ToastUtil.showAtCenter("加速成功1小时");
                                    StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
                                }
                            });
                        }else {
                            if (SpCardTimes.getTimes() < 1){
                                ToastUtil.show("今天次数用完了，明天再来哈");
                            }else {
                                SpCardTimes.reduceTimes();
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("id", String.valueOf(bean.getId()));
                                cardComposeViewModel.cardSprint(map);
                                ToastUtil.showAtCenter("加速成功1小时");
                            }
                        }
                    }else {
                        if (bean.getSprintCount() >= 3){
                            ToastUtil.showAtCenter("今日已达加速次数，请明日再来~");
                            return;
                        }
                        if (AdConfig.OPEN_AD) {
                            MediaPlayerUtil.showRewardVideoAd(getContext(), 47, new RewardVideoAdCallBackImpls() {
                                @Override
                                public void onReward(SwRewardBean rewardBean) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", String.valueOf(bean.getId()));
                                    cardComposeViewModel.cardSprint(map);
                                    if (bean.getCardQuality() == 4){
                                        ToastUtil.showAtCenter("加速成功3小时");
                                    }else {
                                        ToastUtil.showAtCenter("加速成功2小时");
                                    }
                                    StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
                                }
                            });
                        }else {
                            if (SpCardTimes.getTimes() < 1){
                                ToastUtil.show("今天次数用完了，明天再来哈");
                            }else {
                                SpCardTimes.reduceTimes();
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("id", String.valueOf(bean.getId()));
                                cardComposeViewModel.cardSprint(map);
                                if (bean.getCardQuality() == 4){
                                    ToastUtil.showAtCenter("加速成功3小时");
                                }else {
                                    ToastUtil.showAtCenter("加速成功2小时");
                                }
                            }
                        }
                    }
                    break;
                case R.id.iv_receive:
                    // Claiming stores `successBean` and sends `cardConfirmCompose`, either inside
                    // the reward callback or at once when ads are off.
                    if (AdConfig.OPEN_AD){
                        MediaPlayerUtil.showRewardVideoAd(getContext(), 47, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward(SwRewardBean rewardBean) {
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("id", String.valueOf(bean.getId()));
                                successBean = bean;
                                cardComposeViewModel.cardConfirmCompose(map);
                            }
                        });
                    }else {
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("id", String.valueOf(bean.getId()));
                        successBean = bean;
                        cardComposeViewModel.cardConfirmCompose(map);
                    }
                    break;
                case R.id.iv_receive_status_two:
                    // The cast needs a host activity that is a `BaseActivity`; any other host
                    // throws `ClassCastException`.
                    DialogUtil.showLevelWarnDialog((BaseActivity) requireContext());
                    break;
            }

        });
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // The empty-view button only finishes the host activity.
                getActivity().finish();
            }
        });
        initResponseListener();
    }

    private void initResponseListener() {
        // A non-empty result sets the `SpCardCompose` flag and posts a red-point event the first
        // time only. It then refreshes the adapter and field (`this.list` is the field, `list` is
        // the lambda parameter) and may start the guide for status "2". A null or empty result
        // removes the item only when the previous list held exactly one, so that last card
        // disappears; the field itself stays unchanged.
        cardComposeViewModel.getComposeRecordList().observe(this, list -> {
            if (list != null && list.size() > 0) {
                if (!SpCardCompose.getHaveRecordList()) {
                    SpCardCompose.setHaveRecordList(true);
                    EventBusHelper.post(new RedPointEvent(true));
                }
                propertyAdapter.setNewData(list);
                this.list = list;
                if (type.equals("2") && !SpGuide.isGuideCardSuccessGuide()) {
                    showCardDrawFive();
                }
            } else {
                if (this.list != null && this.list.size() == 1) {
                    propertyAdapter.remove(this.list.get(0));
                }
            }
        });
        // Any non-empty speed-up result reloads the list so the item's sprint count and timer are
        // current.
        cardComposeViewModel.getSprintCardResult().observe(this, result -> {
            if (result != null && !result.isEmpty()) {
                queryPropertyData(type);
            }
        });
        // Every non-null result reloads the list. Status 2 shows the success dialog for
        // `successBean`. Status 3 copies `nextRate` into the failure data, posts the card-list
        // refresh event and shows the failure dialog. Other statuses only reload.
        cardComposeViewModel.getCardConfirmComposeResult().observe(this,result -> {
            if (result != null){
                queryPropertyData(type);
                if (result.getStatus() == 2){
                    CardComposeDialogUtil.showComposeSuccess(getContext(),successBean);
                }else if(result.getStatus() == 3){
                    CardComposeFailBean data = result.getData();
                    data.setNextRate(result.getNextRate());
                    EventBusHelper.post(new CardComposeRefreshCardListEvent());
                    CardComposeDialogUtil.showComposeFailDialog(getContext(),data);
                }
            }
        });
    }

    /**
     * Sends the fragment's type as "status", and the answer arrives through
     * `getComposeRecordList`.
     */
    private void queryPropertyData(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", type);
        cardComposeViewModel.queryCardComposeRecord(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The query is sent before `super.onResume`, and it runs on every resume, so returning
        // from an ad or dialog reloads the records.
        queryPropertyData(type);
        super.onResume();
    }

    /**
     * Anchors `GuideSuccessCardComponent` on the grid. Dismissing it records the guide as seen,
     * plays the click sound, opens the warning dialog and then finishes the host activity.
     */
    private void showCardDrawFive() {
        GuideSuccessCardComponent component = new GuideSuccessCardComponent();
        ComponentHelp.setOnComponent(requireActivity(), mRvMyProperty, component, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SpGuide.setGuideCardSuccessGuide(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
                DialogUtil.showLevelWarnDialog((BaseActivity) requireContext());
                requireActivity().finish();
            }
        });

    }
}
