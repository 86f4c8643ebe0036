/*
 * Runs a dialog in which the user watches a rewarded video, or takes a capped free path when ads
 * are off. Either path advances the stored video count for the current level and the open-card
 * count, then calls the host's Listener and closes. The progress bar shows the current level's
 * video count, against targets of 5 at level 0 and 10 at level 1. A fragment-scoped
 * CardComposeViewModel is also created, and its draw-card list is observed; a five-card result is
 * shown, a refresh event is posted and the dialog closes.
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

import java.util.Random;

public class LevelVideoFirstCardDialog extends DialogFragment implements View.OnClickListener {


    private ProgressBar videoProgressBar;
    private TextView tvProgress;
    private TextView tvConfirm;
    private TextView tvOpen;
    private ConstraintLayout clStep1;
    private ConstraintLayout clStep2;
    private ImageView ivClose;

    /**
     * Called after either confirm path succeeds, just before the dialog dismisses itself. onClick
     * calls it without a null check, so setListener must run before confirm is tapped.
     */
    private Listener listener;
    private CardComposeViewModel cardComposeViewModel;
    private Random random = new Random();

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
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_level_video_first_card, container, false);

        videoProgressBar = view.findViewById(R.id.video_progress_level1);
        tvProgress = view.findViewById(R.id.tv_video_progress_level1);
        tvConfirm = view.findViewById(R.id.tv_operation);
        tvOpen = view.findViewById(R.id.tv_open);
        clStep1 = view.findViewById(R.id.cl_video_step1);
        clStep2 = view.findViewById(R.id.cl_video_step2);
        ivClose = view.findViewById(R.id.iv_close);


        // Assigned before initResponseListener, because that method observes this view model's
        // LiveData.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        initView();
        initListener();
        initResponseListener();
        return view;
    }

    /**
     * The target depends on the level. Level 0 shows the first video count out of 5, and level 1
     * shows the step-two count out of 10, so level 1 with 7 stored reads 7/10. Any other level
     * sets neither, leaving the layout's own values.
     */
    private void initView() {
        clStep1.setVisibility(View.VISIBLE);
        clStep2.setVisibility(View.GONE);
        if(SpLevel.getUserLevel() == 0) {
            videoProgressBar.setMax(5);
            videoProgressBar.setProgress(SpLevel.getUserVideoNum());
            tvProgress.setText(SpLevel.getUserVideoNum() + "/5");
        } else if(SpLevel.getUserLevel() == 1) {
            videoProgressBar.setMax(10);
            videoProgressBar.setProgress(SpLevel.getUserVideoNumStepTwo());
            tvProgress.setText(SpLevel.getUserVideoNumStepTwo() + "/10");
        }
    }

    private void initResponseListener() {
        // Uses the fragment as lifecycle owner. Only a list of exactly five cards shows the draw
        // dialog, posts the refresh event and dismisses; null or any other size is ignored.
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
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the dialog is centred at full display width in pixels over a 0.8 dim.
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
        // Taps that FastClickUtil judges too rapid for this view id are dropped, guarding against
        // two ads or two counter bumps from one double tap.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close :
                dismissAllowingStateLoss();
                break;
            case R.id.tv_operation :
                // With ads on, counters change only inside onReward. Unlike LevelOpenCardDialog
                // there is no second step: the dialog closes right after the listener runs.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(requireContext(), 3, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward(SwRewardBean reward) {

                            // The watched video counts toward the current level, as in the no-ad
                            // path.
                            if(SpLevel.getUserLevel() == 0) SpLevel.addUserVideoNum();
                            else if(SpLevel.getUserLevel() == 1) SpLevel.addUserVideoNumStepTwo();
                            else if(SpLevel.getUserLevel() == 2) SpLevel.addUserVideoNumStepThree();
                            // This is the same stored open-card count that LevelOpenCardDialog
                            // shows out of 10, so this dialog's confirms also advance that bar.
                            SpLevel.addOpenCardNum();
                            listener.onConfirm();
                            dismissAllowingStateLoss();
                        }

                    });

                } else {
                    // The no-ad path shares its cap counter with LevelOpenCardDialog. A stored 2
                    // passes and becomes 3, and the next tap from either dialog only shows the
                    // toast.
                    if(SpCardTimes.getOpenCardLevelNoAD() >= 3) {
                        ToastUtil.showAtCenter("今天次数已经达到上限,明天再来哈!");
                    } else {
                        SpCardTimes.addOpenCardLevelNoAD();
                        if(SpLevel.getUserLevel() == 0) SpLevel.addUserVideoNum();
                        else if(SpLevel.getUserLevel() == 1) SpLevel.addUserVideoNumStepTwo();
                        else if(SpLevel.getUserLevel() == 2) SpLevel.addUserVideoNumStepThree();
                        SpLevel.addOpenCardNum();
                        // The listener runs before dismissal, so the host reacts while this
                        // fragment is still attached and the counters are already updated.
                        listener.onConfirm();
                        dismissAllowingStateLoss();
                    }
                }
                break;

        }
    }


    /**
     * The host must call this before showing the dialog, since both confirm paths call the
     * listener directly.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
