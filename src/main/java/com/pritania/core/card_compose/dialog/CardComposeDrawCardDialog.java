/*
 * Shows a five-card draw result as SVGA animations inside a full-width dialog. When the intro view
 * svgaShowOne finishes, a worker thread loads the five card pictures with Glide. It also decodes
 * the frame bitmaps for each card quality. Back on the UI thread, it puts these into named image
 * slots of draw_card_five.svga and plays it once. When that ends, the prize body, the confirm
 * button and an ad are revealed. Confirm or back then plays draw_card_five_receive.svga, may post
 * the guide-finished event, and dismisses the dialog.
 */
package com.pritania.core.card_compose.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.silas.log.KLog;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.card_compose.bean.CardComposeDrawCardBean;
import com.pritania.event.GuideCardFiveFinishEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.ThreadHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The views are bound in onCreateView and used later by callbacks and by work posted to the UI
 * thread. The beans list is kept only in a field, not in the arguments Bundle, so an instance
 * recreated through the no-argument constructor has a null list and closes itself at once.
 */
public class CardComposeDrawCardDialog extends DialogFragment {

    SVGAImageView svgaShow;
    TextView tvConfirm;
    FrameLayout flAd;
    ConstraintLayout clBody;
    private ImageView ivBack;
    private SVGAImageView svgaShowOne;
    SVGAImageView svgaShowReceive;
    /**
     * Read by both the worker thread and UI callbacks, always at indexes 0 to 4; entries past
     * index 4 are ignored.
     */
    List<CardComposeDrawCardBean> beans;
    public CardComposeDrawCardDialog(List<CardComposeDrawCardBean> beans) {
        this.beans = beans;
    }

