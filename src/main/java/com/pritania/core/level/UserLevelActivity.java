/*
 * Shows a screen tracking the user's progress toward levels LV1 to LV3, driven by counters read
 * from SpLevel: three video counts, an open-card count and whether usage access is granted.
 * onRefreshUi is the single redraw path, run from onResume, from every dialog or reward callback,
 * and from the view model's level result. It fills the progress bars, then picks the panel for the
 * current level through selectOne, selectTwo or selectThree. Those methods record the shown panel
 * in position, and selectOne also sets isCanLevel. The confirm button reads isCanLevel to either
 * ask the view model to raise the level or open the dialog for the first unmet requirement.
 */
package com.pritania.core.level;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.main.MainViewModel;
import com.pritania.super_doubling.UsagePermissionDialog;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.AppInfoUtils;

public class UserLevelActivity extends BaseActivity {
    @BindView(R.id.iv_leve1)
    ImageView ivLevel1;
    @BindView(R.id.iv_leve2)
    ImageView ivLevel2;
    @BindView(R.id.iv_leve3)
    ImageView ivLevel3;
    @BindView(R.id.iv_level_select1)
    ImageView ivLevelSelect1;
    @BindView(R.id.iv_level_select2)
    ImageView ivLevelSelect2;
    @BindView(R.id.iv_level_tip)
    ImageView ivLevelTip;
    @BindView(R.id.tv_status_usage)
    TextView tvStatus;
    @BindView(R.id.tv_level_step)
    TextView tvLevelStep;
    @BindView(R.id.ll_leve1)
    LinearLayout llLevel1;
    @BindView(R.id.ll_leve2)
    LinearLayout llLevel2;
    @BindView(R.id.ll_leve3)
    LinearLayout llLevel3;
    @BindView(R.id.tv_video_progress_level1)
    TextView tvVideoProcessLevel1;
    @BindView(R.id.video_progress_level1)
    ProgressBar videoProcessLevel1;
    @BindView(R.id.tv_video_progress_level2)
    TextView tvVideoProcessLevel2;
    @BindView(R.id.video_progress_level2)
    ProgressBar videoProcessLevel2;
    @BindView(R.id.tv_video_progress_level3)
    TextView tvVideoProcessLevel3;
    @BindView(R.id.video_progress_level3)
    ProgressBar videoProcessLevel3;
    @BindView(R.id.tv_level_confirm)
    TextView tvConfirm;
    private MainViewModel viewModel;
    /**
     * Panel currently shown: 1, 2 or 3, set only by the select methods. It stays 0 until a refresh
     * selects a panel, and the arrow clicks do nothing while it is 0.
     */
    private int position;

    @BindView(R.id.tv_open_process_level2)
    TextView tvOpenProcessLevel2;
    @BindView(R.id.open_process_level2)
    ProgressBar OpenProcessLevel2;
    @BindView(R.id.ll_leve2_step2)
    LinearLayout llLeve2Step2;
    /**
     * True only after selectOne sees level 0, at least 5 videos and usage access granted. Only the
     * level-result observer and selectOne write it.
     */
    private boolean isCanLevel = false;

    @Override
    protected void initLayout() {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // A level result means the level may have changed. The flag and tip are cleared first so
        // the refresh cannot reuse a stale 'can level' state, then onRefreshUi redraws for the new
        // level.
        viewModel.isLevelResult().observe(this, levelInfo -> {
            isCanLevel = false;
            ivLevelTip.setVisibility(View.GONE);
            onRefreshUi();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_level;
    }

    @OnClick({R.id.iv_leve1, R.id.iv_leve2, R.id.iv_leve3, R.id.ll_leve1_step1,
            R.id.ll_leve2_step1, R.id.ll_leve2_step2, R.id.ll_leve3_step1, R.id.ll_leve1_step2, R.id.tv_level_confirm})
    public void onclick(View view) {
        // Drops a repeat tap on the same view id within FastClickUtil's window, on top of the
        // binding's own debouncing.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_leve1:
                // The left icon steps backward with wrap-around: panel 1 goes to 3, 2 to 1, and 3
                // to 2. It only changes which panel is shown, not the stored level.
                switch (position) {
                    case 1:
                        selectThree();
                        break;
                    case 2:
                        selectOne();
                        break;
                    case 3:
                        selectTwo();
                        break;
                }
                break;
            case R.id.ll_leve1_step1:
            case R.id.ll_leve2_step1:
            case R.id.ll_leve3_step1:
                // All three step-one rows share one rewarded video. Counters are re-read only when
                // the reward fires, so an ad closed early changes nothing on screen.
                MediaPlayerUtil.showRewardVideoAd(this, 3, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        onRefreshUi();
                    }
                });
                break;
            case R.id.ll_leve1_step2:
                // Opens the permission dialog only when access is missing; otherwise the tap does
                // nothing. The grant is picked up later by onResume. commitAllowingStateLoss
                // avoids an exception if the state was already saved.
                if (!AppInfoUtils.isUsageAccessGranted(this)) {
                    UsagePermissionDialog usagePermissionDialog = new UsagePermissionDialog();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(usagePermissionDialog, "");
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.ll_leve2_step2:
                CardComposeDialogUtil.showLevelOpenCardDialog(this, () -> {
                    onRefreshUi();
                });
                break;
            // The centre icon has a click binding but no action.
            case R.id.iv_leve2:
                break;
            case R.id.iv_leve3:
                // The right icon steps forward with wrap-around: 1 to 2, 2 to 3, and 3 to 1.
                switch (position) {
                    case 1:
                        selectTwo();
                        break;
                    case 2:
                        selectThree();
                        break;
                    case 3:
                        selectOne();
                        break;
                }
                break;
            case R.id.tv_level_confirm:
                // isCanLevel is set only for a level-0 user who meets every LV1 condition, so only
                // that case reaches the view model. Every other case falls through to the guidance
                // dialogs.
                if (isCanLevel) {
                    viewModel.setCommonConfigLevel(1);
                } else {
                    onConfirmListener();
                }
                break;
        }
    }

