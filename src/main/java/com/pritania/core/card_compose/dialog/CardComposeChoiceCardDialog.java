/*
 * Lets the user pick a card from one of several card pools and compose it, then plays a reveal
 * animation. The pool list comes from a server call, and one choice fragment is built per pool
 * inside a tabbed ViewPager. Confirm sends the chosen product id to the view model and keeps that
 * product in pro. The result LiveData observer uses that same pro to hide the panel and play an
 * SVGA animation with the card's picture. When the animation ends, from decides which daily or
 * seven-day reward state is recorded, and then the dialog closes and the compose record screen
 * opens.
 */
package com.pritania.core.card_compose.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.cache.SpVest;
import com.pritania.cache.guide.SpGuide;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.adpater.CardComposeCardChoicePagerAdapter;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.core.card_compose.fragement.CardComposeCardChoiceFragment;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.level.SpLevel;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ApplicationBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.InstallAppHelper;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.ThreadHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

/**
 * 选择合成卡池弹框
 */
public class CardComposeChoiceCardDialog extends DialogFragment {

    private TabLayout tabLayout;
    private ViewPager vpChoiceSkin;
    /**
     * 顶部选择卡池分页数据
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();
    /**
     * 卡片选择分页数据
     */
    private List<CardComposeCardChoiceFragment> mCardChoiceList = new ArrayList<>();
    /**
     * 卡片选择分页adapter
     */
    private CardComposeCardChoicePagerAdapter skinChoicePagerAdapter;
    private CardComposeViewModel cardComposeViewModel;
    /**
     * The product chosen at the last confirm click; the compose result observer reads it later to
     * build the animation, so it must not be reset between the request and the reply.
     */
    private CardComposeBean pro;

    private TextView tvGiveUp;
    SVGAImageView svgaImageView;
    private ConstraintLayout clMainDialog;
    /**
     * Only a default; initSvgaName overwrites it with an asset chosen by card quality before each
     * animation is decoded.
     */
    private String svgaName = "card_compose_dialog_three.svga";

    int from = 0;// 0是正常卡片合成 1是天天领好礼 2是7天登陆宝

    public CardComposeChoiceCardDialog() {
        super();
    }

