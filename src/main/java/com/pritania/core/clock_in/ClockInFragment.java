/*
 * Shows a check-in screen where the user picks a reward item from a scrolling list, then fills a
 * daily bar of twelve steps by watching reward videos, over ten completed days. The item list
 * comes from a view model request carrying the platform id; its observer filters the list when ads
 * are off, fills the adapter and seeds a marquee of generated winner lines. The chosen item, the
 * daily view count and the day count are stored in SpClockIn, and each refresh reads them back:
 * refreshView picks which panel to show and calls refreshProgress to redraw the counters and bars.
 * All clicks go through one handler that drops fast repeats, and the carousel's start, pause and
 * destroy calls follow the fragment lifecycle.
 */
package com.pritania.core.clock_in;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.config.ConfigManager;
import com.pritania.entity.ClockInBean;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.pritania.util.ViewUtils;
import com.pritania.widget.CustomRecyclerView;
import com.pritania.widget.MyMarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打卡界面
 */
public class ClockInFragment extends BaseFragment {

    /**
     * Score counter view; initLayout hands it to MyApplication.setNewUserWelfareScoreTv before
     * calling updateScore, and tapping it opens the coin dialog.
     */
    @BindView(R.id.tv_main_coin_num)
    TextView mTvScore;
    @BindView(R.id.ll_clock_in)
    LinearLayout mLlClockIn;
    /**
     * Item carousel; its confirm callback records the centred position, and its start, pause and
     * destroy calls are tied to onResume, onPause and onDestroy.
     */
    @BindView(R.id.crv_product)
    CustomRecyclerView crvProduct;
    /**
     * Selection panel shown while no skin is stored; refreshView swaps it with nsvView and
     * mLlClockInIng.
     */
    @BindView(R.id.ll_clock_in_list)
    ConstraintLayout mLlClockInList;
    /**
     * First of twelve bars, one per reward view of the current day; refreshProgress paints the
     * first N blue for N views, and its null check on this field stands for all twelve.
     */
    @BindView(R.id.iv_progress_1)
    ImageView mIvProgress1;
    @BindView(R.id.iv_progress_2)
    ImageView mIvProgress2;
    @BindView(R.id.iv_progress_3)
    ImageView mIvProgress3;
    @BindView(R.id.iv_progress_4)
    ImageView mIvProgress4;
    @BindView(R.id.iv_progress_5)
    ImageView mIvProgress5;
    @BindView(R.id.iv_progress_6)
    ImageView mIvProgress6;
    @BindView(R.id.iv_progress_7)
    ImageView mIvProgress7;
    @BindView(R.id.iv_progress_8)
    ImageView mIvProgress8;
    @BindView(R.id.iv_progress_9)
    ImageView mIvProgress9;
    @BindView(R.id.iv_progress_10)
    ImageView mIvProgress10;
    @BindView(R.id.iv_progress_11)
    ImageView mIvProgress11;
    @BindView(R.id.iv_progress_12)
    ImageView mIvProgress12;
    /**
     * Marquee of generated winner lines; it is stopped in onStop and restarted in onResume.
     */
    @BindView(R.id.marquee_view)
    MyMarqueeView mMarqueeView;
    /**
     * Watch-video label; it gets an ad icon on its left only when ads are enabled, and it is
     * hidden once both counters are complete.
     */
    @BindView(R.id.tv_watch_video)
    TextView mTvWatchVideo;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.ll_clock_in_ing)
    LinearLayout mLlClockInIng;
    @BindView(R.id.iv_current_skin)
    ImageView mIvCurrentSkin;
    @BindView(R.id.tv_skin_name)
    TextView mTvSkinName;
    /**
     * Claim label; refreshView shows it in place of the watch label only at 10 days and 12 views.
     */
    @BindView(R.id.tv_get_it_now)
    TextView mTvGetItNow;
    /**
     * Shows stored days against the fixed total of ten.
     */
    @BindView(R.id.tv_clock_in_days)
    TextView mTvClockInDays;
    /**
     * Shows the views still needed today, or the done text once twelve are reached.
     */
    @BindView(R.id.tv_time_info)
    TextView mTvTimeInfo;


    private ClockInViewModel mClockInViewModel;
    private ClockInAdapter clockInAdapter;
    /**
     * Marquee lines; initMarquee appends ten per call, and onResume restarts the marquee with this
     * same list.
     */
    private List<String> marList = new ArrayList<>();
    /**
     * Item list after ad filtering; getItNow indexes it with mSelectPosition.
     */
    private List<ClockInBean> mList = new ArrayList<>();
    /**
     * Index into mList of the item last confirmed at the carousel centre; -1 until the first
     * confirm, which getItNow treats as no choice.
     */
    private int mSelectPosition = -1;
    /**
     * Size of mList at its last load, used as the modulo that folds carousel positions into list
     * indices; it stays 0 until the first result arrives.
     */
    private int listDataSize = 0;

    /**
     * Wires the adapter and view model, registers the result observer before sending the list
     * request, and shows the panel matching the stored state before any data arrives.
     */
    @Override
    protected void initLayout() {
        MyApplication.setNewUserWelfareScoreTv(mTvScore);
        MyApplication.updateScore();
        clockInAdapter = new ClockInAdapter(requireContext());
        crvProduct.setAdapter(clockInAdapter);
        mClockInViewModel = new ViewModelProvider(this).get(ClockInViewModel.class);
        initResponseListener();
        if (AdConfig.OPEN_AD) {
            ViewUtils.setDrawLeft(getContext(), R.mipmap.ad_btn_black, mTvWatchVideo);
        } else {
            ViewUtils.clearDraw(getContext(), mTvWatchVideo);
        }
        refreshView();
        getClockInInfo();
        clockInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping an item stores it as the chosen skin at once; position % listDataSize
                // maps the carousel position back into the data, e.g. position 13 with 8 items
                // gives index 5.
                SpClockIn.saveSkinInfo((ClockInBean) adapter.getData().get(position % listDataSize));
                refreshView();
            }
        });

        crvProduct.setMidConfirmListener(new CustomRecyclerView.MidConfirmListener() {
            @Override
            public void confirm(int position) {
                // Only records the centred item; nothing is stored until getItNow runs.
                mSelectPosition = position % listDataSize;
            }
        });
    }

    /**
     * 开始滚动
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the marquee only if it is not flipping, since onStop stops it; a running
        // marquee keeps its current list.
        if (null != mMarqueeView) {
            if (!mMarqueeView.isFlipping()) {
                mMarqueeView.startWithList(marList);
            }
        }
        // Pairs with the pause call in onPause.
        crvProduct.start();
    }

    private void refreshView() {
        // With a stored skin the progress panel shows that skin's image and name; otherwise the
        // selection list is shown.
        if (SpClockIn.checkChooseSkin()) {
            mLlClockInList.setVisibility(View.GONE);
            nsvView.setVisibility(View.VISIBLE);
            mLlClockInIng.setVisibility(View.VISIBLE);

            ImageUtils.loadImgByUrl(mIvCurrentSkin, SpClockIn.getClockInInfo().getUrl());
            mTvSkinName.setText(SpClockIn.getClockInInfo().getName());
            // The claim label replaces the watch label only when both counters are at their final
            // values; e.g. 10 days with 11 views still shows the watch label.
            if (SpClockIn.getDays() == 10 && SpClockIn.getTimes() == 12) {
                mTvGetItNow.setVisibility(View.VISIBLE);
                mTvWatchVideo.setVisibility(View.GONE);
            } else {
                mTvGetItNow.setVisibility(View.GONE);
                mTvWatchVideo.setVisibility(View.VISIBLE);
            }
        } else {
            mLlClockInList.setVisibility(View.VISIBLE);
            mLlClockInIng.setVisibility(View.GONE);
            nsvView.setVisibility(View.GONE);
        }
        // Counters and bars are redrawn in both branches.
        refreshProgress();
    }

    /**
     * 初始化监听
     */
    private void initResponseListener() {
        mClockInViewModel.getClockInResult().observe(this, list -> {
            // The list is cleared first, so each result replaces the previous one; a null result
            // leaves it empty and only shows the network error toast.
            mList.clear();
            if (list != null) {
                //如果不打开广告，将部分皮肤对应的产品过滤掉
                if (!AdConfig.OPEN_AD) {
                    for (ClockInBean bean : list) {
                        // With ads off, any item whose name contains one of these six substrings
                        // is dropped; with ads on every item is kept.
                        if (!bean.getName().contains("迪迦") &&
                                !bean.getName().contains("瑶") &&
                                !bean.getName().contains("火箭筒") &&
                                !bean.getName().contains("梦幻火箭") &&
                                !bean.getName().contains("6480点券") &&
                                !bean.getName().contains("金龙")) {
                            mList.add(bean);
                        }
                    }
                }else {
                    mList.addAll(list);
                }

                // The marquee is seeded from the filtered list, so its names come only from items
                // the user can see.
                initMarquee(mList);

                // listDataSize is set before the adapter gets the data, so clicks on the new items
                // fold into the new range.
                listDataSize = mList.size();
                clockInAdapter.setNewData(mList);
            } else {
                ToastUtil.show(getString(R.string.error_network));
            }
        });
    }

    /**
     * 保存选中的皮肤
     */
    private void getItNow() {
        // Only a confirmed centred item with loaded data counts as a choice; otherwise the user is
        // asked to pick a skin first.
        if (mSelectPosition >= 0 && mList.size() != 0) {
            try {
                // A failure while sending the statistics event is caught so it cannot stop the
                // choice from being stored below.
                StatisticsHelper.onEvent(requireContext(), "clock_in_ten_days", mList.get(mSelectPosition).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Storing the choice and refreshing switches the screen to the progress panel.
            SpClockIn.saveSkinInfo(mList.get(mSelectPosition));
            refreshView();
        } else {
            ToastUtil.show("请先选择一款限量皮肤哦");
        }
    }

    private void clearProgress() {
        // Resets all twelve bars to grey; refreshProgress calls this only in its zero-view case.
        mIvProgress1.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress2.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress3.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress4.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress5.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress6.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress7.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress8.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress9.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress10.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress11.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
        mIvProgress12.setBackgroundColor(getResources().getColor(R.color.grey_EEEEEE));
    }

    /**
     * 刷新进度
     */
    private void refreshProgress() {
        if (mTvClockInDays != null) {
            // e.g. 3 stored days shows "3/10".
            mTvClockInDays.setText(String.format("%d/%d", SpClockIn.getDays(), 10));
        }
        if (mTvTimeInfo != null) {
            // Below twelve views, shows the remaining count and progress, e.g. 5 views gives 7
            // remaining and "5/12" in orange through Html.fromHtml; at twelve or more the done
            // text is shown.
            if (SpClockIn.getTimes() < 12) {
                mTvTimeInfo.setText(Html.fromHtml("再看" + (12 - SpClockIn.getTimes()) + "次广告完成今日打卡(<font color=\"#FD8038\">" + SpClockIn.getTimes() + "/12</font>)"));
            } else {
                mTvTimeInfo.setText("已完成今日打卡任务");
            }
        }

        if (mIvProgress1 != null) {
            // Only case 0 greys the bars; each other case N paints bars 1 to N blue and leaves the
            // rest unchanged, and values above 12 match no case.
            switch (SpClockIn.getTimes()) {
                case 0:
                    clearProgress();
                    break;
                case 1:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 2:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 3:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 4:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 5:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 6:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 7:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 8:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 9:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 10:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 11:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress11.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
                case 12:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress11.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    mIvProgress12.setBackgroundColor(getResources().getColor(R.color.blue_3E31D1));
                    break;
            }
        }
    }

    /**
     * 观看视频
     */
    private void watchVideo() {
        // Views are counted only while the day's count is under twelve; at twelve, the call either
        // opens the completion dialog on the tenth day or shows the come-back-tomorrow toast.
        if (SpClockIn.getTimes() < 12) {
            if (AdConfig.OPEN_AD) {
                // Taken before the ad: the reward may arrive after the fragment is detached.
                Context context = requireContext();
                // Counting happens in onReward, not when the ad is requested; the value 40 is
                // passed through as given.
                MediaPlayerUtil.showRewardVideoAd(context, 40, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        StatisticsHelper.onEventObject(context, "reward_ad_clock_in");
                        // The twelfth view of a day also adds a day: e.g. 11 views plus this one
                        // reaches 12, and days goes from 2 to 3.
                        SpClockIn.addTimes();
                        if (SpClockIn.getTimes() == 12) {
                            SpClockIn.addDays();
                        }
                        // An exception from redrawing is caught and printed so the tenth-day check
                        // below still runs.
                        try {
                            refreshProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reaching the 10th day opens the completion dialog straight after the
                        // last view of that day, if the fragment is still attached.
                        if (SpClockIn.getDays() == 10 && isAdded()) {
                            exchangeGood();
                        }
                    }
                });
            } else {
                // Without ads, each tap counts directly as one view, with the same day rollover
                // and completion check as the reward callback.
                StatisticsHelper.onEventObject(requireContext(), "reward_ad_clock_in");
                SpClockIn.addTimes();
                if (SpClockIn.getTimes() == 12) {
                    SpClockIn.addDays();
                }
                try {
                    refreshProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (SpClockIn.getDays() == 10) {
                    exchangeGood();
                }
            }
        } else {
            if (SpClockIn.getDays() == 10) {
                exchangeGood();
            } else {
                ToastUtil.show("今日打卡已完成，明天再来哦~");
            }
        }
    }

    /**
     * 打卡完成后弹出提示
     */
    private void exchangeGood() {
        // Casts the context to BaseActivity, so the fragment must be hosted by one.
        DialogUtil.showLevelWarnDialog(((BaseActivity) requireContext()));
    }

    @OnClick({R.id.tv_main_coin_num, R.id.tv_restart, R.id.rl_watch_video, R.id.iv_get_it_now})
    public void onViewClicked(View view) {
        // A repeat tap on the same view id that FastClickUtil reports as too fast is ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_get_it_now:
                getItNow();
                break;
            case R.id.rl_watch_video:
                watchVideo();
                break;
            case R.id.tv_restart:
                // The stored check-in state is cleared only after the dialog confirms, and the
                // screen is then redrawn from the cleared state.
                DialogUtil.showClockInChangeSkinDialog(requireActivity().getSupportFragmentManager(), () -> {
                    SpClockIn.clear();
                    refreshView();
                });
                break;
            case R.id.tv_main_coin_num:
                DialogUtil.showGetCoinDialog(requireActivity());
                break;
            default:
                break;
        }
    }

    private void getClockInInfo() {
        // Requests the item list for the configured platform id; the result arrives through the
        // observer set in initResponseListener.
        HashMap<String, Object> param = new HashMap<>();
        param.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mClockInViewModel.getClockInList(param);
    }

    /**
     * 初始化跑马灯
     */
    private void initMarquee(List<ClockInBean> dataList) {

        // Builds exactly ten lines per call, taking names from the first ten items and using a
        // fixed fallback name when the list is shorter; e.g. 6 items give 6 real names and 4
        // fallback lines.
        for (int i = 0; i < 10; i++) {
            String mPrize = dataList.size() >= (i + 1) ? dataList.get(i).getName() : "虎啸骄阳";
            // Each line uses a freshly generated uid, passed through
            // DesensitizationUtils.getShowName for display.
            String clockInUid = CommonUtil.genUid();
            String info = String.format("恭喜 %s 成功获得 %s", DesensitizationUtils.getShowName(clockInUid), mPrize);
            marList.add(info);
        }

        // Starts the marquee with the whole list, including lines added by earlier calls.
        mMarqueeView.startWithList(marList);
    }

    /**
     * 停止滚动
     */
    @Override
    public void onStop() {
        // Stops the marquee; onResume restarts it if it is not flipping.
        super.onStop();
        if (null != mMarqueeView) {
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the carousel; onResume calls start again.
        crvProduct.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the carousel when the fragment is destroyed.
        crvProduct.destroy();
    }

    @Override
    protected int getLayout() {
        // Layout resource that holds every view bound above.
        return R.layout.fragment_clock_in;
    }
}
