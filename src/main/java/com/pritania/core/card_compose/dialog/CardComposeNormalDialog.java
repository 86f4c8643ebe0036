/*
 * Shows one collectible card's piece-collection dialog, lets the user draw pieces until the
 * quality's required count is met, and then composes the card. onCreateView picks the layout for
 * the card quality (3, 5 or 8 slots) and the matching animation asset, fills the slots, and asks
 * the ViewModel for the card's rate and name. Slot clicks request a new piece, optionally behind a
 * reward video. The draw response updates the shared bean count and redraws the slots. A
 * successful compose hides the body and plays an SVGA animation built from the card image. When
 * that finishes, the dialog closes and the compose record screen opens.
 */
package com.pritania.core.card_compose.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.ThreadHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

//图鉴
public class CardComposeNormalDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Hidden once composition succeeds, so the animation plays over an empty dialog.
     */
    private ConstraintLayout clBody;
    /**
     * Card being composed; its count is overwritten by each draw response and drives both the slot
     * images and the compose check.
     */
    private CardComposeBean bean;
    /**
     * Piece slots in order; slot n shows the card picture once the count reaches n, and tapping an
     * empty slot draws a piece.
     */
    private ImageView cardOne;
    private ImageView cardTwo;
    private ImageView cardThree;
    private ImageView cardFour;
    private ImageView cardFive;
    /**
     * Loaded and clicked together with cardFive using the same threshold of 5; in the eight-piece
     * setup cardFive is hidden and this view remains.
     */
    private ImageView cardFiveCopy;
    private ImageView cardSix;
    private ImageView cardSeven;
    private ImageView cardEight;
    /**
     * Row container; only its visibility is set, per quality, in onCreateView.
     */
    private LinearLayout llCardComposeShow1;
    /**
     * Second row of slots, made visible only for the eight-piece setup.
     */
    private LinearLayout llCardComposeShow2;
    private ImageView cardCenter;

    private TextView tvRate;
    private TextView tvConfirm;
    private ImageView ivBack;
    private TextView tvName;
    private CardComposeViewModel cardComposeViewModel;
    private TextView tvPieceNum;

    /**
     * Asset name for the compose animation; replaced in onCreateView according to card quality
     * before initSvgaData reads it.
     */
    private String svgaName = "card_compose_dialog_three.svga";
    /**
     * Pieces required for the current quality: 3, 5 or 8, set together with svgaName.
     */
    private int maxNum = 3;//合成所需数量

    /**
     * Finger hint, visible only when the count has reached maxNum.
     */
    private SVGAImageView svgaFinger;

    private ImageView ivType;
    private ImageView ivProduct;
    private ImageView ivTypeBg;
    /**
     * First-use guide overlay; while it is visible, any click only closes it and records that it
     * was seen.
     */
    private ConstraintLayout clGuide;

    public CardComposeNormalDialog() {
    }

    /**
     * This dialog needs a bean before onCreateView, which reads it at once. The no-argument
     * constructor leaves bean null, and such a dialog closes itself without showing content.
     */
    public CardComposeNormalDialog(CardComposeBean bean) {
        this.bean = bean;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built from it in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }
    /**
     * Compose animation view; read later from the parser callback, which checks it for null.
     */
    SVGAImageView svgaImageView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A framework-recreated instance goes through the no-argument constructor and has no bean,
        // so it closes at once.
        if (bean == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // A transparent window background lets only the layout's own shapes show; onStart sets it
        // again with the size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_card_compose_normal, container, false);
        cardOne = view.findViewById(R.id.iv_card_one);
        cardTwo = view.findViewById(R.id.iv_card_two);
        cardThree = view.findViewById(R.id.iv_card_three);
        cardFour = view.findViewById(R.id.iv_card_four);
        cardFive = view.findViewById(R.id.iv_card_five);
        cardFiveCopy = view.findViewById(R.id.iv_card_five_2);
        cardSix = view.findViewById(R.id.iv_card_six);
        cardSeven = view.findViewById(R.id.iv_card_seven);
        cardEight = view.findViewById(R.id.iv_card_eight);
        llCardComposeShow1 = view.findViewById(R.id.ll_card_compose_show1);
        llCardComposeShow2 = view.findViewById(R.id.ll_card_compose_show2);
        cardCenter = view.findViewById(R.id.iv_card_center);
        tvRate = view.findViewById(R.id.tv_next_rate);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        ivBack = view.findViewById(R.id.iv_back);
        tvName = view.findViewById(R.id.tv_name);
        tvPieceNum = view.findViewById(R.id.tv_piece_num);
        clBody = view.findViewById(R.id.cl_card_compose_normal_body);
        svgaImageView = view.findViewById(R.id.svga_compose);
        clGuide = view.findViewById(R.id.cl_dialog_guide);
        svgaFinger = view.findViewById(R.id.svga_finger);
        ivType = view.findViewById(R.id.iv_card_fragment_num);
        ivProduct = view.findViewById(R.id.iv_card_product);
        ivTypeBg = view.findViewById(R.id.iv_product_bg);
        ImageUtils.loadCornersImage(ivProduct,bean.getPicture(),6);
        // The ViewModel is scoped to this fragment, so its LiveData results reach the observers
        // registered in initResponseListener.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);

        // Quality 1 needs 3 pieces and quality 3 needs 5. Every other value, including 4, takes
        // the eight-piece setup with the second row shown. For example, quality 1 hides cardFour,
        // cardFive and the second row.
        switch (bean.getCardQuality()) {
            default:
                svgaName = "card_compose_dialog_eight.svga";
                cardFive.setVisibility(View.GONE);
                llCardComposeShow2.setVisibility(View.VISIBLE);
                maxNum = 8;
                ivType.setImageResource(R.mipmap.ic_card_type_tip4);
                ivTypeBg.setImageResource(R.drawable.shape_rect_type4);
                break;
            case 3:
                svgaName = "card_compose_dialog_five.svga";
                maxNum = 5;
                llCardComposeShow2.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.ic_card_type_tip3);
                ivTypeBg.setImageResource(R.drawable.shape_rect_type3);
                break;
            case 1:
                svgaName = "card_compose_dialog_three.svga";
                maxNum = 3;
                cardFive.setVisibility(View.GONE);
                cardFour.setVisibility(View.GONE);
                llCardComposeShow2.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.ic_card_type_tip1);
                ivTypeBg.setImageResource(R.drawable.shape_rect_type1);
                break;

        }

        // The guide stays hidden once the flag has been stored by a click in onClick.
        if (!SpGuide.isGuideGetCardShowDialog()) {
            clGuide.setVisibility(View.VISIBLE);
        }

        // initView must come after the switch because it reads maxNum; the listeners are attached
        // last, after the first rate request.
        initView();
        initRateData();
        initListener();
        initResponseListener();

        return view;
    }

    /**
     * 当前碎片合成概率
     */
    private void initRateData() {
        // The id is sent as a string; the answer arrives through getAppointCardInfoBean and fills
        // the rate and name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        cardComposeViewModel.queryCardInfoById(map);

    }

    //根据碎片数量显示卡片
    private void initView() {
        // The shown count is capped at maxNum. For example, count 2 with maxNum 5 shows (2/5) with
        // no finger, while count 10 with maxNum 8 shows (8/8) and the finger.
        if (bean.getCount() < maxNum) {
            tvPieceNum.setText("合成所需要碎片数量(" +bean.getCount()+"/"+ maxNum + ")");
            svgaFinger.setVisibility(View.GONE);
        } else {
            tvPieceNum.setText("合成所需要碎片数量(" + maxNum + "/" + maxNum + ")");
            svgaFinger.setVisibility(View.VISIBLE);

        }
        // Fills the first count slots with the picture; 0 loads nothing and anything above 7 fills
        // all eight. Slots hidden for the quality are still loaded but stay invisible. At 5 and
        // above, both fifth-slot views are loaded.
        switch (bean.getCount()) {
            case 0:
                break;
            case 1:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                break;
            case 2:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                break;
            case 3:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                break;
            case 4:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFour, bean.getPicture(), 8);
                break;
            case 5:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFour, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFive, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFiveCopy, bean.getPicture(), 8);
                break;
            case 6:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFour, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFive, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFiveCopy, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardSix, bean.getPicture(), 8);
                break;
            case 7:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFour, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFive, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFiveCopy, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardSix, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardSeven, bean.getPicture(), 8);
                break;
            default:
                ImageUtils.loadCornersImage(cardOne, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardTwo, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardThree, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFour, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFive, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardFiveCopy, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardSix, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardSeven, bean.getPicture(), 8);
                ImageUtils.loadCornersImage(cardEight, bean.getPicture(), 8);
                break;
        }

    }

    private void initResponseListener() {
        //获取图鉴信息
        cardComposeViewModel.getAppointCardInfoBean().observe(this, bean -> {
            if (bean != null) {
                // The next rate is shown as-is with a percent sign, e.g. 35 becomes "35%概率".
                tvRate.setText(bean.getNextRate() + "%概率");
                tvRate.setVisibility(View.VISIBLE);
                tvName.setText(bean.getName());
            } else {
                ToastUtil.showAtCenter("获取图鉴信息失败");
                dismissAllowingStateLoss();
            }
        });
        //抽碎片返回数据
        cardComposeViewModel.getAppointCardBean().observe(this, bean -> {
            // this.bean is the field; the lambda's bean is the draw response. Its card count
            // replaces the local count before the slots are redrawn.
            this.bean.setCount(bean.getCardCount());
            //刷新碎片UI
            initView();
            //刷新父page
            EventBusHelper.post(new CardComposeRefreshCardListEvent());
        });
        //最终合成数据
        cardComposeViewModel.getComposeResult().observe(this, s -> {
            // Success is detected by comparing to the exact server message. Any other string is
            // shown as a toast and the dialog stays open.
            if(s!=null&&s.equals("合成成功")){
                // Hiding the body, confirm and back buttons keeps the user from tapping again
                // while the animation loads and plays.
                clBody.setVisibility(View.INVISIBLE);
                tvConfirm.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                // Closing and navigation happen later, in the animation's onFinished.
                initSvgaData();
                return;
            }
            ToastUtil.showAtCenter(s);
        });
    }

    private void initListener() {
        cardOne.setOnClickListener(this);
        cardTwo.setOnClickListener(this);
        cardThree.setOnClickListener(this);
        cardFour.setOnClickListener(this);
        cardFive.setOnClickListener(this);
        cardFiveCopy.setOnClickListener(this);
        cardSix.setOnClickListener(this);
        cardSeven.setOnClickListener(this);
        cardEight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        clGuide.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are applied in onStart because the dialog's window is available by
        // then.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim is 0.8 behind a centred window that is as wide as the screen.
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.CENTER;
        lp.width = dm.widthPixels * 1;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on the same view id are ignored before anything else runs.
        if (FastClickUtil.isFastClick(v.getId())) return;
        // While the guide is shown, the first click on any view only closes the guide, so it never
        // also draws or composes.
        if(clGuide.getVisibility()==View.VISIBLE){
            clGuide.setVisibility(View.GONE);
            SpGuide.setGuideGetCardShowDialog(true);
            return;
        }
        switch (v.getId()) {
            case R.id.cl_dialog_guide:
                clGuide.setVisibility(View.GONE);
                SpGuide.setGuideGetCardShowDialog(true);
                break;
            // A slot draws only while it is still empty, i.e. while the count is below its
            // position. With count 2, tapping slot three draws, and tapping slot one does nothing.
            case R.id.iv_card_one: {
                //获得碎片
                if (bean.getCount() < 1) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_two: {
                //获得碎片
                if (bean.getCount() < 2) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_three: {
                //获得碎片
                if (bean.getCount() < 3) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_four: {
                //获得碎片
                if (bean.getCount() < 4) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_five:
            // Both fifth-slot views share the threshold of 5.
            case R.id.iv_card_five_2: {
                //获得碎片
                if (bean.getCount() < 5) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_six: {
                //获得碎片
                if (bean.getCount() < 6) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_seven: {
                //获得碎片
                if (bean.getCount() < 7) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_card_eight: {
                //获得碎片
                if (bean.getCount() < 8) {
                    getSkinPiece();
                }
                break;
            }
            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm: {
                // Required counts per quality are 3, 5 and 8; a quality outside 1, 3 and 4 always
                // gets the "not enough pieces" toast.
                if((bean.getCardQuality() == 1 && bean.getCount() >= 3) ||
                        (bean.getCardQuality() == 3 && bean.getCount() >= 5) ||
                        (bean.getCardQuality() == 4 && bean.getCount() >= 8)){

                }else{
                    ToastUtil.showAtCenter("碎片不足");
                    return;
                }
                // With ads on, the compose request is sent only from the reward callback, using
                // the same ad slot number 49 as piece drawing.
                if(AdConfig.OPEN_AD){
                    MediaPlayerUtil.showRewardVideoAd(requireContext(), 49, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean bean) {
                            HashMap<String, Object> map = new HashMap<>();
                            // The callback's own parameter is named bean, so the outer instance is
                            // named explicitly to reach the card id.
                            map.put("id", String.valueOf(CardComposeNormalDialog.this.bean.getId()));
                            cardComposeViewModel.composeCard(map);
                        }
                    });
                    return;
                }
                // With ads off, the compose request goes out straight away; the result comes back
                // through getComposeResult.
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", String.valueOf(bean.getId()));
                cardComposeViewModel.composeCard(map);
                break;
            }
        }
    }

    /**
     * 获取碎片 看广告
     */
    public void getSkinPiece() {
        // With ads on, each reward triggers a draw with no local limit; the no-ad branch below
        // keeps a counter instead.
        if(AdConfig.OPEN_AD){
            MediaPlayerUtil.showRewardVideoAd(getContext(), 49, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward(SwRewardBean bean) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(CardComposeNormalDialog.this.bean.getId()));
                    cardComposeViewModel.queryDrawCardById(map);
                    StatisticsHelper.onEvent(CardComposeNormalDialog.this.getContext(), "reward_ad_card_compose");
                }
            });
            return;
        }
        // The counter is increased before the request is sent, so a failed draw still uses a turn.
        // After three draws the counter is 3 and the fourth is refused.
        if (SpCardTimes.getOpenCardDebrisNoAD() >= 3) {
            ToastUtil.showAtCenter("今天获得碎片次数已达到上限,明天再来哈");
        } else {
            SpCardTimes.addOpenCardDebrisNoAD();
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", String.valueOf(bean.getId()));
            cardComposeViewModel.queryDrawCardById(map);
            // Both branches log the same event name.
            StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
        }
    }

    /**
     * 播放动画
     */
    private void initSvgaData() {
        // Glide's submit().get() blocks until the bitmap is ready, so loading runs on a new thread
        // and only the SVGA work is sent to the UI thread.
        new Thread(() -> {
            try {
                //获取图鉴
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new GlideRoundTransform(8));
                // The card picture is loaded with rounded corners of radius 8 to fill the
                // animation's card image.
                Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(bean.getPicture())
                        .apply(options)
                        .submit().get();
                Bitmap cardBg;
                Bitmap cardType;
                // Uses the same quality mapping as onCreateView, so the animation's background and
                // type badge match the chosen layout.
                switch (bean.getCardQuality()) {
                    default:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type4);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip4);
                        break;
                    case 3:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type3);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip3);
                        break;
                    case 1:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type1);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip1);
                }
                // Final copies are needed because the lambda below cannot capture variables
                // assigned inside the switch.
                Bitmap finalCardBg = cardBg;
                Bitmap finalCardType = cardType;
                // The keys card_item, card_back and card_type name the images that this dialog's
                // entity replaces inside the chosen SVGA asset.
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getActivity()).decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        // The check skips setup when svgaImageView has been cleared by the time
                        // parsing completes.
                        if (svgaImageView != null) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            //图鉴图片
                            dynamicEntity.setDynamicImage(bitmap, "card_item");
                            //卡牌背景
                            dynamicEntity.setDynamicImage(finalCardBg, "card_back");
                            dynamicEntity.setDynamicImage(finalCardType, "card_type");
                            svgaImageView.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            svgaImageView.setImageDrawable(drawable);
                            // With one loop, onFinished is reached after a single play, which
                            // drives the exit.
                            svgaImageView.setLoops(1);
                            svgaImageView.startAnimation();
                            svgaImageView.setCallback(new SimpleSVGACallback() {
                                @Override
                                public void onFinished() {
                                    super.onFinished();
                                    // After one play, the dialog closes, the record screen opens,
                                    // and a refresh event updates the card list.
                                    dismissAllowingStateLoss();
                                    startActivity(new Intent(getContext(), CardComposeRecordActivity.class));
                                    EventBusHelper.post(new CardComposeRefreshCardListEvent());
                                    //第一次显示引导 显示我的-合成记录引导
                                    if (!SpGuide.isGuideMineRecordShow()) {
                                        SpGuide.setGuideMineRecordShowFirst(true);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, list -> {
                }));
            } catch (ExecutionException e) {
                // A failed image load closes the dialog on the UI thread; the other two exception
                // types are only logged.
                e.printStackTrace();
                ThreadHelper.runOnUiThread(this::dismissAllowingStateLoss);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
