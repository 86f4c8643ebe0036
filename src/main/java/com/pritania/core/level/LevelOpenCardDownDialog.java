/*
 * Runs a two-step dialog in which the first button only reveals the second step, and the second
 * step launches a super rewarded video ad. Before the ad, background music is stopped and the
 * shared Constant.isOnAdShow flag is raised. The ad callbacks record a click when the ad is shown,
 * and on completion or error they lower the flag and restart music if SpMusic reports music is
 * enabled. No counters or listeners are touched, and this code dismisses the dialog only from the
 * close button.
 */
package com.pritania.core.level;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.music.SpMusic;
import com.pritania.config.Constant;
import com.pritania.service.BgmService;
import com.pritania.super_doubling.SuperDoublingEnum;
import com.pritania.super_doubling.SuperDoublingHelper;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.callback.impl.SuperRewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;

public class LevelOpenCardDownDialog extends DialogFragment implements View.OnClickListener {


    private TextView tvNext;
    private TextView tvConfirm;
    private ConstraintLayout clStep1;
    private ConstraintLayout clStep2;
    private ImageView ivClose;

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
        // The transparent background lets only the inflated layout show; onStart repeats this and
        // also sets the window size and dim.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_level_open_card_down, container, false);

        tvNext = view.findViewById(R.id.tv_next);
        tvConfirm = view.findViewById(R.id.tv_operation);
        clStep1 = view.findViewById(R.id.cl_video_step1);
        clStep2 = view.findViewById(R.id.cl_video_step2);
        ivClose = view.findViewById(R.id.iv_close);

        initView();
        initListener();
        initResponseListener();
        return view;
    }

    /**
     * Each new view starts on step one, because the step exists only as the visibility of these
     * two containers and is not saved.
     */
    private void initView() {
        clStep1.setVisibility(View.VISIBLE);
        clStep2.setVisibility(View.GONE);
    }

    private void initResponseListener() {
    }

    private void initListener() {
        tvNext.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the dialog is centred at full display width in pixels (multiplier 1) over
        // a 0.8 dim.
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
        // Taps that FastClickUtil judges too rapid for this id are ignored, guarding against one
        // double tap requesting two ads.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close :
                dismissAllowingStateLoss();
                break;
            case R.id.tv_next:
                // Only the visibility changes and nothing is stored, so reopening the dialog
                // returns to step one.
                clStep1.setVisibility(View.GONE);
                clStep2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_operation :
                showReward();
                break;

        }
    }

    /**
     * The stop of the music and the raising of the flag must be undone by the ad callbacks. Here
     * onAdComplete and onError do that, and the music restarts only if the user has it switched
     * on. The value 104 is passed to AdManage unchanged.
     */
    private void showReward() {
        // Pause background music while the ad plays; it is restarted when the ad ends or fails
        Context context = requireContext();
        context.stopService(new Intent(context, BgmService.class));
        Constant.isOnAdShow = true;
        AdManage.getInstance().showSuperRewardVideoAd(getActivity(), 104, new SuperRewardVideoAdCallBackImpls() {
            @Override
            public void onRewardedAdClosed() {

            }

            @Override
            public void noRewardVideo() {

            }

            @Override
            public void onAdShow(RewardInfoBean rewardInfo) {
                // Each showing is reported to SuperDoublingHelper with the ad's two position ids,
                // a count of 1 and the TASK category.
                SuperDoublingHelper.addClick(rewardInfo.getTopOnPosId(), rewardInfo.getAdPosId(), 1, SuperDoublingEnum.TASK);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdComplete() {
                Constant.isOnAdShow = false;
                if (SpMusic.isOpenMusic()) {
                    Intent intent = new Intent(context.getApplicationContext(), BgmService.class);
                    intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                    // The context captured before the ad is used, since this callback can arrive
                    // after the dialog was dismissed and detached.
                    context.getApplicationContext().startService(intent);
                }
            }

            @Override
            public void onError(String error) {
                // An error gets the same cleanup as completion, so a failed ad still lowers the
                // flag and brings back the music when it is enabled.
                Constant.isOnAdShow = false;
                if (SpMusic.isOpenMusic()) {
                    Intent intent = new Intent(context.getApplicationContext(), BgmService.class);
                    intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                    context.getApplicationContext().startService(intent);
                }
            }

            @Override
            public void onReward(SwRewardBean reward) {

            }
        });

    }
}
