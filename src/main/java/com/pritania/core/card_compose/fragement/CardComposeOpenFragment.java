/*
 * Shows one card-type page in a paged flow and lets the user draw five cards of that type.
 * `newInstance` stores the type id, page position and an animation URL as arguments, and
 * `initLayout` reads them back. `onResume` decodes that URL into a looping SVGA animation. The
 * left and right arrows post `GetCardChoiceEvent` with the neighbouring position. The draw button
 * shows a rewarded video, and only its `onReward` callback sends the draw request. The result
 * returns through the `CardComposeViewModel` LiveData observed in `initResponseListener`. On the
 * first page, a one-time guide appears after the animation loads, and dismissing it draws without
 * the ad.
 */
package com.pritania.core.card_compose.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.component.ComponentHelp;
import com.pritania.component.GuideCardDrawFiveComponent;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.GetCardChoiceEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.widget.guideview.GuideBuilder;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import java.net.URL;
import java.util.HashMap;

public class CardComposeOpenFragment extends BaseFragment {

    /**
     * These keys are shared by `newInstance` and `initLayout`; if they differ, `initLayout`
     * silently reads its defaults.
     */
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_URl_ID = "SVGA_URL";
    @BindView(R.id.svga_card_type)
    SVGAImageView mSvgaCardType;
    @BindView(R.id.iv_page_left)
    ImageView mIvPageLeft;
    @BindView(R.id.iv_page_right)
    ImageView mIvPageRight;
    @BindView(R.id.tv_draw_card_confirm)
    TextView mTvDrawCardConfirm;

    /**
     * `mTypeId` becomes the "id" request parameter in `drawFiveCard`, while `position` is the page
     * index used by the arrows and by the guide check.
     */
    private int mTypeId;
    private int position;
    private String svga_url;
    private LoadingDialog mLoadingDialog;
    private CardComposeViewModel cardComposeViewModel;







    public CardComposeOpenFragment() {
        // Required empty public constructor
    }

    /**
     * `param1` is the type id, `param2` the page position and `param3` the SVGA animation URL,
     * stored under the keys above.
     */
    public static CardComposeOpenFragment newInstance(int param1,int param2,String param3) {
        CardComposeOpenFragment fragment = new CardComposeOpenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, param1);
        args.putInt(ARG_POSITION, param2);
        args.putString(ARG_URl_ID, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_compose_open;
    }

    @Override
    protected void initLayout() {
        // Missing arguments fall back to type 0 and position -1. With -1 the left arrow never
        // shows the first-page toast and the guide never appears, because both check for position
        // 0.
        mTypeId = getArguments().getInt(ARG_TYPE_ID,0);
        position = getArguments().getInt(ARG_POSITION,-1);
        svga_url = getArguments().getString(ARG_URl_ID);

        mLoadingDialog = new LoadingDialog(getContext());
        // The owner is this fragment, so each page gets its own view model and its own draw-card
        // LiveData.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        initListener();
        // The observer is registered here once per `initLayout` call, not in `onResume`, so
        // resuming does not stack extra observers.
        initResponseListener();
    }

    private void initListener() {
        mTvDrawCardConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // `drawFiveCard` runs only inside `onReward`, so a draw through this button needs
                // the reward callback to fire; the value 46 is passed through unchanged.
                MediaPlayerUtil.showRewardVideoAd(getContext(), 46, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean rewardBean) {
                        drawFiveCard();
                    }
                });
            }
        });

        mIvPageLeft.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Position 0 only shows a toast; any other position posts `position - 1`, so
                // position 3 posts 2.
                if (position == 0){
                    ToastUtil.showAtCenter("已经是第一页了");
                }else {
                    EventBusHelper.post(new GetCardChoiceEvent(position - 1));
                }
            }
        });
        mIvPageRight.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Posts `position + 1` with no upper bound checked in this class.
                EventBusHelper.post(new GetCardChoiceEvent(position + 1));
            }
        });
    }

    /**
     * The result is not returned here. The request `{"id": "<type id>"}` fills the
     * `getDrawCardList` LiveData, and the statistics event is logged when the request is sent
     * rather than when it completes.
     */
    private void drawFiveCard() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", String.valueOf(mTypeId));
        cardComposeViewModel.queryDrawCardList(map);
        StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
    }


    /**
     * This runs on every `onResume`. The INVISIBLE check stops a second decode once `onComplete`
     * has made the view VISIBLE, and a null or empty URL does nothing.
     */
    private void initSvagaTop() {
        if (svga_url != null && !svga_url.isEmpty()) {
            if (mSvgaCardType.getVisibility() == View.INVISIBLE) {
                try {
                    KLog.d("mmm+" + svga_url);

                    SVGAParser parser = new SVGAParser(getActivity());
                    // Decoding finishes asynchronously in the callback. A malformed URL string
                    // makes `new URL` throw, which the catch below logs, and the third lambda
                    // ignores its `files` argument.
                    parser.decodeFromURL(new URL(svga_url), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // The binding's `unbind` sets this field to null, so a decode that
                            // finishes after unbinding must not touch the view.
                            if (mSvgaCardType != null) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                mSvgaCardType.setVisibility(View.VISIBLE);
                                mSvgaCardType.setImageDrawable(drawable);
                                mSvgaCardType.setLoops(0); // 设置循环次数为无限循环
                                mSvgaCardType.startAnimation(); // 开始播放动画

                                KLog.e("mmm+还进来了当前的位置"+position);
                                // The guide shows only on page 0, and only while the `SpGuide`
                                // flag is unset; `showCardDrawFive` sets that flag when the guide
                                // is dismissed.
                                if (!SpGuide.isGuideCardDrawFive() && position == 0){
                                    KLog.e("mmm+进来了当前的位置"+position);
                                    showCardDrawFive();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }, files -> {

                    });
            } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private void initResponseListener() {
        // The observer is tied to the fragment's lifecycle. Only a list of exactly five cards
        // opens the dialog and posts the refresh; null or any other size is ignored without
        // feedback.
        cardComposeViewModel.getDrawCardList().observe(this, list -> {
            if (list != null && list.size() == 5) {
                CardComposeDialogUtil.showDrawCardDialog(getContext(), list);
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
            }
        });
    }

    /**
     * Anchors the guide on the draw button. Dismissing it records the guide as seen, plays the
     * click sound and calls `drawFiveCard` directly, skipping the rewarded video.
     */
    private void showCardDrawFive() {
        GuideCardDrawFiveComponent component = new GuideCardDrawFiveComponent();
        ComponentHelp.setOnComponent(requireActivity(), mTvDrawCardConfirm, component, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SpGuide.setGuideCardDrawFive(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
                drawFiveCard();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after `super.onResume`, so the animation check runs each time the page becomes
        // active.
        initSvagaTop();
    }

}
