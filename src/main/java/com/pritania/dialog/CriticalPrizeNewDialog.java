/*
 * Shows a full-width prize dialog for one item: it splits the reward score into an animation
 * choice, plays an SVGA animation carrying the item's image, then a coin-drop animation that
 * counts the coin label up, and offers reward videos or friend invites toward claiming the item.
 * onCreateView derives showSvgaNum and sets the buttons from the GetHitBean and the stored video
 * count; onResume starts the item animation on goods00. That animation's frame callback starts
 * initToCoin at the frame held in startCoin, and the coin animation's callback starts the count-up
 * at frame 39. Claims leave through Listener.onConfirm: 5 from the video path, the bean's invite
 * count from the invite button.
 */
package com.pritania.dialog;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.SpCriticalPrize;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.StringUtil;
import com.sw.basiclib.utils.ThreadHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.SimpleOnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CriticalPrizeNewDialog extends DialogFragment {
    private FrameLayout flWatchVideo;
    private TextView tvWatchVideo;
    private TextView tvInvite;
    private TextView tvConfirm;

    private Listener listener;
    private ImageView ivBack;

    private SVGAImageView golds;

    private SVGAImageView goods00;

    private SVGAImageView svgaShowBg;
    private TextView tvDialogCoin;

    private List<SVGAImageView> goods = new ArrayList<>();
    /**
     * Whole hundreds of the reward score, capped at 9 by onCreateView.
     */
    private int goodsNum = 0;
    /**
     * Remainder after goodsNum's hundreds, including any hundreds above the cap of 9.
     */
    int goodsShowNum = 0;
    private boolean isFinish = false;
    /**
     * 1-based index into svgaNames and startCoin: goodsNum, plus one when goodsShowNum is above
     * zero, so at most 10.
     */
    int showSvgaNum = 0;
    /**
     * Set when the tenth reward video pays out; onResume then clears it, dismisses and reports 5.
     */
    private boolean isShowPrize = false;
    /**
     * Stays true in this class, so every onResume calls startGoodsProduct, whose own INVISIBLE
     * check decides whether anything starts.
     */
    private boolean isNoShowSvga = true;
    private List<String> svgaNames = new ArrayList<>();
    /**
     * Dynamic-text keys "text", "text2" … "text13" for the SVGA files; only index 8 ("text9") is
     * read, in startGoodsProduct.
     */
    List<String> text = new ArrayList<>();

    /**
     * goods00 frame numbers at which the coin animation starts, indexed by showSvgaNum - 1.
     */
    private List<Integer> startCoin = new ArrayList<>();

    GetHitBean bean;
    private ConstraintLayout clConfirm;
    private ScoreBean scoreBean;
    private CountDownTimerSupport timer;
    private FrameLayout flAd;

    /**
     * The no-argument constructor is what the framework uses when it recreates the fragment; bean
     * is then null, so onCreateView shows the toast and dismisses.
     */
    public CriticalPrizeNewDialog() {
    }

    public CriticalPrizeNewDialog(GetHitBean bean, ScoreBean scoreBean) {
        this.bean = bean;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mRoot = inflater.inflate(R.layout.dialog_critical_new_prize, container, false);
        // Cleared again in onDestroy, so the flag is true only while this dialog exists.
        Constant.IS_Show_COIN_DIALOG = true;

        goods00 = mRoot.findViewById(R.id.svga_dialog_goods_00);
        svgaShowBg = mRoot.findViewById(R.id.svga_dialog_result_bg);
        clConfirm = mRoot.findViewById(R.id.cl_confirm);
        golds = mRoot.findViewById(R.id.svga_dialog_goods_to);

        tvConfirm = mRoot.findViewById(R.id.tv_confirm);

        tvDialogCoin = mRoot.findViewById(R.id.tv_dialog_coin);
        ivBack = mRoot.findViewById(R.id.iv_back);
        flWatchVideo = mRoot.findViewById(R.id.fl_watch_video);
        tvWatchVideo = mRoot.findViewById(R.id.tv_watch_video);
        tvInvite = mRoot.findViewById(R.id.tv_invite);
        flAd = mRoot.findViewById(R.id.fl_ad);

        // Without a ScoreBean the split below works on 100, giving one hundred and showSvgaNum 1.
        int rewardScore = 100;
        if (null != scoreBean) {
            rewardScore = (int) scoreBean.getRewardScore();
        }

        // Example: 250 gives goodsNum 2, goodsShowNum 50, showSvgaNum 3. Example: 1230 gives
        // goodsNum 12, which becomes 9 with goodsShowNum 3 * 100 + 30 = 330, so showSvgaNum is 10.
        goodsNum = rewardScore / 100;
        goodsShowNum = rewardScore % 100;
        if (goodsNum >= 10) {
            int i = goodsNum - 9;
            goodsNum = 9;
            goodsShowNum = i * 100 + goodsShowNum;
        }
        showSvgaNum = goodsNum;
        if (goodsShowNum > 0) {
            showSvgaNum += 1;
        }
        initSvgaData();

        if (null != scoreBean) {
            // Shows the balance before this reward; the count-up in the golds callback later runs
            // from that value to the current score.
            tvDialogCoin.setText(StringUtil.getNoZeroScoreStr(scoreBean.getAllScore() - scoreBean.getRewardScore()));
        }
        // Toast: the item information was not received, try again. The method returns before
        // listeners are set, so no button works in this state.
        if (null == bean) {
            ToastUtil.show("没获取到商品信息，请重试~");
            dismissAllowingStateLoss();
            return mRoot;
        }
        // Label reads "watch video (n/10)" using the stored count for this item's id.
        tvWatchVideo.setText("看视频（" + SpCriticalPrize.getAdTimes(bean.getId()) + "/10）");
        // Under 3 invites the button shows "invite friends (n/3)". At 3 or more it reads "claim
        // reward", the video button is hidden and the countdown starts.
        if (bean.getCount() < 3) {
            tvConfirm.setText("邀请好友（" + bean.getCount() + "/3）");
        } else {
            tvConfirm.setText("领取奖励");
            flWatchVideo.setVisibility(View.GONE);
            winPrize();
        }
        // After ten videos the video button becomes "claim reward" and the invite button is
        // hidden. winPrize creates its timer only once, so running both branches starts one
        // countdown.
        if (SpCriticalPrize.getAdTimes(bean.getId()) >= 10) {
            tvWatchVideo.setText("领取奖励");
            tvConfirm.setVisibility(View.GONE);
            winPrize();
        }

        initListen();
        // Starts a 15-step, one-second countdown in mHandler after which the back button appears.
        // goods00's onFinished may reveal it sooner.
        mHandler.sendEmptyMessage(15);
        return mRoot;
    }

    private void initSvgaData() {
        // The lists are appended to, so this must run once per instance, as onCreateView does.
        for (int i = 1; i <= 10; i++) {
            svgaNames.add("get_prize_ten_" + i + ".svga");
        }
        for (int i = 1; i <= 13; i++) {
            if (i == 1) {
                text.add("text");
            } else {
                text.add("text" + i);
            }
        }
        for (int i = 1; i <= 10; i++) {
            // Frames 46, 50, … 82. For example, showSvgaNum 3 starts the coin animation at frame
            // 54.
            startCoin.add(i * 4 + 42);
        }
    }

    /**
     * Shows the invite label as a countdown of bean.getCountDown() milliseconds, ticking each
     * second, and dismisses the dialog when it ends. The null check makes repeat calls do nothing.
     */
    private void winPrize() {
        if (null == timer) {
            tvInvite.setVisibility(View.VISIBLE);
            timer = new CountDownTimerSupport(bean.getCountDown(), 1000);
            timer.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                @Override
                public void onTick(long l) {
                    if (null != tvInvite) {
                        // Example: 3725000 ms left is 3725 s, shown as 01:02:05 followed by text
                        // saying the chance to redeem is lost after that.
                        tvInvite.setText(String.format("%02d:%02d:%02d%s", l / 1000 / 3600, l / 1000 % 3600 / 60, l / 1000 % 60, "后失去兑换机会"));
                    }
                }

                @Override
                public void onFinish() {
                    timer.stop();
                    dismissAllowingStateLoss();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
            timer.start();
        }
    }

    /**
     * Created on the main thread with no Looper argument, so it posts to the main Looper. msg.what
     * carries the seconds still remaining.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                if (ivBack.getVisibility() == View.GONE) {
                    ivBack.setVisibility(View.VISIBLE);
                }
            } else {
                // Re-posts the decremented count one second later; at 0 the back button is shown
                // and the chain stops.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.IS_Show_COIN_DIALOG = false;
        // Stops the countdown so its onFinish does not dismiss a destroyed fragment.
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the top at full screen width, with a 0.9 dim behind it.
        params.gravity = Gravity.TOP;
        params.dimAmount = 0.9f;
        params.width = 1 * metrics.widthPixels;
        window.setAttributes(params);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Animates the label through whole numbers only: origin 1200.5 and end 1300.9 show 1200 up to
     * 1300 over animTime milliseconds.
     */
    private void runFloat(double origin, double end, long animTime, TextView tex) {
        //创建一个数值↑↓移动动画
        ValueAnimator animator = ValueAnimator.ofInt((int) origin, (int) end);
        animator.setDuration(animTime);//动画时间
        animator.addUpdateListener(animation -> {//ValueAnimator在动画过程中数值是在变化的，添加一个监听器拿到变化中的数值来处理相应事件
            tex.setText(animation.getAnimatedValue().toString());
        });
        animator.start();
    }

    private void initListen() {
        flWatchVideo.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Below ten videos, each rewarded view adds one to the stored count. The tenth
                // sets isShowPrize, and onResume completes the claim.
                if (SpCriticalPrize.getAdTimes(bean.getId()) < 10) {
                    MediaPlayerUtil.showRewardVideoAd(getActivity(), 102, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean swRewardBean) {
                            SpCriticalPrize.addAdTimes(bean.getId());
                            if (SpCriticalPrize.getAdTimes(bean.getId()) < 10) {
                                tvWatchVideo.setText("看视频（" + SpCriticalPrize.getAdTimes(bean.getId()) + "/10）");
                            } else {
                                isShowPrize = true;
                                tvWatchVideo.setText("领取奖励");
                                tvConfirm.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // With ten videos already counted, the click claims at once with code 5. The
                    // label changes below only matter if the view outlives the dismissal.
                    dismissAllowingStateLoss();
                    tvWatchVideo.setText("领取奖励");
                    tvConfirm.setVisibility(View.GONE);
                    listener.onConfirm(5);
                }
            }
        });
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Reports the current invite count, not a fixed code, so the listener can tell
                // this path from the video path.
                dismissAllowingStateLoss();
                listener.onConfirm(bean.getCount());
            }
        });

        ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        golds.setCallback(new SimpleSVGACallback() {

            @Override
            public void onStep(int i, double v) {
                super.onStep(i, v);
                // At frame 39 of the coin animation the label counts from (current score - reward)
                // to the current score over one second, and the result background appears. Both
                // happen only if golds is showing.
                if (i == 39) {
                    if (golds.getVisibility() == View.VISIBLE) {
                        if (null != tvDialogCoin && null != scoreBean && !getActivity().isDestroyed()) {
                            double s = ScoreManager.getInstance().getScore();
                            double origin = s - scoreBean.getRewardScore();
                            runFloat(origin, s, 1000, tvDialogCoin);
                        }
                        svgaShowBg.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        goods00.setCallback(new SimpleSVGACallback() {
            @Override
            public void onStep(int i, double v) {
                super.onStep(i, v);
                // Starts the coin animation when the item animation reaches the frame chosen by
                // showSvgaNum.
                if (i == startCoin.get(showSvgaNum - 1)) {
                    initToCoin();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // When the item animation ends, the confirm area and back button appear and an
                // info-flow ad loads into flAd.
                clConfirm.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                InfoFlowAdHelper.initAd(requireActivity(), 103, flAd);
            }

            @Override
            public void onPause() {
                super.onPause();
            }
        });

    }

    private void initToCoin() {
        // Runs only while golds is GONE. The parse completion makes it VISIBLE, so later calls
        // after that do nothing.
        if (golds.getVisibility() == View.GONE) {
            SVGAParser parser3 = new SVGAParser(getActivity());
            parser3.decodeFromAssets("gold_bonus.svga", new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    // Parsing completes asynchronously, so the fragment may already be detached;
                    // without this check getContext() could be null.
                    if (isAdded()) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        golds.setVisibility(View.VISIBLE);
                        golds.setImageDrawable(drawable);
                        golds.setLoops(1);
                        golds.startAnimation();
                        MediaPlayerUtil.playMusic(getContext(), R.raw.base_coin_drop);
                    }
                }

                @Override
                public void onError() {

                }

            }, list -> {

            });
        }
    }

    /**
     * Loads the item image with rounded corners on a worker thread, because submit().get() blocks
     * until the bitmap arrives. On the UI thread it then parses the SVGA chosen by showSvgaNum,
     * puts the bitmap under the "bgimg" key and plays the animation once. Runs only if the view is
     * INVISIBLE.
     */
    private void startGoodsProduct(SVGAImageView svgaImageView) {
        if (svgaImageView.getVisibility() == View.INVISIBLE) {
            new Thread(() -> {
                try {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    options.transform(new GlideRoundTransform(4));
                    Bitmap bit = Glide.with(getActivity()).asBitmap().load(bean.getImg()).apply(options).submit().get();
                    ThreadHelper.runOnUiThread(() -> {
                        SVGAParser parser = new SVGAParser(getActivity());
                        parser.decodeFromAssets(svgaNames.get(showSvgaNum - 1),
                                new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        //替换指定key的图片
                                        dynamicEntity.setDynamicImage(bit, "bgimg");
                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                        try {
                                            //奖励100
                                            setCoinNum(dynamicEntity, getString(R.string.str_too_coin_num, String.valueOf(100)), text.get(9 - 1));
                                            if (null != svgaImageView) {
                                                svgaImageView.setImageDrawable(drawable);
                                                svgaImageView.setLoops(1);
                                                svgaImageView.startAnimation();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }, list -> {

                        });
                    });
                } catch (ExecutionException e) {
                    // If the image fails to load no animation plays, so the confirm area, back
                    // button and ad are shown directly and the dialog stays usable.
                    e.printStackTrace();
                    ThreadHelper.runOnUiThread(() -> {
                        clConfirm.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        if (null != getActivity()) {
                            InfoFlowAdHelper.initAd(getActivity(), 103, flAd);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Renders content as white, 64 px, fake-bold text with a half-transparent black shadow into a
     * centred StaticLayout. That layout replaces the SVGA text slot named by key.
     */
    final void setCoinNum(SVGADynamicEntity dynamicItem, String content, String key) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextPaint paint = new TextPaint();
        paint.setTextSize(64);
        paint.setShadowLayer(3, 2, 2, 0x7F000000);
        paint.setFakeBoldText(true);
        StaticLayout mStaticLayout = new StaticLayout(builder, 0, builder.length(), paint, builder.length(),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
        dynamicItem.setDynamicText(mStaticLayout, key);
    }

    /**
     * count is 5 for a video-based claim or the bean's invite count for the invite button.
     */
    public interface Listener {
        void onConfirm(int count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // goods00 and bean are checked because onResume can run after the null-bean path has
        // already dismissed.
        if (isNoShowSvga) {
            if (null != goods00 && null != bean) {
                startGoodsProduct(goods00);
            }
        }
        // Completes a claim earned while a reward video was in front: the flag is cleared first so
        // the claim is reported once.
        if (isShowPrize) {
            isShowPrize = false;
            dismissAllowingStateLoss();
            listener.onConfirm(5);
        }
    }


}