    /**
     * The framework uses the public no-argument constructor when it recreates a fragment; beans
     * stays null on this path.
     */
    public CardComposeDrawCardDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout is drawn; onStart
        // sets it again along with the size and dim.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_draw_card, container, false);
        svgaShow = view.findViewById(R.id.svga_dialog_result_bg);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        ivBack = view.findViewById(R.id.iv_back);
        flAd = view.findViewById(R.id.fl_ad);
        clBody = view.findViewById(R.id.cl_prize_body);
        svgaShowOne = view.findViewById(R.id.svga_dialog_result_bg_one);
        svgaShowReceive = view.findViewById(R.id.svga_dialog_result_receive);
        // Five or more beans are needed because initSvgaData reads indexes 0 to 4. Dismissing here
        // returns early, so the listeners and the intro callback below are not wired up.
        if (beans==null||beans.isEmpty()||beans.size()<5){
            dismissAllowingStateLoss();
            return view;
        }
        // This callback links the intro to the reveal: hide the intro view, play the opening
        // sound, then start loading. requireContext throws if the fragment has been detached by
        // the time the intro ends.
        svgaShowOne.setCallback(new SimpleSVGACallback() {
            @Override
            public void onFinished() {
                super.onFinished();
                svgaShowOne.setVisibility(View.GONE);
                MediaPlayerUtil.playMusic(requireContext(), R.raw.dialog_open_music);
                initSvgaData();
            }
        });
        // Listeners are attached only when the list passed the size check, so the early-dismiss
        // path leaves the buttons without handlers.
        initListen();
        return view;
    }

    /**
     * Each Glide submit().get() blocks until its bitmap is ready, so this work must stay off the
     * main thread. Bitmaps are captured by the UI runnable and used once the asset has parsed.
     */
    private void initSvgaData() {
        new Thread(() -> {
            try {
                // These options are shared by all five loads: Glide picks the disk cache
                // automatically, and corners are rounded with radius 8 by GlideRoundTransform.
                RequestOptions sharedOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new GlideRoundTransform(8));
                // The five picture loads run one after another, so the total wait is the sum of
                // the five. Any failed load throws ExecutionException, which skips the rest of the
                // block, so no animation is shown; the confirm button is shown instead.
                Bitmap one = Glide.with(getActivity()).asBitmap().load(beans.get(0).getPicture()).apply(sharedOptions).submit().get();
                Bitmap two = Glide.with(getActivity()).asBitmap().load(beans.get(1).getPicture()).apply(sharedOptions).submit().get();
                Bitmap three = Glide.with(getActivity()).asBitmap().load(beans.get(2).getPicture()).apply(sharedOptions).submit().get();
                Bitmap four = Glide.with(getActivity()).asBitmap().load(beans.get(3).getPicture()).apply(sharedOptions).submit().get();
                Bitmap five = Glide.with(getActivity()).asBitmap().load(beans.get(4).getPicture()).apply(sharedOptions).submit().get();
                // Each quality's frame, tip and background bitmaps are decoded once. Cards that
                // share a quality reuse the same Bitmap object under their own slot keys.
                Bitmap cardType1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type1);
                Bitmap cardType3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type3);
                Bitmap cardType4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type4);

                Bitmap cardType1Bg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip1);
                Bitmap cardType3Bg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip3);
                Bitmap cardType4Bg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip4);

                Bitmap cardType1BgColor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type1_bg);
                Bitmap cardType3BgColor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type3_bg);
                Bitmap cardType4BgColor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type4_bg);
                // Parsing the asset and touching views happen on the UI thread. This runnable
                // still reads the bitmaps loaded above.
                ThreadHelper.runOnUiThread(() -> {
                    new SVGAParser(getActivity()).decodeFromAssets("draw_card_five.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            // The dynamic entity maps slot names inside the SVGA file to
                            // replacement bitmaps. Slots that are never set keep the art built
                            // into the file.
                            if (svgaShow != null) {
                                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                                try {
                                    KLog.d("mmm+进来了"+beans.size());
                                    // Quality 1 selects the type1 images, 3 selects type3, and any
                                    // other value selects type4. For qualities [1, 3, 4, 1, 2],
                                    // cards 0 and 3 get type1, card 1 gets type3, and cards 2 and
                                    // 4 get type4. Each card fills four slots: picture, tip,
                                    // background colour and frame.
                                    if (beans.get(0).getCardQuality() == 1) {
                                        dynamicItem.setDynamicImage(one, getPic(0));
                                        dynamicItem.setDynamicImage(cardType1Bg, getPicBg(0));
                                        dynamicItem.setDynamicImage(cardType1BgColor, getPicBgColor(0));
                                        dynamicItem.setDynamicImage(cardType1, getPicFragment(0));
                                    } else if (beans.get(0).getCardQuality() == 3) {
                                        dynamicItem.setDynamicImage(one, getPic(0));
                                        dynamicItem.setDynamicImage(cardType3Bg, getPicBg(0));
                                        dynamicItem.setDynamicImage(cardType3BgColor, getPicBgColor(0));
                                        dynamicItem.setDynamicImage(cardType3, getPicFragment(0));
                                    } else {
                                        dynamicItem.setDynamicImage(one, getPic(0));
                                        dynamicItem.setDynamicImage(cardType4Bg, getPicBg(0));
                                        dynamicItem.setDynamicImage(cardType4BgColor, getPicBgColor(0));
                                        dynamicItem.setDynamicImage(cardType4, getPicFragment(0));
                                    }
                                    // Same quality branch for card 1, filling the "pic_two" family
                                    // of slots.
                                    if (beans.get(1).getCardQuality() == 1) {
                                        dynamicItem.setDynamicImage(two, getPic(1));
                                        dynamicItem.setDynamicImage(cardType1Bg, getPicBg(1));
                                        dynamicItem.setDynamicImage(cardType1BgColor, getPicBgColor(1));
                                        dynamicItem.setDynamicImage(cardType1, getPicFragment(1));
                                    } else if (beans.get(1).getCardQuality() == 3) {
                                        dynamicItem.setDynamicImage(two, getPic(1));
                                        dynamicItem.setDynamicImage(cardType3Bg, getPicBg(1));
                                        dynamicItem.setDynamicImage(cardType3BgColor, getPicBgColor(1));
                                        dynamicItem.setDynamicImage(cardType3, getPicFragment(1));
                                    } else {
                                        dynamicItem.setDynamicImage(two, getPic(1));
                                        dynamicItem.setDynamicImage(cardType4Bg, getPicBg(1));
                                        dynamicItem.setDynamicImage(cardType4BgColor, getPicBgColor(1));
                                        dynamicItem.setDynamicImage(cardType4, getPicFragment( 1));
                                    }
                                    if (beans.get(2).getCardQuality() == 1) {
                                        dynamicItem.setDynamicImage(three, getPic(2));
                                        dynamicItem.setDynamicImage(cardType1Bg, getPicBg(2));
                                        dynamicItem.setDynamicImage(cardType1BgColor, getPicBgColor(2));
                                        dynamicItem.setDynamicImage(cardType1, getPicFragment(2));
                                    } else if (beans.get(2).getCardQuality() == 3) {
                                        dynamicItem.setDynamicImage(three, getPic(2));
                                        dynamicItem.setDynamicImage(cardType3Bg, getPicBg(2));
                                        dynamicItem.setDynamicImage(cardType3BgColor, getPicBgColor(2));
                                        dynamicItem.setDynamicImage(cardType3, getPicFragment(2));
                                    } else {
                                        dynamicItem.setDynamicImage(three, getPic(2));
                                        dynamicItem.setDynamicImage(cardType4Bg, getPicBg(2));
                                        dynamicItem.setDynamicImage(cardType4BgColor, getPicBgColor(2));
                                        dynamicItem.setDynamicImage(cardType4, getPicFragment(2));
                                    }
                                    if (beans.get(3).getCardQuality() == 1) {
                                        dynamicItem.setDynamicImage(four, getPic(3));
                                        dynamicItem.setDynamicImage(cardType1Bg, getPicBg(3));
                                        dynamicItem.setDynamicImage(cardType1BgColor, getPicBgColor(3));
                                        dynamicItem.setDynamicImage(cardType1, getPicFragment(3));
                                    } else if (beans.get(3).getCardQuality() == 3) {
                                        dynamicItem.setDynamicImage(four, getPic(3));
                                        dynamicItem.setDynamicImage(cardType3Bg, getPicBg(3));
                                        dynamicItem.setDynamicImage(cardType3BgColor, getPicBgColor(3));
                                        dynamicItem.setDynamicImage(cardType3, getPicFragment(3));
                                    } else {
                                        dynamicItem.setDynamicImage(four, getPic(3));
                                        dynamicItem.setDynamicImage(cardType4Bg, getPicBg(3));
                                        dynamicItem.setDynamicImage(cardType4BgColor, getPicBgColor(3));
                                        dynamicItem.setDynamicImage(cardType4, getPicFragment(3));
                                    }
                                    // Card 4 is the last slot family the file defines. The helper
                                    // methods return names only for positions 0 to 4.
                                    if (beans.get(4).getCardQuality() == 1) {
                                        dynamicItem.setDynamicImage(five, getPic(4));
                                        dynamicItem.setDynamicImage(cardType1Bg, getPicBg(4));
                                        dynamicItem.setDynamicImage(cardType1BgColor, getPicBgColor(4));
                                        dynamicItem.setDynamicImage(cardType1, getPicFragment(4));
                                    } else if (beans.get(4).getCardQuality() == 3) {
                                        dynamicItem.setDynamicImage(five, getPic(4));
                                        dynamicItem.setDynamicImage(cardType3Bg, getPicBg(4));
                                        dynamicItem.setDynamicImage(cardType3BgColor, getPicBgColor(4));
                                        dynamicItem.setDynamicImage(cardType3, getPicFragment(4));
                                    } else {
                                        dynamicItem.setDynamicImage(five, getPic(4));
                                        dynamicItem.setDynamicImage(cardType4Bg, getPicBg(4));
                                        dynamicItem.setDynamicImage(cardType4BgColor, getPicBgColor(4));
                                        dynamicItem.setDynamicImage(cardType4, getPicFragment(4));
                                    }

                                } catch (Exception e) {
                                    KLog.d("mmm+错误");
                                }
                                svgaShow.setVisibility(View.VISIBLE);
                                // The drawable combines the parsed video with the replacement
                                // images. setLoops(1) plays the reveal once, so onFinished fires a
                                // single time.
                                SVGADrawable drawable = new SVGADrawable(
                                        svgaVideoEntity,
                                        dynamicItem);
                                svgaShow.setImageDrawable(drawable);
                                svgaShow.setLoops(1);
                                svgaShow.startAnimation();
                                svgaShow.setCallback(new SimpleSVGACallback() {
                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        // The body, confirm button and ad slot appear only after
                                        // the reveal has ended. Until then, the only exit handler
                                        // that can fire is ivBack's.
                                        clBody.setVisibility(View.VISIBLE);
                                        tvConfirm.setVisibility(View.VISIBLE);
                                        // The ad is placed into flAd with the placement number 57
                                        // passed through as it stands.
                                        InfoFlowAdHelper.initAd(getActivity(), 57, flAd);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, list -> {
                    });
                });
            } catch (ExecutionException e) {
                e.printStackTrace();
                // Views may only be changed on the UI thread, so the button is shown through
                // ThreadHelper. It gives the user a way into showReceiveSvga even though no reveal
                // played.
                ThreadHelper.runOnUiThread(() -> tvConfirm.setVisibility(View.VISIBLE));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }).start();
    }



    /**
     * Loads a single card picture with corner radius 4 and blocks until it arrives, so it must not
     * be called on the main thread. A failed load surfaces as ExecutionException. An index outside
     * the list throws before Glide is asked.
     */
    private Bitmap getBitmap(int i) throws ExecutionException, InterruptedException {
        RequestOptions sharedOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(4));
        Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(beans.get(i).getPicture()).apply(sharedOptions).submit().get();
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.dimAmount = 0.9f;
        int width = dm.widthPixels;
        wl.width = width * 1;

        window.setAttributes(wl);
    }

    /**
     * Confirm and back lead to the same exit animation rather than closing the dialog directly.
     */
    private void initListen() {
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                showReceiveSvga();
            }
        });
        ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                showReceiveSvga();
            }
        });
    }

    /**
     * INVISIBLE hides the body and reveal while keeping their layout space, so the receive view's
     * position does not shift. The try only covers posting the runnable; anything thrown inside it
     * happens later on the UI thread and is not caught here.
     */
    private void showReceiveSvga() {
        clBody.setVisibility(View.INVISIBLE);
        svgaShow.setVisibility(View.INVISIBLE);
        svgaShowReceive.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {

                ThreadHelper.runOnUiThread(() -> {
                    new SVGAParser(getContext()).decodeFromAssets("draw_card_five_receive.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            if (svgaShowReceive != null) {
                                // The receive file needs no dynamic images, so the parsed entity
                                // is set directly and played once.
                                svgaShowReceive.setVideoItem(svgaVideoEntity);
                                svgaShowReceive.setLoops(1);
                                svgaShowReceive.setVisibility(View.VISIBLE);
                                svgaShowReceive.startAnimation();
                                svgaShowReceive.setCallback(new SimpleSVGACallback() {
                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        // The guide event is posted only while SpGuide reports the
                                        // five-card guide as unfinished. The dialog is dismissed
                                        // in both cases. dismissAllowingStateLoss also works after
                                        // the host has saved its state.
                                        if(!SpGuide.isGuideDrawCardFiveFinish()){
                                            EventBusHelper.post(new GuideCardFiveFinishEvent());
                                        }
                                        dismissAllowingStateLoss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, list -> {
                    });
                });
            } catch (Exception e) {
                dismissAllowingStateLoss();
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Returns the slot name for a card's own picture in draw_card_five.svga. Position 2 gives
     * "pic_three_item". Positions outside 0 to 4 return an empty string.
     */
    final String getPic(int position) {
        switch (position) {
            case 0:
                return "pic_one_item";
            case 1:
                return "pic_two_item";
            case 2:
                return "pic_three_item";
            case 3:
                return "pic_four_item";
            case 4:
                return "pic_five_item";
            default:
                return "";
        }
    }
    /**
     * Slot name for the quality tip image; position 2 gives "pic_three_type".
     */
    final String getPicBg(int position) {
        switch (position) {
            case 0:
                return "pic_one_type";
            case 1:
                return "pic_two_type";
            case 2:
                return "pic_three_type";
            case 3:
                return "pic_four_type";
            case 4:
                return "pic_five_type";
            default:
                return "";
        }
    }
    /**
     * Slot name for the quality background-colour image; position 2 gives "pic_three_level".
     */
    final String getPicBgColor(int position) {
        switch (position) {
            case 0:
                return "pic_one_level";
            case 1:
                return "pic_two_level";
            case 2:
                return "pic_three_level";
            case 3:
                return "pic_four_level";
            case 4:
                return "pic_five_level";
            default:
                return "";
        }
    }
    /**
     * Slot name for the card frame image; position 2 gives "pic_three". These names must match the
     * image keys inside the asset for the replacements to show.
     */
    final String getPicFragment(int position) {
        switch (position) {
            case 0:
                return "pic_one";
            case 1:
                return "pic_two";
            case 2:
                return "pic_three";
            case 3:
                return "pic_four";
            case 4:
                return "pic_five";
            default:
                return "";
        }
    }
}
