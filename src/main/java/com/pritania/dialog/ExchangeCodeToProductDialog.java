/*
 * Shows a full-screen reveal of one or more exchanged cards. When the view is created, a one-shot
 * entrance GIF plays with a sound. When the GIF ends, or fails to load, DoFinishCall swaps it for
 * the background and title and runs an SVGA opening animation chosen by card count. The card
 * images are loaded on a worker thread and placed into that animation. When the opening animation
 * finishes, a looping SVGA takes over and the confirm button appears. A Handler countdown started
 * at 30 also reveals the button after about 30 seconds, in case the animations never complete.
 */
package com.pritania.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.log.KLog;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.event.ExchangeCodeToSkinEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class ExchangeCodeToProductDialog extends DialogFragment {

    private ImageView ivBg;
    private ImageView ivEntrance;
    private ImageView ivTitle;
    private TextView tvConfirm;
    private TextView tvTip;
    private SVGAImageView svgaEntrance;
    private SVGAImageView svgaContinue;
    /**
     * Card count taken from the constructor list. The value 1 selects the single-card label and
     * click path; any other value, including 0 from the no-argument constructor, selects the
     * multi-card path.
     */
    private int productNum = 0;

    /**
     * Cards to reveal. Their count picks the SVGA asset names, and each card's image fills the
     * slot img_<index> in order.
     */
    private List<ScoreBean.exchangeCard> products;


    /**
     * Used only for the Glide load of the entrance GIF.
     */
    private Context context;


    /**
     * The list is read with size() here, so it must not be null. It is kept by reference, not
     * copied.
     */
    public ExchangeCodeToProductDialog(Context context, List<ScoreBean.exchangeCard> product) {
        this.context = context;
        productNum = product.size();
        KLog.d("mmm+" + "productNum=" + productNum);
        products = product;
    }

    /**
     * Leaves products null and productNum 0, so DoFinishCall skips the card animation and confirm
     * takes the multi-card branch.
     */
    public ExchangeCodeToProductDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 Dialog 样式
        int style = DialogFragment.STYLE_NO_TITLE;
        // Theme 0 lets DialogFragment use its default theme for the chosen style.
        int theme = 0;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background so only the inflated layout's own artwork is visible.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_exchange_code_to_product, container, false);
        initView(view);
        // Records the analytics event every time the view is created, including on recreation.
        StatisticsHelper.onEvent(getContext(), "exchange_code_get_skin");
        return view;
    }


    private void initView(View view) {
        ivBg = view.findViewById(R.id.iv_exchange_code_to_product_bg);
        ivEntrance = view.findViewById(R.id.iv_card_show_entrance);
        ivTitle = view.findViewById(R.id.iv_exchange_code_to_product_title);
        svgaEntrance = view.findViewById(R.id.svga_card_show_entrance);
        svgaContinue = view.findViewById(R.id.svga_card_show_continue);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTip = view.findViewById(R.id.tv_exchange_code_to_product_tip);
        // The HTML font tag colours just the one word yellow inside the tip.
        tvTip.setText(Html.fromHtml("未及时兑换的皮肤可前往<font color = \"#FFF71D\">背包</font>进行兑换"));

        if (productNum == 1) {//只有一个
            tvConfirm.setText("前往领取");
        } else {//多个
            tvConfirm.setText("立即领取");
        }
        // The click closes the dialog first. A single card is then turned into a Product and
        // opened in SkinExchangeInfoActivity, with its snap id passed as a string. Several cards
        // instead post ExchangeCodeToSkinEvent for another component to handle.
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
                if (productNum == 1) {//只有一个
                    dismissAllowingStateLoss();
                    Product prod = new Product();
                    prod.setImg(products.get(0).getImg());
                    prod.setName(products.get(0).getName());
                    prod.setPid(products.get(0).getProductId());
                    prod.setTypeId(products.get(0).getTypeId());

                    SkinExchangeInfoActivity.start(getContext(), 1, prod, false, String.valueOf(products.get(0).getSnapId()));
                } else {
                    EventBusHelper.post(new ExchangeCodeToSkinEvent());
                }
            }
        });

        // Any exception thrown while starting the load is swallowed, leaving the confirm button to
        // the countdown.
        try {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Both listener outcomes lead to DoFinishCall, so the card reveal proceeds whether the
            // GIF plays or fails.
            Glide.with(context).asGif()
                    .load(R.drawable.product_entrance)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide continue with its own failure handling
                            // after the reveal starts.
                            DoFinishCall();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A loop count of 1 makes the GIF stop after one pass, which is what
                            // fires onAnimationEnd below.
                            resource.setLoopCount(1);
                            MediaPlayerUtil.playMusic(getContext(), R.raw.skin_entrance);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable drawable) {
                                    super.onAnimationStart(drawable);
                                }

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    DoFinishCall();
                                    // Unregistering keeps the callback from firing again if the
                                    // drawable is restarted.
                                    resource.unregisterAnimationCallback(this);
                                }
                            });
                            // Started explicitly after the callback is registered. Returning false
                            // still lets Glide place the drawable into ivEntrance.
                            resource.start();
                            return false;
                        }
                    })
                    .apply(options).into(ivEntrance);
        } catch (Exception e) {
        }
        // Starts the 30-step countdown in mHandler, independent of the animations.
        mHandler.sendEmptyMessage(30);
    }

    /**
     * The ivEntrance visibility check makes the body run once: the first call hides ivEntrance, so
     * any later call does nothing. The SVGA sequence starts only when products is non-null and
     * non-empty.
     */
    private void DoFinishCall() {
        if (ivEntrance.getVisibility() == View.VISIBLE) {
            //进入卡包
            ivBg.setVisibility(View.VISIBLE);
            ivEntrance.setVisibility(View.GONE);
            ivTitle.setVisibility(View.VISIBLE);
            if (null != products && !products.isEmpty()) {
                runProductMore();
            }
        }
    }


    /**
     * Asset names are built from the card count. For example, 3 cards give skin_animate3.svga and
     * skin_cycle3.svga. The opening plays once on svgaEntrance, with the open sound on frame 1.
     * Its onFinished starts the cycle on svgaContinue with loop count 0, which the SVGA player
     * repeats. The cycle hides svgaEntrance at frame 10, so the two overlap briefly. Each stage
     * reloads all card bitmaps.
     */
    private void runProductMore() {
        String entrance = "skin_animate" + products.size() + ".svga";
        String cycle = "skin_cycle" + products.size() + ".svga";
        initMoreSvgaData(entrance, svgaEntrance, 1, new SimpleSVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {
                super.onStep(frame, percentage);

                if (frame == 1) {
                    MediaPlayerUtil.playMusic(getContext(), R.raw.skin_open);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                //执行循环动画
                initMoreSvgaData(cycle, svgaContinue, 0, new SimpleSVGACallback() {
                    @Override
                    public void onStep(int frame, double percentage) {
                        super.onStep(frame, percentage);
                        if (frame == 10) {
                            svgaEntrance.setVisibility(View.GONE);
                        }
                    }
                });
                tvConfirm.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * On a new thread, each card image is fetched synchronously through Glide with rounded corners
     * (radius 12). Parsing the asset and starting the animation then happen on the UI thread. A
     * parse error, an ExecutionException or an InterruptedException leaves the view without
     * animation. In that case the callback is never set, so the next stage and the confirm reveal
     * depend on the countdown.
     */
    private void initMoreSvgaData(String entrance, SVGAImageView imageView, int loop, SimpleSVGACallback callback) {
        new Thread(() -> {
        try {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new GlideRoundTransform(12));
            List<Bitmap> bitmaps = new ArrayList<>();

            for (ScoreBean.exchangeCard b : products) {
                // Checked before each card, so detaching from the activity mid-load abandons the
                // rest silently.
                Context activity = getActivity();
                if (activity == null) {
                    return;
                }
                FutureTarget<Bitmap> futureTarget
                        = Glide.with(activity).asBitmap().load(b.getImg())
                        .apply(options)
                        .submit();
                // get() blocks until the image is ready, which is why this runs on its own thread
                // and never on the main thread.
                bitmaps.add(futureTarget.get());
            }

            // The SVGA parse result and the view updates are handed to the UI thread because they
            // touch views.
            ThreadHelper.runOnUiThread(() -> new SVGAParser(getActivity()).decodeFromAssets(entrance, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                    //将卡片图片依次填入动画
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // Keys follow list order: 2 cards fill img_0 and img_1. The asset must contain
                    // slots with these names for the images to appear.
                    for (int index = 0; index < bitmaps.size(); index++) {
                        dynamicEntity.setDynamicImage(bitmaps.get(index), "img_" + index);
                    }
                    SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                    imageView.setImageDrawable(drawable);
                    imageView.setLoops(loop);
                    imageView.startAnimation();
                    // The callback is attached after startAnimation, so it receives steps and
                    // finish from that point on.
                    if (callback != null) {
                        imageView.setCallback(callback);
                    }
                }
            }, list -> {
            }));
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        }).start();
    }



    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        //设置背景色透明
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Display metrics are read, but the size below uses MATCH_PARENT, so the dialog covers the
        // whole window.
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        // A dim of 1 fully darkens whatever lies behind the dialog.
        lp.dimAmount = 1f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Countdown in which msg.what is the seconds remaining. Each message reposts what minus 1
     * after 1000 ms. Once what falls below 1, the confirm button is shown if not already visible.
     * Starting from 30, that happens about 30 seconds after initView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                if (tvConfirm.getVisibility() != View.VISIBLE) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            } else {
                //倒计时，每秒递减一次
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };
}
