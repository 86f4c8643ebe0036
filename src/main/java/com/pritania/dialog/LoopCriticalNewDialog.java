/*
 * Shows a reward dialog in two stages: first a stack animation that splits the reward into stacks
 * of 100 coins, then a gold-drop animation that counts the coin label up from the pre-reward
 * total. When the gold animation reaches frame 39, the tip, confirm, back and ad views are shown.
 * The dialog then either posts a card-compose guide event and closes, or starts a four-step ad
 * countdown that dismisses and confirms. A 15-step fallback countdown started in `onCreateView`
 * makes the same choice if the back icon is still hidden when it ends. The global
 * `Constant.IS_Show_COIN_DIALOG` is set while the dialog is up and cleared at frame 39 and in
 * `onDestroy`.
 */
package com.pritania.dialog;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.log.KLog;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.card_compose.event.GuideCardComposeEvent;
import com.pritania.entity.ScoreBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.StringUtil;
import com.sw.basiclib.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public class LoopCriticalNewDialog extends DialogFragment {

    private SVGAImageView goods00;
    private SVGAImageView goods01;
    private SVGAImageView goods02;
    private SVGAImageView golds;
    private RelativeLayout rlConfirm;
    private TextView tvConfirm;
    private TextView tvDialogCoin;
    private ImageView ivBack;
    private Listener listener;
    private TextView tvTip;
    private FrameLayout flAd;
    private ProgressBar adProgressBar;
    private LinearLayout llAd;
    private ScoreBean scoreBean;
    private String confirm;

    /**
     * Holds stack views, but the shown code never adds any to this list.
     */
    List<SVGAImageView> goods = new ArrayList<>();
    /**
     * Number of full 100-coin stacks, capped at 9 in `onCreateView`.
     */
    private int goodsNum = 0;
    /**
     * Coins shown on the last, partial stack; above 9 stacks this also absorbs every extra full
     * stack.
     */
    int goodsShowNum = 0;
    /**
     * Total stacks to draw, from 1 to 10; this selects both the animation file and the view that
     * plays it.
     */
    private int showSvgaNum = 0;
    private int startFrameNum = 1;
    /**
     * Count of stack animation assets and text keys built in `startGoodsNoPic`.
     */
    private int endFrameNum = 10;

    public LoopCriticalNewDialog() {
    }

    public LoopCriticalNewDialog(ScoreBean scoreBean, String confirm) {
        this.scoreBean = scoreBean;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        final View view = inflater.inflate(R.layout.dialog_loop_critical_new, container, false);
        Constant.IS_Show_COIN_DIALOG = true;
        goods00 = view.findViewById(R.id.svga_dialog_goods_00);
        goods01 = view.findViewById(R.id.svga_dialog_goods_01);
        goods02 = view.findViewById(R.id.svga_dialog_goods_02);
        golds = view.findViewById(R.id.svga_dialog_goods_to);
        rlConfirm = view.findViewById(R.id.rl_confirm);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvDialogCoin = view.findViewById(R.id.tv_dialog_coin);
        ivBack = view.findViewById(R.id.iv_back);
        tvTip = view.findViewById(R.id.tv_tip);
        flAd = view.findViewById(R.id.fl_ad);
        adProgressBar = view.findViewById(R.id.progressBar);
        llAd = view.findViewById(R.id.ll_load_ad);

        // Without a score bean the reward defaults to 100, which gives one full stack. Example:
        // 350 gives 3 full stacks and a remainder of 50.
        int rewardScore = scoreBean != null ? (int) scoreBean.getRewardScore() : 100;
        goodsNum = rewardScore / 100;
        goodsShowNum = rewardScore % 100;
        // only 10 animations exist: keep 9 full stacks and fold the rest into the last one
        if (goodsNum >= 10) {
            goodsShowNum = goodsShowNum + (goodsNum - 9) * 100;
            goodsNum = 9;
        }
        // A non-zero remainder adds one more stack: 350 yields 4 stacks, while 200 yields 2.
        showSvgaNum = goodsShowNum > 0 ? goodsNum + 1 : goodsNum;
        if (scoreBean != null) // 总金币数-本次获得的coin=最初始的coin
            tvDialogCoin.setText(StringUtil.getNoZeroScoreStr(scoreBean.getAllScore() - scoreBean.getRewardScore()));

        // While the critical count mod 30 is below 10, the count mod 10 equals the count mod 30.
        // So with 7 critical times the first prompt shows 10 - 7 = 3.
        long tempNum = ScoreManager.getInstance().getCriticalTimes(getActivity()) % 10;
        String tipStr;
        // Without a hit record the prompt depends on the position within a 30-count cycle; with
        // one, the second prompt is always used. Example: 17 times gives 30 - 17 = 13.
        if (ScoreManager.getInstance().getHitRecordBean(getActivity()) == null) {
            if (ScoreManager.getInstance().getCriticalTimes(getActivity()) % 30 < 10
                    && ScoreManager.getInstance().getCriticalTimes(getActivity()) % 30 >= 0) {
                tipStr = String.format("再观看%d次将直接获得<font color=\"#D67AE8\">“热门皮肤”</font>兑换资格", 10 - tempNum);
            } else {
                tipStr = String.format("再观看%d次将直接获得<font color=\"#D67AE8\">“限量皮肤”</font>兑换资格",
                        30 - ScoreManager.getInstance().getCriticalTimes(getActivity()) % 30);
            }
        } else {
            tipStr = String.format("再观看%d次将直接获得<font color=\"#D67AE8\">“限量皮肤”</font>兑换资格",
                    30 - ScoreManager.getInstance().getCriticalTimes(getActivity()) % 30);
        }

        // The prompt strings carry an HTML font tag, so they go through `Html.fromHtml` to colour
        // the quoted part.
        tvTip.setText(Html.fromHtml(tipStr));

        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }

        // A null bean dismisses the dialog, but the setup below still runs on the inflated view.
        if (scoreBean == null) {
            dismissAllowingStateLoss();
        }

        // Here the dialog is dismissed before the listener is told, which is the reverse of the
        // order in the other reward dialog.
        rlConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Clears both countdown handlers so neither the fallback nor the ad countdown can confirm
        // after the user has cancelled; the listener then gets `onCancel`.
        ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                    mHandlerAd.removeCallbacksAndMessages(null);
                    mHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        initSvgaCallBack();
        // Starts the 15-step fallback countdown, about 15 seconds at one step per second.
        mHandler.sendEmptyMessage(15);
        return view;
    }

    /**
     * Every stack view shares one callback, so whichever stack animation finishes starts the gold
     * stage.
     */
    private void initSvgaCallBack() {

        SimpleSVGACallback simpleSVGACallback = new SimpleSVGACallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                initToCoin();
            }
        };

        goods00.setCallback(simpleSVGACallback);
        goods01.setCallback(simpleSVGACallback);
        goods02.setCallback(simpleSVGACallback);
    }

    private void initToCoin() {
        // The gold stage starts only while the gold view is still hidden; the parse callback makes
        // it visible.
        if (golds.getVisibility() == View.GONE) {
            SVGAParser parser = new SVGAParser(getActivity());
            parser.decodeFromAssets("gold_bonus.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    // The dialog may already be gone when asset parsing completes, so nothing is
                    // touched unless it is still attached.
                    if (isAdded()) {
                        SVGADynamicEntity entity = new SVGADynamicEntity();
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, entity);
                        golds.setVisibility(View.VISIBLE);
                        golds.setImageDrawable(drawable);
                        golds.setLoops(1);
                        golds.startAnimation();
                        MediaPlayerUtil.playMusic(getContext(), R.raw.base_coin_drop);
                        golds.setCallback(new SimpleSVGACallback() {
                            @Override
                            public void onStep(int frame, double percentage) {
                                super.onStep(frame, percentage);
                                // Frame 39 of the gold animation triggers the reveal, and the
                                // visibility check ties it to the view that is actually playing.
                                if (frame == 39 && golds.getVisibility() == View.VISIBLE) {
                                    if (tvDialogCoin != null && scoreBean != null && !getActivity().isDestroyed()){
                                        double allCoin = ScoreManager.getInstance().getScore();
                                        // The count-up starts at the current total minus this
                                        // reward and ends at the total, with both ends truncated
                                        // to int.
                                        double start = allCoin - scoreBean.getRewardScore();
                                        runFloat(start, allCoin, 1000, tvDialogCoin);
                                    }

                                    tvTip.setVisibility(View.VISIBLE);
                                    rlConfirm.setVisibility(View.VISIBLE);
                                    ivBack.setVisibility(View.VISIBLE);
                                    llAd.setVisibility(View.VISIBLE);
                                    InfoFlowAdHelper.initAd(requireActivity(), 18, flAd);
                                    Constant.IS_Show_COIN_DIALOG = false;
                                    // After at least 3 card-draw displays and before the compose
                                    // guide has been marked, the guide event is posted and the
                                    // dialog closes without the ad countdown.
                                    if (SpCardCompose.getDrawCardShowTimes() >= 3 && !SpCardCompose.getCardComposeGuide()) {
                                        EventBusHelper.post(new GuideCardComposeEvent());
                                        dismissAllowingStateLoss();
                                    } else {
                                        mHandlerAd.sendEmptyMessage(4);
                                    }
                                }
                            }
                        });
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
     * Unlike the other reward dialog's version, this one shows the plain number with no "+"
     * prefix.
     */
    private void runFloat(double from, double to, long duration, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) from, (int) to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            //duration这个时间内，每隔一小段时间就会调用一次这个方法animation.getAnimatedValue()就是当前时间对应的值
            textView.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public interface SimpleListener {
        void onConfirm();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("mmm执行onStart");
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window is anchored to the top of the screen at full width, with a heavier dim than
        // the other reward dialog.
        p.gravity = Gravity.TOP;
        p.dimAmount = 0.9f;
        p.width = (int) (d.widthPixels * 1);
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("======mmm执行onDestroy=======");
        // Clearing the flag here covers closes that happen before frame 39 of the gold animation.
        Constant.IS_Show_COIN_DIALOG = false;
        try {
            mHandlerAd.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    /**
     * Draws `coin` as white, bold, shadowed 64px centred text and binds it to the animation's text
     * key `textCoin`. The layout width argument is the character count, for example 3 for "100".
     */
    final void setCoinNum(SVGADynamicEntity entity, String coin, String textCoin) {
        SpannableStringBuilder coinStb = new SpannableStringBuilder(coin);
        coinStb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, coinStb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(64.0f);
        textPaint.setShadowLayer(3.0f, 2, 2, Color.parseColor("#7F000000"));
        textPaint.setFakeBoldText(true);
        StaticLayout staticCoinLayout = new StaticLayout(coinStb, 0, coinStb.length(), textPaint, coinStb.length(), Layout.Alignment.ALIGN_CENTER, 1f, 1f, false);
        entity.setDynamicText(staticCoinLayout, textCoin);
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("mmm执行onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("mmm回到了执行onResume");
        // Stack counts 9 and 10 play in `goods02`, counts 5 to 8 in `goods01`, and counts 1 to 4
        // in `goods00`. Example: 4 stacks use `goods00` and 10 stacks use `goods02`.
        if (showSvgaNum > 8) {
            startGoodsNoPic(goods02, showSvgaNum);
        } else if (showSvgaNum > 4) {
            startGoodsNoPic(goods01, showSvgaNum);
        } else {
            startGoodsNoPic(goods00, showSvgaNum);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("mmm执行onStop");
    }

    /**
     * Fallback countdown: each message re-posts itself one second later with `what` reduced by
     * one, and at 0 the reveal runs.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                // A visible back icon means frame 39 already did the reveal, so the countdown
                // ending does nothing more.
                if (ivBack.getVisibility() == View.GONE) {
                    ivBack.setVisibility(View.VISIBLE);
                    llAd.setVisibility(View.VISIBLE);
                    if (SpCardCompose.getDrawCardShowTimes() >= 3 && !SpCardCompose.getCardComposeGuide()) {
                        EventBusHelper.post(new GuideCardComposeEvent());
                        dismissAllowingStateLoss();
                    } else {
                        mHandlerAd.sendEmptyMessage(4);
                    }
                }
            } else {
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    /**
     * Ad countdown: a start value of 4 sets progress 0, 1, 2 and 3 at one-second steps, and at 0
     * it dismisses the dialog and confirms through the listener.
     */
    private Handler mHandlerAd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            } else {
                adProgressBar.setProgress(4 - msg.what);
                mHandlerAd.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    private void startGoodsNoPic(SVGAImageView goods, int showSvgaNum) {
        List<String> svgaNames = new ArrayList<>();
        // Builds the file names "get_prize_1.svga" through "get_prize_10.svga", one animation per
        // stack count.
        for (int i = 1; i <= endFrameNum; i++) {
            svgaNames.add("get_prize_" + i + ".svga");
        }

        // Text keys are "text" for the first stack and "text2" to "text10" for the others.
        List<String> textNames = new ArrayList<>();
        for (int i = 1; i <= endFrameNum; i++) {
            if (i == 1) {
                textNames.add("text");
            } else {
                textNames.add("text" + i);
            }
        }

        // The worker thread at once hands the parse back to the UI thread, so parsing starts from
        // the main thread.
        new Thread(() -> {
            ThreadHelper.runOnUiThread(() -> {
                SVGAParser parser = new SVGAParser(getActivity());
                // The stack count picks the file: 4 stacks load "get_prize_4.svga".
                parser.decodeFromAssets(svgaNames.get(showSvgaNum - 1), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        // The dialog may be closed (back key) before the stack animation is parsed.
                        if (isAdded()) {
                            SVGADynamicEntity entity = new SVGADynamicEntity();

                            // Every stack is labelled "100" except a non-zero remainder on the
                            // last. Example: 350 gives "text", "text2" and "text3" the label 100,
                            // and "text4" the label 50.
                            for (int i = 0; i < showSvgaNum; i++) {
                                if (i == showSvgaNum - 1 && goodsShowNum > 0) {
                                    setCoinNum(entity, String.valueOf(goodsShowNum), textNames.get(i));
                                } else {
                                    setCoinNum(entity, "100", textNames.get(i));
                                }
                            }
                            // The view is made visible only after its drawable is ready, and it
                            // plays once; its finish starts the gold stage.
                            goods.setVisibility(View.VISIBLE);
                            SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, entity);
                            goods.setImageDrawable(svgaDrawable);
                            goods.setLoops(1);
                            goods.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, parsed -> {

                });
            });
        }).start();
    }
}
