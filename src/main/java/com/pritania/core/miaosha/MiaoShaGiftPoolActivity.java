/*
 * Shows one flash-sale item with its draw count, win chance, countdown and a scrolling pool of
 * jackpot gifts. The item is located by the two positions in the intent: mainPosition picks the
 * goods from the snap-up data and dividePosition picks the item inside them, then initView fills
 * the views and loads the jackpot list. The confirm button draws only for mainPosition 0, paid for
 * by a reward video when ads are on and otherwise by a stored free chance. A successful draw
 * writes the new counts to the screen and to SpDrawChange, and posts DrawChangeEvent so other
 * screens can refresh. A vertical barrage of made-up participation lines runs alongside.
 */
package com.pritania.core.miaosha;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.SpDrawChange;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.core.miaosha.adapter.JackpotGiftPoolAdapter;
import com.pritania.entity.RandomImgBean;
import com.pritania.event.DrawChangeEvent;
import com.pritania.model.RankingModel;
import com.pritania.model.SnapUpModel;
import com.pritania.model.bean.JackpotPoolBean;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.model.bean.TakeDrawBean;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.AutoPollRecyclerView;
import com.pritania.widget.RecyclerViewTouch;
import com.pritania.widget.barrage.Barrage;
import com.pritania.widget.barrage.BarrageView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MiaoShaGiftPoolActivity extends BaseActivity {

    @BindView(R.id.rv_gift_pool)
    AutoPollRecyclerView rvGiftPool;
    @BindView(R.id.iv_gift_pool_bg)
    ImageView ivGiftBg;
    @BindView(R.id.tv_gift_pool_take_num)
    TextView tvTakeNum;
    @BindView(R.id.tv_gift_pool_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_gift_pool_draw_probability)
    TextView tvDrawProbability;
    @BindView(R.id.tv_gift_pool_price_new)
    TextView tvNewPrice;
    @BindView(R.id.tv_gift_pool_price_old)
    TextView tvOldPrice;
    @BindView(R.id.tv_gift_pool_name)
    TextView tvName;
    @BindView(R.id.tv_gift_confirm)
    TextView tvGiftConfirm;
    @BindView(R.id.barrageView_gift_pool)
    BarrageView barrageView;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    public static final String KEY_MAIN_POSITION = "key_main_position";
    public static final String KEY_DIVIDE_POSITION = "key_divide_position";
    private JackpotGiftPoolAdapter giftPoolAdapter;
    private List<JackpotPoolBean.Jackpot> listGift;
    // 主位置
    private int mainPosition = 0;
    // 副位置
    private int dividePosition = 0;

    /**
     * Both positions travel as intent extras; initLayout reads them back, with 0 when an extra is
     * missing.
     */
    public static void start(Context context, int mainPosition, int dividePosition) {
        context.startActivity(new Intent(context, MiaoShaGiftPoolActivity.class).putExtra(KEY_MAIN_POSITION, mainPosition)
                .putExtra(KEY_DIVIDE_POSITION, dividePosition));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_miaosha_gift_pool;
    }

    @Override
    protected void initLayout() {
        mainPosition = getIntent().getIntExtra(KEY_MAIN_POSITION, 0);
        dividePosition = getIntent().getIntExtra(KEY_DIVIDE_POSITION, 0);
        getData();
        initMarquee();
        //初始化广告
        initAdShow();
    }

    @OnClick({R.id.iv_back, R.id.tv_gift_confirm})
    public void OnClick(View view) {
        // Taps are throttled per view id, so a fast double tap does not start two draws.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_gift_confirm: {
                // Only the first goods group can be drawn; for the others initView turns the
                // button gray.
                if (mainPosition == 0){
                    takeDraw();
                }
                break;
            }
        }
    }

    private void getData() {

        SnapUpModel.getInstance().getSnapUpData(this, new CommonCallBack<SnapUpDetailsBean>() {
            @Override
            public void onCallBack(SnapUpDetailsBean bean) {
                try {
                    if (bean != null && bean.getCode() == 1) {
                        if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                            // A position beyond the list size throws inside this try and is
                            // caught, so the screen stays unfilled instead of crashing.
                            goods = bean.getData().getList().get(mainPosition);
                            item = goods.getItem().get(dividePosition);
                            initView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    private void initView() {
        if (item != null) {
            ImageUtils.loadImg(ivGiftBg, item.getImg_url());
            tvTakeNum.setText(String.valueOf(item.getDrawCount()) + "次");
            tvJoinNum.setText("已有" + item.getAllDrawCount() + "人参与");
            //中奖概率
            getDrawChange(item.getDrawCount());
            tvNewPrice.setText(String.valueOf(item.getPrice()));
            tvOldPrice.setText("RMB: " + String.valueOf(item.getCost_value()));
            // The old price is drawn struck through; ANTI_ALIAS is set along with it because
            // setFlags replaces all paint flags.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvName.setText(item.getName());
            try {
                // The countdown is in seconds and the timer takes milliseconds. Example: 3725 s
                // gives 3725000 ms; the tick shows 3725/3600 = 1 h, 125/60 = 2 min, 125%60 = 5 s,
                // so "01:02:05".
                if (goods.getCountdown() > 0) {
                    // A timer from an earlier call is reset before a new one replaces it, so two
                    // countdowns never write to tvOpenTime at the same time.
                    if (mTimer != null) {
                        mTimer.reset();
                    }
                    mTimer = new CountDownTimerSupport(goods.getCountdown() * 1_000, 1_000);
                    mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // tvOpenTime is checked for null because ticks may still arrive after
                            // the views are unbound.
                            if (millisUntilFinished > 0 && tvOpenTime != null) {
                                tvOpenTime.setText(String.format("%02d:%02d:%02d",
                                        millisUntilFinished / 1000 / 3600,
                                        (millisUntilFinished / 1000 % 3600) / 60,
                                        (millisUntilFinished / 1000 % 3600) % 60));
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    if (!mTimer.isStart()) {
                        mTimer.start();
                    }
                }
            } catch (Exception e) {
            }
            if (mainPosition != 0) {
                tvGiftConfirm.setBackgroundResource(R.mipmap.ic_btn_big_gray);
                tvGiftConfirm.setText("尚未开始");
            }
            SnapUpModel.getInstance().getJackpotData(this, new CommonCallBack<JackpotPoolBean>() {
                @Override
                public void onCallBack(JackpotPoolBean bean) {
                    try {
                        if (bean != null && bean.getCode() == 1) {
                            if (bean.getData() != null && bean.getData().getJackpot().size() != 0) {
                                listGift = bean.getData().getJackpot();
                                // The sale item itself is appended as the last pool entry, flagged
                                // with setIsProduct(true) so the adapter can mark it.
                                JackpotPoolBean.Jackpot jackpot = new JackpotPoolBean.Jackpot();
                                jackpot.setImg_url(item.getImg_url());
                                jackpot.setName(item.getName());
                                //标识特色
                                jackpot.setIsProduct(true);
                                // The list is only filled when the server sent at least one
                                // jackpot, so the sale item never appears in the pool alone.
                                listGift.add(jackpot);
                                initGiftPool();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 显示广告
     */
    private void initAdShow() {
        if (AdConfig.OPEN_AD){
            //如果开启了广告，则显示底部广告
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
        }
    }

    private void initGiftPool() {
        giftPoolAdapter = new JackpotGiftPoolAdapter(listGift);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewTouch recyclerViewTouch = new RecyclerViewTouch();
        rvGiftPool.addOnItemTouchListener(recyclerViewTouch);
        rvGiftPool.setLayoutManager(linearLayoutManager);
        rvGiftPool.setAdapter(giftPoolAdapter);
        // start makes the list scroll by itself; onDestroy does not stop it, only the countdown.
        rvGiftPool.start();
    }

    private CountDownTimerSupport mTimer;
    private SnapUpDetailsBean.Item item;
    private SnapUpDetailsBean.Goods goods;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running countdown is stopped, so a screen that never got data is closed without a
        // timer call.
        if (mTimer != null && mTimer.isStart()) {
            mTimer.stop();
        }
    }

    private void initMarquee() {
        RankingModel.getInstance().getRandomImg(this, new CommonCallBack<RandomImgBean>() {
            @Override
            public void onCallBack(RandomImgBean bean) {
                if (bean != null) {
                    /**
                     * 设置上下滚动
                     */
                    ArrayList<Barrage> sentenceList = new ArrayList<>();
                    // Each random image gets one line with a masked id from CommonUtil.genUid and
                    // a count from random.nextInt(20) + 1, which is 1 to 20.
                    int size = bean.getList().size();
                    Random random = new Random();
                    for (int i = 0; i < size; i++) {
                        sentenceList.add(
                                new Barrage(String.format("用户%s参与了%s次",
                                        DesensitizationUtils.getShowName(CommonUtil.genUid()),
                                        random.nextInt(20) + 1), bean.getList().get(i)));
                    }
                    if (sentenceList.size() > 0) {
                        barrageView.setMoveX(false);
                        barrageView.setStop(true);
                        barrageView.setSentenceList(sentenceList);
                        barrageView.startBarrageView();
                    } else {
                        // An empty list sends the same request again, and again, until a non-empty
                        // list arrives.
                        initMarquee();
                    }

                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void takeDraw() {
        // Repeats the position guard from OnClick, so a call with a later position only shows the
        // not-started toast.
        if (mainPosition > 0){
            ToastUtil.show("还未开始");
            return;
        }
        if (AdConfig.OPEN_AD){
            //广告抽奖
            MediaPlayerUtil.showRewardVideoAd(this, 45, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward(SwRewardBean swRewardBean) {
                    addDrawTimes(item);
                }
            });
        }else{
            //拥有抽奖次数
            if (SpMiaoSha.getTimes() <= 0){
                ToastUtil.show("提升机会用完了，明天再来哦");
                return;
            }
            addDrawTimes(item);
        }

    }

    private void addDrawTimes(SnapUpDetailsBean.Item item) {
        //参抽统计
        try {
            // Analytics failures are caught here, so a failed event never blocks the draw request
            // below.
            if (item != null && !TextUtils.isEmpty(item.getName())){
                StatisticsHelper.onEvent(this, "luck_draw", item.getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        SnapUpModel.getInstance().addDrawTimes(this, item, new CommonCallBack<TakeDrawBean>() {
            @Override
            public void onCallBack(TakeDrawBean takeDrawBean) {
                try {
                    if (takeDrawBean != null){
                        if (takeDrawBean.getCode() == 1){
                            if (takeDrawBean.getData() != null){
                                // The server's counts replace the local ones instead of being
                                // added to them, so the screen matches the server after every
                                // draw.
                                item.setDrawCount(takeDrawBean.getData().getDrawCount());
                                item.setAllDrawCount(takeDrawBean.getData().getAllDrawCount());
                                // setDrawChange adds to the stored chance, unlike getDrawChange,
                                // which only reads it.
                                setDrawChange(item.getDrawCount());
                                tvTakeNum.setText(String.valueOf(item.getDrawCount()) + "次");
                                tvJoinNum.setText("已有" + item.getAllDrawCount() + "人参与");
                                // Position and both counts go to SpDrawChange for the pool screen,
                                // which DrawChangeEvent tells to reload.
                                SpDrawChange.putPosition(dividePosition);
                                SpDrawChange.putCount(item.getDrawCount());
                                SpDrawChange.putAllCount(item.getAllDrawCount());

                                //通知抽奖池界面抽奖数量改变
                                EventBusHelper.post(new DrawChangeEvent());

                                // The free chance is deducted only after a successful response and
                                // only in the no-ad branch, matching the check in takeDraw.
                                if (!AdConfig.OPEN_AD){
                                    //如果没有开启广告，则扣除免费抽奖机会
                                    SpMiaoSha.reduceTimes();
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setDrawChange(int takeNum) {
        // The stored chance is keyed by item name; the display is capped at 99%. Example: 12.3456
        // is shown as "12.35%", and 103.2 as "99%".
        double drawChane = SpDrawChange.addDrawChane(item.getName(), takeNum);
        if (drawChane >= 99){
            tvDrawProbability.setText(String.valueOf(99) + "%");
        }else{
            tvDrawProbability.setText(String.format("%.2f", drawChane) + "%");
        }
    }

    private void getDrawChange(int takeNum) {
        // Same display rule as setDrawChange, but the stored value is only read, so opening the
        // screen never raises the chance.
        double drawChane = SpDrawChange.getDrawChane(item.getName());
        if (drawChane >= 99){
            tvDrawProbability.setText(String.valueOf(99) + "%");
        }else{
            tvDrawProbability.setText(String.format("%.2f", drawChane) + "%");
        }
    }
}
