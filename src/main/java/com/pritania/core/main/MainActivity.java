/*
 * Runs the app's main screen: a tab bar with a pager, a red point on the compose tab, and a prompt
 * flow for leaving a store rating. initLayout registers the activity on the event bus, creates the
 * view models and wires their LiveData observers, and onDestroy unregisters it. Each onResume asks
 * for compose records with status 1, falls back to status 2 when that list is empty, and the
 * second answer decides the red point, which arrives back here as a RedPointEvent. For the rating,
 * GoodCommentTimeEvent starts a 5 s timer and opens the market; the next onResume credits the
 * rating only if that timer finished.
 */
package com.pritania.core.main;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.comment.GoodCommentTimeEvent;
import com.pritania.core.comment.GoodCommentViewModel;
import com.pritania.core.comment.MarketUtil;
import com.pritania.core.comment.SpReception;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.SwitchPageEvent;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.cl_card_five_finish)
    ConstraintLayout clCardFiveFinish;

    private MainTabHelper mainTabHelper;
    private MainViewModel viewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only
        // receive events while the activity exists.
        EventBusHelper.register(this);
        KLog.e("mmm+这边是MainActivity的initLayout");
        // The automatic ad setup runs only when ads are enabled in the build config.
        if (AdConfig.OPEN_AD){
            AdManage.getInstance().initAutoAd(this);
        }
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.getCommonConfigLevel();
        mainTabHelper = new MainTabHelper(this);
        mainTabHelper.init(mTabLayout, mViewPager);

        //好评
        goodCommentViewModel = new ViewModelProvider(this).get(GoodCommentViewModel.class);

        initResponseListener();

        // Only onFinish does anything: it marks the 5 s as passed, and onResume reads that mark to
        // decide whether the trip to the store counts.
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                SpReception.setReceptionTime(true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //统一返回监听
    private void initResponseListener() {
        //检测是否上架
        goodCommentViewModel.getCheckStoreResult().observe(this, aBoolean -> {
            // Boolean.TRUE.equals treats a null result like false, so an unknown listing state
            // also hides the rating prompt.
            if (Boolean.TRUE.equals(aBoolean)){
                //上架中
                KLog.e("mm+上架中");
                goodCommentViewModel.hasChatPraiseRecord();
            }else{
                //没有上架
                KLog.e("mm+没有上架");
                SpReception.setShowGoodComment(false);
            }
        });
        //检查评论次数
        goodCommentViewModel.getHasChatPraiseRecordResult().observe(this, goodCommentPraiseRecordBean -> {
            // A null record or a count above 0 hides the prompt; only a count of 0 or less shows
            // it. So a user with 1 recorded rating is never asked again.
            if (goodCommentPraiseRecordBean != null){
                if (goodCommentPraiseRecordBean.getCount()>0){
                    KLog.e("mm+已经评论过了");
                    SpReception.setShowGoodComment(false);
                }else{
                    KLog.e("mm+没有次数中");
                    SpReception.setShowGoodComment(true);
                }
            }else{
                KLog.e("mm+次数null中");
                SpReception.setShowGoodComment(false);
            }
        });
        //添加好评记录
        goodCommentViewModel.getAddPraiseRecordResult().observe(this, aBoolean -> {
            // On success the chose-card dialog opens with argument 3 and the prompt is turned off,
            // so a rating is only rewarded once.
            if (aBoolean){
                DialogUtil.showCardComposeChoseCard(getSupportFragmentManager(), 3);
                SpReception.setShowGoodComment(false);
            }
        });
        //卡牌合成记录
        viewModel.getComposeRecordList().observe(this, list -> {
            // An empty or null first answer is not taken as final: the query is repeated with
            // status 2, and the observer below makes the decision.
            if (list != null && list.size() > 0){
                //有合成记录
                SpCardCompose.setHaveRecordList(true);
                EventBusHelper.post(new RedPointEvent(true));
            }else{
                //无记录,再次请求，看是否请求失败
                HashMap<String, Object> params = new HashMap<>();
                params.put("status", 2);
                viewModel.queryCardComposeRecord2(params);
            }

        });
        //第二次卡牌合成记录
        viewModel.getComposeRecordList2().observe(this, list -> {
            // The red point shows if either query found a record; it is cleared only when both
            // came back empty.
            if (list != null && list.size() > 0){
                //有合成记录
                SpCardCompose.setHaveRecordList(true);
                EventBusHelper.post(new RedPointEvent(true));
            }else{
                //无记录
                SpCardCompose.setHaveRecordList(false);
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
    }

    /**
     * After any login state change the config level is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginStatusEvent event) {
        //重新拉取配置，重新判断
        viewModel.getCommonConfigLevel();
    }

    /**
     * The compose tab's icon follows the red point at once, in the style of its selection state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPoint(RedPointEvent event) {
        // The compose tab is the one at index 3. Its icon is one of four images: selected or not,
        // each with or without the red point.
        TabLayout.Tab tab = mTabLayout.getTabAt(3);
        ImageView icon = tab.getCustomView().findViewById(R.id.tab_image);
        if (tab.isSelected()) {
            icon.setImageResource(event.isShow() ? R.mipmap.ic_tab_three_select_red : R.mipmap.ic_tab_three_select);
        } else {
            icon.setImageResource(event.isShow() ? R.mipmap.ic_tab_three_unselect_red : R.mipmap.ic_tab_three_unselect);
        }
    }

//初始化红点
    private void initRedPoint() {
        //卡牌合成红点
        HashMap<String, Object> params = new HashMap<>();
        // Status 1 starts the two-step record check; its result goes to the getComposeRecordList
        // observer.
        params.put("status", 1);
        viewModel.queryCardComposeRecord(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPage(SwitchPageEvent switchPageEvent) {
        switchPage(switchPageEvent.getPageNum());
    }

    /**
     * Keeps tab and pager on the same index; pageNum must be a valid tab index for getTabAt.
     */
    public void switchPage(int pageNum) {
        mTabLayout.selectTab(mTabLayout.getTabAt(pageNum));
        mViewPager.setCurrentItem(pageNum);
    }


    //----------------------------------------------------------------------------------------------------好评-----------------
    private GoodCommentViewModel goodCommentViewModel;

    @Override
    protected void onResume() {
        super.onResume();
        // The red point is checked again on every return to the screen, so records made elsewhere
        // show up.
        initRedPoint();
        KLog.e("mmm+这边是mainactivity的onResume");
        // The store listing is only checked when ads are on and the market check passes; in every
        // other case the prompt is turned off.
        if (AdConfig.OPEN_AD && MarketUtil.checkMarket(this)){
            //已经上架
            goodCommentViewModel.checkStore();
        }else{
            //未上架
            SpReception.setShowGoodComment(false);
        }
        //如果跳转到应用商店过，则关闭评分提示并添加评论数
        if (SpReception.getReception()){
            // Example: a user back after 3 s has no finished timer and only sees the toast; after
            // 6 s onFinish has run and the rating record is added.
            if (SpReception.getReceptionTime()){
                //超过5秒
                goodCommentViewModel.addPraiseRecord();
            }else{
                //没超过5秒
                ToastUtil.showAtCenter("抱歉 未检测到您的五星好评，请明日再试咯~");
            }
            // Timer and both flags are reset, so the next onResume does not process the same trip
            // to the store again.
            timer.reset();
            SpReception.setReception(false);
            SpReception.setReceptionTime(false);
        }
    }

    /**
     * 5000 ms total with a 1000 ms tick. The field initializer runs when the object is
     * constructed, so the timer exists before initLayout attaches its listener.
     */
    private CountDownTimerSupport timer = new CountDownTimerSupport(5000, 1000);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodCommentTime(GoodCommentTimeEvent event){
        // reset before start makes a repeated event begin a full 5 s again rather than continue an
        // older countdown.
        timer.reset();
        timer.start();
        SpReception.setReception(true);
        //跳转应用商店
        MarketUtil.goToMarket(this);

    }
//--------------------------------------------------------------------------------------------------------好评-----------------------
}