    public CardComposeChoiceCardDialog(int from) {
        super();
        this.from = from;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_choice_card, container, false);
        // The view model is scoped to this fragment and must exist before initView, which
        // registers the confirm handler and the observer that both use it.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        initView(view);
        // The query started inside initView fills mTypeList and mCardChoiceList and then refreshes
        // skinChoicePagerAdapter, so its callback depends on the adapter that initTab creates
        // here.
        initTab();
        return view;
    }


    private void initTab() {
        // The adapter receives the same list objects that queryType later clears and refills, and
        // its notifyDataSetChanged call is how new tabs appear.
        skinChoicePagerAdapter = new CardComposeCardChoicePagerAdapter(getChildFragmentManager(), mTypeList, mCardChoiceList);
        vpChoiceSkin.setAdapter(skinChoicePagerAdapter);
        tabLayout.setupWithViewPager(vpChoiceSkin);
        // ViewPager raises any limit below 1 to 1, so while the pool list is still empty this
        // keeps one neighbour page alive.
        vpChoiceSkin.setOffscreenPageLimit(mTypeList.size());
        vpChoiceSkin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        vpChoiceSkin = view.findViewById(R.id.vp_choice_skin);
        tvGiveUp = view.findViewById(R.id.tv_give_up);
        svgaImageView = view.findViewById(R.id.svga_compose);
        clMainDialog = view.findViewById(R.id.cl_dialog_main);
        // When the skin flag is off, the title image is replaced with a different mipmap;
        // otherwise the layout's own title stays.
        if (!Constant.IS_SKIN) {
            ImageView ivTitle = view.findViewById(R.id.iv_choice_skin_title);
            ivTitle.setImageResource(R.mipmap.title_get_good_prize);
        }

        //卡池类型接口
        queryType();

        TextView tvChoiceCardConfirm = view.findViewById(R.id.tv_choice_card_confirm);
        tvChoiceCardConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Each tab's fragment reports its own selected product, so only the card chosen on
                // the visible tab is sent; a null result means nothing was picked on that tab.
                pro = skinChoicePagerAdapter.getItem(vpChoiceSkin.getCurrentItem()).getProd();
                if (pro != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Only the product id is sent, as a string, to the new compose call; the
                    // answer arrives through getComposeResultNew.
                    params.put("id", String.valueOf(pro.getId()));
                    //新合成接口
                    cardComposeViewModel.composeCardNew(params);
                } else {
                    ToastUtil.show("请选择皮肤");
                }
            }
        });

        tvGiveUp.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismissal allowing state loss avoids an exception if the click lands after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        // The observer is tied to the fragment lifecycle. It plays the result animation for the
        // pro captured at the last confirm click, and only when the server says it composed.
        cardComposeViewModel.getComposeResultNew().observe(this, composeSuccess -> {
            // Success is detected by exact match with the server's success text; any other string,
            // including an error message, is shown as a toast and no animation runs.
            if (!"合成成功".equals(composeSuccess)) {
                ToastUtil.show(composeSuccess);
                return;
            }
            initSvgaData(pro);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        // Multiplying by 1 gives the full screen width in pixels, and gravity centres the window
        // vertically.
        p.width = (int) (d.widthPixels * 1);    // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
    }

    //卡池类型接口
    private void queryType() {
        // The loading dialog is cancelled in both callbacks, so it is closed on success, on a
        // server-side failure code and on a network error.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        HashMap<String, String> params = new HashMap<>();
        // The platform id from ConfigManager identifies the app to the pool type endpoint.
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());

        MyHttpUtil.post("app/getTJTypeNew?style=4", params)
                .execute(new ClassCallBack<Result<CardComposeTypeListBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<CardComposeTypeListBean> response, int i) {
                        loadingDialog.cancel();
                        //类型接口返回成功才进行初始化fragment
                        if (response.getResultCode() == 1) {
                            // Both lists are cleared together because tab titles and pages are
                            // matched by position; clearing only one would pair pools with the
                            // wrong fragments.
                            mTypeList.clear();
                            mCardChoiceList.clear();
                            // With ads open, pools whose real name matches an installed app are
                            // moved to the front; with ads closed, a name filter is applied
                            // instead.
                            if (AdConfig.OPEN_AD) {
                                mTypeList.addAll(response.getResultBody().getList());
                                try {
                                    if (InstallAppHelper.getInstalledApplicationInfo() != null && InstallAppHelper.getInstalledApplicationInfo().size() > 0) {
                                        List<CardComposeType> installList = new ArrayList<>();
                                        // Walking backwards lets remove(x) run without shifting
                                        // the indexes still to be visited, and inserting at index
                                        // 0 of installList keeps matched pools in their original
                                        // order. Example: [A, B, C] with B and C matched gives
                                        // installList [C] at x=2, [B, C] at x=1, and at x=0 the
                                        // list becomes [B, C, A].
                                        for (int x = mTypeList.size() - 1; x >= 0; x--) {
                                            String originPackage = mTypeList.get(x).getRealName();
                                            if (!TextUtils.isEmpty(originPackage)) {
                                                for (ApplicationBean app : InstallAppHelper.getInstalledApplicationInfo()) {
                                                    // The match is a substring test of the pool's real
                                                    // name inside the installed app's name, and the
                                                    // inner loop stops at the first matching app so a
                                                    // pool is moved at most once.
                                                    if (app.getAppName().contains(originPackage)) {
                                                        CardComposeType ca = mTypeList.get(x);
                                                        mTypeList.remove(x);
                                                        installList.add(0, ca);
                                                        break;
                                                    }
                                                }
                                            }
                                            // The prepend happens on the last pass, after every
                                            // index has been checked; an empty pool list never
                                            // enters the loop, so nothing is prepended.
                                            if (x == 0) {
                                                mTypeList.addAll(0, installList);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                for (CardComposeType type : response.getResultBody().getList()) {
                                    // For two specific distribution channels, pools whose real
                                    // name contains any of four fixed fragments are skipped; every
                                    // other pool, and every pool on other channels, is kept in
                                    // server order.
                                    if ((TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi")) &&
                                            (type.getRealName().contains("王者") ||
                                                    type.getRealName().contains("和平精英") ||
                                                    type.getRealName().contains("原神") ||
                                                    type.getRealName().contains("英雄"))
                                    ) {

                                    } else {
                                        mTypeList.add(type);
                                    }
                                }
                            }

                            // Starting at -1 and incrementing before use gives the first fragment
                            // index 0, so each fragment's index equals its tab position.
                            int x = -1;
                            for (CardComposeType cardComposeType : mTypeList) {
                                x++;
                                mCardChoiceList.add(CardComposeCardChoiceFragment.newInstance(String.valueOf(cardComposeType.getCardTypeId()), x));
                            }
                            skinChoicePagerAdapter.notifyDataSetChanged();
                            if (vpChoiceSkin != null) {
                                // Selecting item 0 after the refresh puts the user on the first
                                // pool, which after reordering is the first installed-app pool if
                                // any matched.
                                vpChoiceSkin.setCurrentItem(0);
                            }
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initSvgaData(final CardComposeBean bean) {
        // The choice panel is hidden before loading starts, so the animation view alone occupies
        // the dialog while the bitmaps load.
        clMainDialog.setVisibility(View.GONE);
        svgaImageView.setVisibility(View.VISIBLE);
        // The asset name is set here on the calling thread, before the worker thread starts, so
        // the later decode reads the name for this card's quality.
        initSvgaName(bean);
        // A worker thread is needed because Glide's submit().get() blocks until the bitmap is
        // ready and Glide rejects that blocking call on the main thread.
        new Thread(() -> {
            try {
                RequestOptions options =
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new GlideRoundTransform(8));
                Bitmap bitmap = null;
                Bitmap cardBg = null;
                Bitmap cardType = null;
                bitmap = Glide.with(getActivity()).asBitmap().load(bean.getPicture()).apply(options).submit().get();
                // Quality 1 uses the type1 background and tip, quality 3 uses type3, and any other
                // value, including 2, falls to the type4 images; initSvgaName applies the same
                // three-way split to the animation asset.
                switch (bean.getCardQuality()) {
                    case 1:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type1);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip1);
                        break;
                    case 3:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type3);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip3);
                        break;
                    default:
                        cardBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_bg_type4);
                        cardType = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_card_type_tip4);
                        break;
                }
                // Copies into final locals because the lambda below may capture only effectively
                // final variables, and the originals are reassigned in the switch.
                Bitmap finalBitmap = bitmap;
                Bitmap finalCardBg = cardBg;
                Bitmap finalCardType = cardType;
                ThreadHelper.runOnUiThread(() -> {
                    // Decoding and view updates run on the UI thread; the parser loads the asset
                    // chosen earlier by initSvgaName.
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            // svgaImageView may be null by the time decoding completes, so the
                            // drawable is only attached while the view still exists.
                            if (svgaImageView != null) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                // The three keys must match image slot names inside the SVGA
                                // asset; a key with no matching slot leaves that part of the
                                // animation showing its built-in image.
                                dynamicEntity.setDynamicImage(finalBitmap, "card_item");
                                dynamicEntity.setDynamicImage(finalCardBg, "card_back");
                                dynamicEntity.setDynamicImage(finalCardType, "card_type");
                                svgaImageView.setVisibility(View.VISIBLE);
                                final SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                svgaImageView.setImageDrawable(svgaDrawable);
                                // One loop makes the animation play once, so onFinished runs once
                                // per compose and triggers the close and navigation below.
                                svgaImageView.setLoops(1);
                                svgaImageView.startAnimation();
                                svgaImageView.setCallback(new SimpleSVGACallback() {
                                    @Override
                                    public void onFinished() {
                                        super.onFinished();

                                        // from 1 clears the ten-video task flag and counts one
                                        // more daily gift shown; from 2 stores that the seven-day
                                        // prize was taken; from 0 records nothing.
                                        if (from == 1) {
                                            SpLevel.setTenVideoTaskIsFinish(false);

                                            SpLevel.addShowDailyGiftCount();

                                        } else if (from == 2) {
                                            SpVest.saveSevenDayPrizeGet();
                                        }
                                        // The record activity is started right after dismissing,
                                        // using this fragment's context, so the user lands on the
                                        // compose record list.
                                        dismissAllowingStateLoss();
                                        startActivity(new Intent(getContext(), CardComposeRecordActivity.class));

                                        // The guide flag is only written while the mine-record
                                        // guide has not yet been shown.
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
                    });
                });
            } catch (ExecutionException e) {
                e.printStackTrace();
                // An ExecutionException means the picture load failed, and the dialog is then
                // closed on the UI thread since no animation can play.
                ThreadHelper.runOnUiThread(this::dismissAllowingStateLoss);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }).start();
    }

    private void initSvgaName(CardComposeBean bean) {
        switch (bean.getCardQuality()) {
            case 1:
                svgaName = "card_compose_dialog_three.svga";
                break;
            case 3:
                svgaName = "card_compose_dialog_five.svga";
                break;
            default:
                svgaName = "card_compose_dialog_eight.svga";
                break;
        }
    }
}
