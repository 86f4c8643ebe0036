/*
 * Runs a two-step card-opening dialog. Step one shows the stored open-card count out of 10. Its
 * confirm button works through a rewarded video, or through a capped path when ads are off, and
 * either way bumps the stored counters, switches to step two and calls the host's Listener. Step
 * two's open button picks a random card type from the stored type list and asks the
 * fragment-scoped CardComposeViewModel to draw. The LiveData observer registered in onCreateView
 * then shows the drawn cards, posts a refresh event and closes the dialog, so the view model must
 * exist before that observer is attached.
 */
package com.pritania.core.level;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.HashMap;
import java.util.Random;

public class LevelOpenCardDialog extends DialogFragment implements View.OnClickListener {


    private ProgressBar videoProgressBar;
    private TextView tvProgress;
    private TextView tvConfirm;
    private TextView tvOpen;
    private ConstraintLayout clStep1;
    private ConstraintLayout clStep2;
    private ImageView ivClose;

    private Listener listener;
    /**
     * Obtained through ViewModelProvider(this), so it lives as long as this fragment; the draw
     * results observed below come from this instance's queries.
     */
    private CardComposeViewModel cardComposeViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window background is cleared here and again in onStart, so only the inflated layout
        // is drawn and not the theme's default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_level_open_card, container, false);

        videoProgressBar = view.findViewById(R.id.video_progress_level1);
        tvProgress = view.findViewById(R.id.tv_video_progress_level1);
        tvConfirm = view.findViewById(R.id.tv_operation);
        tvOpen = view.findViewById(R.id.tv_open);
        clStep1 = view.findViewById(R.id.cl_video_step1);
        clStep2 = view.findViewById(R.id.cl_video_step2);
        ivClose = view.findViewById(R.id.iv_close);


        // Must be assigned before initResponseListener runs, because that method observes this
        // object's LiveData and would dereference a null field otherwise.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        initView();
        initListener();
        initResponseListener();
        return view;
    }

    /**
     * Every new view starts on step one, because the current step is kept only as view visibility
     * and is not saved. The progress is re-read from SpLevel each time: with 4 stored opens, the
     * bar sits at 4 of a maximum 10 and the text reads 4/10.
     */
    private void initView() {
        clStep1.setVisibility(View.VISIBLE);
        clStep2.setVisibility(View.GONE);
        videoProgressBar.setMax(10);
        videoProgressBar.setProgress(SpLevel.getOpenCardNum());
        tvProgress.setText(SpLevel.getOpenCardNum() + "/10");
    }
    private void initResponseListener() {
        // The fragment is the lifecycle owner, so updates arrive only while it is active. Only a
        // list of exactly five cards shows the result dialog, posts the refresh event and
        // dismisses; a null list or any other size leaves the dialog showing.
        cardComposeViewModel.getDrawCardList().observe(this, cardList -> {
            if(cardList != null && cardList.size() == 5) {
                CardComposeDialogUtil.showDrawCardDialog(getContext(), cardList);
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
                this.dismissAllowingStateLoss();
            }
        });
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start. The width is set to the full display width in pixels (the
        // multiplier 1 leaves it unchanged), and the dialog is centred over a 0.8 dim.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
        params.dimAmount = 0.8f;//灰度
        params.gravity = Gravity.CENTER;
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil judges too rapid for this view id are dropped before any branch
        // runs, which guards against one double tap starting two ads or two draw requests.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close :
                dismissAllowingStateLoss();
                break;
            case R.id.tv_operation :
                // With ads enabled, the counters, the step switch and the listener call all happen
                // inside onReward only, so nothing changes until the ad reports a reward.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(requireContext(), 3, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean reward) {

                            SpLevel.addOpenCardNum();
                            clStep1.setVisibility(View.GONE);
                            clStep2.setVisibility(View.VISIBLE);
                            listener.onConfirm();
                        }

                    });

                } else {
                    // Without ads, a stored counter caps use. At 3 or more, only the toast
                    // appears. Otherwise the counter is bumped first, so a stored 2 passes,
                    // becomes 3, and the next tap is refused.
                    if(SpCardTimes.getOpenCardLevelNoAD() >= 3) {
                        ToastUtil.showAtCenter("今天次数已经达到上限,明天再来哈!");
                    } else {
                        SpCardTimes.addOpenCardLevelNoAD();
                        // The video count of the current level (0, 1 or 2) advances; any other
                        // level skips this step but still counts the open below.
                        if(SpLevel.getUserLevel() == 0) SpLevel.addUserVideoNum();
                        else if(SpLevel.getUserLevel() == 1) SpLevel.addUserVideoNumStepTwo();
                        else if(SpLevel.getUserLevel() == 2) SpLevel.addUserVideoNumStepThree();
                        SpLevel.addOpenCardNum();
                        clStep1.setVisibility(View.GONE);
                        clStep2.setVisibility(View.VISIBLE);
                        listener.onConfirm();
                    }
                }
                break;
            case R.id.tv_open :
                // The result does not come back here; it reaches the observer set up in
                // initResponseListener.
                drawFiveCard();
                break;

        }
    }

    private final Random random = new Random();
    private void drawFiveCard() {
        HashMap<String, Object> map = new HashMap<>();
        CardComposeTypeListBean cardComposeTypeListBean = SpLevel.getCardComposeTypeList();
        // An absent, null or empty type list falls back to card type id 2. Otherwise one entry is
        // chosen uniformly: with 4 types, nextInt(4) yields 0 to 3, and that entry's card type id
        // is sent as a string under the key "id".
        if(cardComposeTypeListBean == null || cardComposeTypeListBean.getList() == null || cardComposeTypeListBean.getList().isEmpty()) {
            map.put("id", String.valueOf(2));
        } else {
            int pos = random.nextInt(cardComposeTypeListBean.getList().size());
            map.put("id", String.valueOf(cardComposeTypeListBean.getList().get(pos).getCardTypeId()));
        }
        cardComposeViewModel.queryDrawCardList(map);
    }


    /**
     * onClick calls the listener without a null check, so the host must set it before the user can
     * tap confirm.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