    /**
     * Picks the first unmet requirement, checked in order. Traces: level 0 with 3 videos opens the
     * video dialog. Level 0 with 5 videos and no access opens the permission dialog. Level 1 with
     * 7 step-two videos opens the video dialog. Level 1 with 10 step-two videos and 4 cards opens
     * the card dialog, while 10 or more cards opens showLevelOpenCardDownDialog. Anything else
     * shows a toast naming the current and next level.
     */
    private void onConfirmListener() {
        // The level >= 1 check also covers level 2, so a level-2 user with 10 or more step-two
        // videos gets the card dialogs, not the toast.
        if (SpLevel.getUserLevel() >= 1 && SpLevel.getUserVideoNumStepTwo() >= 10) {
            if (SpLevel.getOpenCardNum() >= 10) {
                CardComposeDialogUtil.showLevelOpenCardDownDialog(UserLevelActivity.this);
            } else {
                CardComposeDialogUtil.showLevelOpenCardDialog(UserLevelActivity.this, () -> {
                    onRefreshUi();
                });
            }
        } else if (SpLevel.getUserLevel() == 0 && SpLevel.getUserVideoNum() < 5) {
            CardComposeDialogUtil.showLevelVideoCardDialog(UserLevelActivity.this, () -> {
                onRefreshUi();
            });
        } else if ((SpLevel.getUserLevel() == 0 && SpLevel.getUserVideoNum() >= 5) && !AppInfoUtils.isUsageAccessGranted(this)) {
            UsagePermissionDialog usagePermissionDialog = new UsagePermissionDialog();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(usagePermissionDialog, "");
            transaction.commitAllowingStateLoss();
        } else if (SpLevel.getUserLevel() == 1 && SpLevel.getUserVideoNumStepTwo() < 10) {
            CardComposeDialogUtil.showLevelVideoCardDialog(UserLevelActivity.this, () -> {
                onRefreshUi();
            });
        } else {
            // Reached, for example, by level 2 with fewer than 10 step-two videos, or by level 0
            // with access granted when the flag was not set. The message uses level and level + 1,
            // e.g. 2 and 3.
            ToastUtil.showAtCenter(("当前LV" + SpLevel.getUserLevel()) + "升级到LV" + (SpLevel.getUserLevel() + 1) + "\n还有任务没有完成");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on resume picks up counters and permission changes made while the screen was
        // hidden, such as returning from system settings.
        onRefreshUi();
    }

    /**
     * Title and progress are redrawn first, then the panel for the stored level. For a level
     * outside 0..2, no select method runs, so position and the visible panel stay as they were.
     */
    private void onRefreshUi() {
        initToolBar("当前等级  LV" + SpLevel.getUserLevel(), "", null);
        showStepOneUi();
        switch (SpLevel.getUserLevel()) {
            case 0:
                selectOne();
                break;
            case 1:
                selectTwo();
                break;
            case 2:
                selectThree();
                break;
        }
    }

    /**
     * Bar maxima are 5, 10 and 20 videos and 10 opened cards. Each label is capped at its maximum,
     * e.g. 7 videos shows "5/5". ProgressBar also clamps a progress above its maximum.
     */
    private void showStepOneUi() {
        videoProcessLevel1.setMax(5);
        videoProcessLevel1.setProgress(SpLevel.getUserVideoNum());
        if (SpLevel.getUserVideoNum() > 5) {
            tvVideoProcessLevel1.setText("5/5");
        } else {
            tvVideoProcessLevel1.setText(SpLevel.getUserVideoNum() + "/" + 5);
        }
        videoProcessLevel2.setMax(10);
        videoProcessLevel2.setProgress(SpLevel.getUserVideoNumStepTwo());
        if (SpLevel.getUserVideoNumStepTwo() > 10) {
            tvVideoProcessLevel2.setText("10/10");
        } else {
            tvVideoProcessLevel2.setText(SpLevel.getUserVideoNumStepTwo() + "/" + 10);
        }
        videoProcessLevel3.setMax(20);
        videoProcessLevel3.setProgress(SpLevel.getUserVideoNumStepThree());
        if (SpLevel.getUserVideoNumStepThree() > 20) {
            tvVideoProcessLevel3.setText("20/20");
        } else {
            tvVideoProcessLevel3.setText(SpLevel.getUserVideoNumStepThree() + "/" + 20);
        }

        OpenProcessLevel2.setMax(10);
        OpenProcessLevel2.setProgress(SpLevel.getOpenCardNum());
        if (SpLevel.getOpenCardNum() > 10) {
            tvOpenProcessLevel2.setText("10/10");
        } else {
            tvOpenProcessLevel2.setText(SpLevel.getOpenCardNum() + "/" + 10);
        }
        // Only the button background changes here, not whether it responds to taps. At level 1 the
        // bright style depends on step-two videos alone, not on the card count. At level 2 the
        // previous background stays.
        switch (SpLevel.getUserLevel()) {
            case 0:
                if (SpLevel.getUserVideoNum() >= 5 && AppInfoUtils.isUsageAccessGranted(this)) {
                    tvConfirm.setBackgroundResource(R.mipmap.ic_btn_big);
                } else {
                    tvConfirm.setBackgroundResource(R.mipmap.ic_btn_big_gray);
                }
                break;
            case 1:
                if (SpLevel.getUserVideoNumStepTwo() >= 10) {
                    tvConfirm.setBackgroundResource(R.mipmap.ic_btn_big);
                } else {
                    tvConfirm.setBackgroundResource(R.mipmap.ic_btn_big_gray);
                }
                break;
            case 2:
                break;
        }
    }

    /**
     * Shows the LV1 panel and swaps the centre image. The confirm button appears only for a
     * level-0 user, since only they can act on this panel.
     */
    private void selectOne() {
        position = 1;
        tvLevelStep.setText("升级LV1所需");
        ivLevel2.setImageResource(R.mipmap.ic_level_big0);
        llLevel1.setVisibility(View.VISIBLE);
        llLevel2.setVisibility(View.GONE);
        llLevel3.setVisibility(View.GONE);
        if (SpLevel.getUserLevel() == 0) {
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        // When access is missing, the tip is hidden and isCanLevel is not written. Only the
        // granted branch decides the flag, and it also shows the tip when the level-0 video target
        // of 5 is met.
        if (!AppInfoUtils.isUsageAccessGranted(this)) {
            ivLevelTip.setVisibility(View.GONE);
            tvStatus.setText("未开启");
            tvStatus.setTextColor(Color.parseColor("#000000"));
        } else {
            tvStatus.setText("已开启");
            tvStatus.setTextColor(Color.parseColor("#02C161"));
            if (SpLevel.getUserLevel() == 0 && SpLevel.getUserVideoNum() >= 5) {
                isCanLevel = true;
                ivLevelTip.setVisibility(View.VISIBLE);
            } else {
                isCanLevel = false;
            }
        }
    }

    /**
     * Shows the LV2 panel. The card-opening row appears only after 10 step-two videos, e.g. hidden
     * at 9 and shown at 10. Confirm is visible only at level 1.
     */
    private void selectTwo() {
        position = 2;
        tvLevelStep.setText("升级LV2所需");
        ivLevel2.setImageResource(R.mipmap.ic_level_big1);
        llLevel1.setVisibility(View.GONE);
        llLevel2.setVisibility(View.VISIBLE);
        llLevel3.setVisibility(View.GONE);
        if (SpLevel.getUserVideoNumStepTwo() >= 10) {
            llLeve2Step2.setVisibility(View.VISIBLE);
        } else {
            llLeve2Step2.setVisibility(View.GONE);
        }
        if (SpLevel.getUserLevel() == 1) {
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        ivLevelTip.setVisibility(View.GONE);
    }

    /**
     * Shows the LV3 panel. Confirm is visible only at level 2. The tip is hidden on this panel and
     * on the LV2 panel.
     */
    private void selectThree() {
        position = 3;
        tvLevelStep.setText("升级LV3所需");
        ivLevel2.setImageResource(R.mipmap.ic_level_big2);
        llLevel1.setVisibility(View.GONE);
        llLevel2.setVisibility(View.GONE);
        llLevel3.setVisibility(View.VISIBLE);
        if (SpLevel.getUserLevel() == 2) {
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        ivLevelTip.setVisibility(View.GONE);
    }
}
