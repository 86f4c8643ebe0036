/*
 * Runs a three-step incentive task in a dialog: the user watches a reward video, installs an app
 * offered there, uses that app for a trial period, then taps to collect the reward. superStep
 * drives the flow: the main button's click handler and flushDialog branch on it,
 * installSuccessCallback moves it from WAIT_INSTALL to WAIT_OPEN_APP, and StepHandler moves it to
 * WAIT_REWARD when the countdown ends. The installed package and the seconds still to go are kept
 * in the super MMKV under "super_install_app" as "package,seconds", so a later dialog can resume
 * an unfinished trial. The reward bean from the video is held until the final tap, which hands it,
 * or a failure, to the Listener and closes the dialog.
 */
package com.pritania.super_doubling;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.opensource.svgaplayer.SVGAImageView;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.video_config.SpVideoConfig;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ViewUtils;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.callback.impl.SuperRewardVideoAdCallBackImpls;
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.AppInfoUtils;
import com.sw.basiclib.utils.MmkvHelper;
import com.sw.basiclib.utils.ThreadHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SuperRewardDialog extends DialogFragment implements InstallReceiverManager.InstallCallback {
    private SVGAImageView svgaLoading1;
    private ConstraintLayout clStep;
    private FrameLayout viewAd;
    private ConstraintLayout clText;
    private SVGAImageView svgaLoading2;
    private TextView tvOperation;
    private ImageView ivAdTag;
    private ImageView ivClose;
    private TextView tvOperationStepLabel;
    private TextView tvOperationStepFirst;
    private TextView tvOperationStepSecond;
    private TextView tvStep3Oval;
    private TextView tvStep3Tip;
    private ImageView ivCircle1;
    private ImageView ivCircle22;
    private LinearLayout viewStageStepGuide;
    private ImageView ivComplete1;
    private SVGAImageView svgaLoading3;
    private TextView tvOperationStepThird;
    private ImageView ivComplete2;
    /**
     * Trial length in seconds. With usePerm it is the target that foreground time is compared
     * against; without it, it seeds the countdown, which then lives in StepHandler's msg.what
     * rather than in this field.
     */
    private int trialTime = 60;
    private int superStep = SuperStep.WAIT_INSTALL;
    private LoadingDialog mLoadingDialog;
    private Listener listener;
    private boolean usePerm;
    /**
     * Set by the video's onReward; while null, the final tap reports onFail instead of a reward.
     */
    private SwRewardBean mSwRewardBean;
    /**
     * Guards setTryNum so one dialog adds to a try counter at most once, even if onReward fires
     * again.
     */
    private boolean isAddTry = false;
    /**
     * Chooses which SpDoubling try counter setTryNum raises, 1 to 7; any other value raises none.
     */
    private int Type;

    /**
     * No-arg constructor leaves handler and listener null, so the countdown never starts and no
     * result is delivered. The system rebuilds the dialog this way, and onCreate closes it then.
     */
    public SuperRewardDialog() {
    }

    public SuperRewardDialog(int trialTime, boolean usePerm, int type, Listener listener) {
        this.trialTime = trialTime;
        this.listener = listener;
        this.usePerm = usePerm;
        this.Type = type;
        handler = new StepHandler(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, process restore), the dialog has no handler, listener
        // or settings, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(0, R.style.DialogStyle);
        // The receiver reports installs through installSuccessCallback and is unregistered in
        // onDestroy.
        installReceiverManager = new InstallReceiverManager(getContext(), this);
        installReceiverManager.registerInstallReceiver();
    }


    private String task1 = "下载安装";
    private String task2 = "注册体验";
    private String task3 = "成功返回";
    private String packageName;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_super_reward2, container, false);
        tvOperation = view.findViewById(R.id.tv_operation);
        clText = view.findViewById(R.id.cl_text);
        ivAdTag = view.findViewById(R.id.iv_ad_tag);
        tvOperationStepLabel = view.findViewById(R.id.tv_operation_step_label);
        tvOperationStepFirst = view.findViewById(R.id.tv_operation_step_first);
        tvOperationStepSecond = view.findViewById(R.id.tv_operation_step_second);
        tvOperationStepThird = view.findViewById(R.id.tv_operation_step_third);
        ivClose = view.findViewById(R.id.arg_res_0x7f090297);
        svgaLoading1 = view.findViewById(R.id.svga_loading_1);
        svgaLoading2 = view.findViewById(R.id.svga_loading_2);
        svgaLoading3 = view.findViewById(R.id.svga_loading_3);
        ivComplete1 = view.findViewById(R.id.iv_complete1);
        ivComplete2 = view.findViewById(R.id.iv_complete2);
        ivCircle22 = view.findViewById(R.id.iv_circle_2);
        viewAd = view.findViewById(R.id.view_ad);
        ivCircle1 = view.findViewById(R.id.iv_circle_1);

        ConstraintLayout clSvga = view.findViewById(R.id.cl_svga);
        TextView tvNext = view.findViewById(R.id.tv_next);
        ConstraintLayout clHeyan = view.findViewById(R.id.cl_heyan);

        // Both this setup and the tvNext click hide the svga panel and show the heyan panel.
        clSvga.setVisibility(View.GONE);
        clHeyan.setVisibility(View.VISIBLE);

        tvNext.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                clSvga.setVisibility(View.GONE);
                clHeyan.setVisibility(View.VISIBLE);
            }
        });

        tvOperationStepLabel.setText(CryptoOffsiteUtils.getInstance().decrypt("f5a3098a34adf6b4ba88acbc829ed018"));
        tvOperationStepFirst.setText(task1);
        tvOperationStepSecond.setText(task2 + "(60s）");

        // Fills viewAd with an information-flow ad, using position 104, the same one the reward
        // video uses.
        InfoFlowAdHelper.initAd(requireActivity(), 104, viewAd);
        // One Animation instance is shared by the three views, so they run it together.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_to_right);
        tvOperationStepFirst.startAnimation(hyperspaceJumpAnimation);
        tvOperationStepSecond.startAnimation(hyperspaceJumpAnimation);
        svgaLoading1.startAnimation(hyperspaceJumpAnimation);

        tvOperation.setText("注册体验视频内APP领取");
        tvOperationStepThird.setText(task3);
        // A stored entry whose package is still installed means an earlier trial was left
        // unfinished, so the dialog opens at the trial step. Example: stored "pkg,42" with pkg
        // installed gives 42, and without usePerm the countdown resumes from 42. With usePerm
        // trialTime is kept, because the remainder is recomputed from usage stats.
        int unTrialTime = unTrialTime();
        if (unTrialTime < 0) {
            superStep = SuperStep.WAIT_INSTALL;
        } else {
            superStep = SuperStep.WAIT_OPEN_APP;
            //是否需要权限的体验
            if (usePerm) {
            } else {
                trialTime = unTrialTime;
            }
        }
        // Runs after the step is chosen and the views are bound; for WAIT_OPEN_APP it also starts
        // the countdown.
        flushDialog();
        tvOperation.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // First tap: with usePerm, the video plays only once usage access is granted;
                // otherwise the permission dialog opens and the user has to tap again.
                if (superStep == SuperStep.WAIT_INSTALL) {
                    if (usePerm) {
                        if (AppInfoUtils.isUsageAccessGranted(getActivity())) {// 注意：如果不想要权限的使用统计的功能，可以跳过这个流程
                            todoStep1Task();
                        } else {
                            UsagePermissionDialog dialog = new UsagePermissionDialog();
                            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                            fragmentTransaction.add(dialog, "");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        todoStep1Task();
                    }
                } else if (superStep == SuperStep.WAIT_OPEN_APP) {
                    // Sends the user to the installed app, or to the home screen when no package
                    // is stored.
                    String pkg = getListenPkg();
                    if (TextUtils.isEmpty(pkg)) {
                        openDesktop();
                    } else {
                        try {
                            KLog.e("duck==launchApp==" + pkg);
                            // getLaunchIntentForPackage returns null for a package without a
                            // launcher entry; the NullPointerException that follows lands in the
                            // catch, which opens the home screen instead.
                            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(pkg);
                            launchIntent.setPackage(null);
                            getContext().startActivity(launchIntent);
                        } catch (Exception e) {
                            KLog.e("fuck-startActivity-error-" + e.getMessage());
                            openDesktop();
                        }
                    }
                } else if (superStep == SuperStep.WAIT_REWARD) {//等待给予奖励
                    // Removing the entry ends the stored trial, so a later dialog starts again at
                    // WAIT_INSTALL.
                    MmkvHelper.getSuperMmkv().remove("super_install_app");
                    // Without a listener nothing is delivered and the dialog stays open.
                    if (listener != null) {
                        if (mSwRewardBean != null) {
                            listener.onReward(mSwRewardBean);
                        } else {
                            listener.onFail();
                        }
                        dismissAllowingStateLoss();
                    }
                }
            }
        });

        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }


    /**
     * Static, so all dialogs share it: true once an experience report has been sent for the
     * current foreground stretch; StepHandler clears it when isAppOnForeground is false.
     */
    private static boolean isReport;
    /**
     * 未完成体验的需要体验的时间
     */
    private int unTrialTime() {
        try {
            String string = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
            if (TextUtils.isEmpty(string)) {
                return -1;
            }
            String[] split = string.split(",");
            if (split.length < 2) {
                return -1;
            }
            if (AppInfoUtils.isInstalled(getActivity(), split[0])) {
                return Integer.parseInt(split[1]);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.e("caizw", "unTrialTime", e);
            return -1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizes the window to the full screen width and full height, centered, dimming what lies
        // behind by 0.8.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置宽度为屏宽、居中显示。

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;

        wlp.dimAmount = 0.8f;
        wlp.width = dm.widthPixels * 1;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    /**
     * Called by the install receiver. It stores the package with the full trialTime so the trial
     * outlives the dialog, keeps the install time that the usage-stats count measures from, and
     * moves to the trial step, which starts the countdown.
     */
    @Override
    public void installSuccessCallback(String packageName, long installTime) {
        this.packageName = packageName;
        MmkvHelper.getSuperMmkv().encode("super_install_app", packageName + "," + trialTime);
        this.installTime = installTime;
        superStep = SuperStep.WAIT_OPEN_APP;
        flushDialog();
        SuperDoublingHelper.addDown(packageName);
    }

    /**
     * Redraws the step row for superStep: orange marks the active step and green a finished one.
     * The two later steps also report the package's foreground time since install through
     * addExperience.
     */
    private void flushDialog() {
        if (superStep == SuperStep.WAIT_INSTALL) {
            svgaLoading1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#FF9100"));
        } else if (superStep == SuperStep.WAIT_OPEN_APP) {

            ivCircle1.setVisibility(View.INVISIBLE);
            svgaLoading1.setVisibility(View.GONE);
            ivComplete1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#51B85B"));
            svgaLoading2.setVisibility(View.VISIBLE);
            tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2 + "</font>" + "<font color=\"#000000\">(60s）</font>"));

            String pkg = getListenPkg();
            long beginTimer = getInstallTime();
            long foregroundTime = AppInfoUtils.getForegroundTime(getContext(), pkg, beginTimer);
            SuperDoublingHelper.addExperience(foregroundTime);

            tvOperation.setText("前往注册并体验");
            ViewUtils.clearDraw(getContext(), tvOperation);
            ivAdTag.setVisibility(View.VISIBLE);


            // Pending messages are cleared first so a second call cannot run two countdowns; the
            // first message's what is the seconds left.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(trialTime);
            }
        } else if (superStep == SuperStep.WAIT_REWARD) {//等待领取奖励
            ToastUtil.show("体验完成");
            ivCircle1.setVisibility(View.INVISIBLE);
            svgaLoading1.setVisibility(View.GONE);
            ivComplete1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#51B85B"));


            svgaLoading2.setVisibility(View.GONE);
            ivComplete2.setVisibility(View.VISIBLE);
            ivCircle22.setVisibility(View.INVISIBLE);
            tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#51B85B\">" + task2 + "</font>"));


            svgaLoading3.setVisibility(View.VISIBLE);
            tvOperationStepThird.setTextColor(Color.parseColor("#FF9100"));
            String pkg = getListenPkg();
            long beginTimer = getInstallTime();
            long foregroundTime = AppInfoUtils.getForegroundTime(getContext(), pkg, beginTimer);
            SuperDoublingHelper.addExperience(foregroundTime);
            tvOperation.setText("完成");
            tvOperation.setPadding(0,0,0,0);
            ViewUtils.clearDraw(getContext(), tvOperation);
            ivAdTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failed cache checks in checkSuperCache; never reset, so the count carries over between taps
     * on one dialog.
     */
    int retryCheckSuperCacheCount = 0;
    /**
     * Polls made by the current load timer; reaching 100 ends the wait with onFail.
     */
    int loadingCount = 0;
    private Timer loadTimer;

    /**
     * Shows the super reward video once the TopOn ad is ready, retrying AdManage.checkSuperCache
     * up to the configured super retry count and then showing the video anyway. Example with
     * superRetry 2: false, false raises the count to 2, and the third call shows the video; a true
     * result shows it at once. When the ad is not ready, it loads it behind a loading dialog and
     * polls, calling itself again on the main thread once ready.
     */
    private void checkSuperCache() {
        if (TopOnHelper.autoRewardReady(AdConfigManager.getInstance().getTopOnRewardVideo())) {
            if (retryCheckSuperCacheCount >= SpVideoConfig.getVideoConfig().getSuperRetry()) {
                if (SpVideoConfig.getVideoConfig().getSuperRetry() == 0) {
                    // With zero retries configured, TopOnHelper.reverse runs before the video is
                    // shown.
                    TopOnHelper.reverse(MyApplication.getAppContext(), AdConfigManager.getInstance().getTopOnRewardVideo());
                }
                showReward();
                return;
            }
            boolean b;
            // A thrown exception counts as a failed check.
            try {
                b = AdManage.getInstance().checkSuperCache(getActivity(), AdConfigManager.getInstance().getTopOnRewardVideo());
            } catch (Exception e) {
                b = false;
            }
            if (!b) {
                retryCheckSuperCacheCount++;
                // The recursion ends because each failure brings the count closer to superRetry.
                checkSuperCache();
            } else {
                showReward();
            }
        } else {
            // The loading dialog is created once and reused across polls and taps.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            if (mLoadingDialog != null) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
            loadingCount = 0;
            AdManage.getInstance().loadSuper(getActivity());
            // Polls every 100 ms; 100 polls means about a 10 s load timeout before onFail. It runs
            // on a Timer thread, so what a poll then does is handed to the main thread; the timer
            // is cancelled when the dialog is destroyed.
            loadTimer = new Timer();
            loadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadingCount++;
                    if (TopOnHelper.autoRewardReady(AdConfigManager.getInstance().getTopOnRewardVideo())) {
                        ThreadHelper.runOnUiThread(() -> checkSuperCache());
                        // A TimerTask cancelled during run() just stops repeating.
                        cancel();
                    } else {
                        if (loadingCount >= 100) {
                            cancel();
                            ThreadHelper.runOnUiThread(() -> {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.cancel();
                                }
                                if (listener != null) {
                                    listener.onFail();
                                }
                                dismissAllowingStateLoss();
                            });
                            loadingCount = 0;
                        }
                    }
                }
            }, 0, 100);
        }
    }

    private void todoStep1Task() {
        // Wipes every entry in the super store, an unfinished trial included, before a new task
        // begins.
        MmkvHelper.getSuperMmkv().clear();
        checkSuperCache();
    }

    /**
     * Plays the super reward video at position 104. Having no video, or closing it before a reward
     * was earned, reports onFail and closes the dialog; after onReward, closing leaves the dialog
     * open to wait for the install.
     */
    private void showReward() {
        AdManage.getInstance().showSuperRewardVideoAd(getActivity(), 104, new SuperRewardVideoAdCallBackImpls() {
            @Override
            public void noRewardVideo() {
                KLog.e("mmm+noRewardVideo");
                if (mSwRewardBean==null&&listener != null) {
                    listener.onFail();
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                KLog.e("mmm+onRewardedAdClosed");
                if (mSwRewardBean==null&&listener != null) {
                    listener.onFail();
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onReward(SwRewardBean rewardBean) {
                KLog.e("mmm+onReward");
                setTryNum();
                mSwRewardBean = rewardBean;
                // When the install came before the reward, the toast prompts the user to open the
                // app.
                if (superStep == SuperStep.WAIT_OPEN_APP) {
                    ToastUtil.show("安装完成，快打开应用体验吧");
                }
            }

            @Override
            public void onAdShow(RewardInfoBean mRewardInfoBean) {
                KLog.e("mmm+onAdShow");
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                // Records the shown ad's TopOn and ad position ids as a task click.
                SuperDoublingHelper.addClick(mRewardInfoBean.getTopOnPosId(),
                        mRewardInfoBean.getAdPosId(), 1, SuperDoublingEnum.TASK);
            }

            @Override
            public void onAdComplete() {
            }

            @Override
            public void onAdClicked() {
                KLog.e("mmm+onAdClicked");
            }

            @Override
            public void onError(String msg) {
                // Only the loading dialog goes away; the task dialog stays open and no result is
                // delivered.
                KLog.e("mmm+onError");
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored trial stays, so a dialog opened later resumes it (unTrialTime).
        if (installReceiverManager != null) {
            installReceiverManager.unregisterInstallReceiver();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadTimer != null) {
            loadTimer.cancel();
        }
    }


    InstallReceiverManager installReceiverManager;

    /**
     * Rewrites the stored seconds and keeps the package, so a closed dialog resumes from the last
     * count; with no valid entry it does nothing.
     */
    private void updateUnTrialTime(int time) {
        String string = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        String[] split = string.split(",");
        if (split.length < 2) {
            return;
        }
        String format = split[0] + "," + time;
        MmkvHelper.getSuperMmkv().encode("super_install_app", format);
    }

    /**
     * Package part of the stored entry; null when the entry is missing or lacks a comma.
     */
    private String getListenPkg() {
        String string = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String[] split = string.split(",");
        if (split.length < 2) {
            return null;
        }
        String format = split[0];
        return format;
    }

    /**
     * Set by installSuccessCallback; stays 0 when a trial is resumed from storage, so foreground
     * time is then measured from time 0.
     */
    private long installTime = 0;

    private long getInstallTime() {
        return installTime;
    }

    /**
     * Gets the result: onReward with the video's bean, or onFail when there is no video, no
     * reward, or the load times out.
     */
    public interface Listener {
        void onFail();

        void onReward(SwRewardBean bean);
    }

    private StepHandler handler;

    /**
     * Runs the trial countdown on the main thread, one message a second; msg.what carries the
     * seconds left, and a value at or below 0 moves the dialog to WAIT_REWARD. It holds the dialog
     * through a WeakReference.
     */
    private static class StepHandler extends Handler {
        private final WeakReference<SuperRewardDialog> dialog;
        private int prepare = 0;

        StepHandler(SuperRewardDialog dialog) {
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what <= 0) {
                KLog.e("fuck==handleMessage==msg.what" + msg.what);
                dialog.get().superStep = SuperStep.WAIT_REWARD;
                dialog.get().flushDialog();
            } else if (dialog.get().usePerm) {
                String pkg = dialog.get().getListenPkg();
                long beginTimer = dialog.get().getInstallTime();
                // With no package stored or received there is nothing to measure, so the trial
                // counts as finished.
                if (TextUtils.isEmpty(pkg) && TextUtils.isEmpty(dialog.get().packageName)) {
                    KLog.e("fuck==TextUtils.isEmpty(pkg)");
                    dialog.get().superStep = SuperStep.WAIT_REWARD;
                    dialog.get().flushDialog();
                    return;
                }
                long foregroundTime = AppInfoUtils.getForegroundTime(dialog.get().getContext(), pkg, beginTimer);
                msg.what = (int) (dialog.get().trialTime - foregroundTime);
                int count;
                if (msg.what < 0) {
                    count = 0;
                } else {
                    count = msg.what;
                }
                String task2 = dialog.get().task2;
                dialog.get().tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2 + "</font>" + "<font color=\"#000000\">(" + count + "s）</font>"));
                // Sends one experience report per stretch in which isAppOnForeground is true.
                if (AppInfoUtils.isAppOnForeground(dialog.get().getContext())) {
                    if (!isReport) {
                        SuperDoublingHelper.addExperience(foregroundTime);
                        isReport = true;
                    }
                } else {
                    isReport = false;
                }
                sendEmptyMessageDelayed(msg.what, 1000);
            } else {
                int count;
                if (msg.what < 0) {
                    count = 0;
                } else {
                    count = msg.what;
                }
                String task2 = dialog.get().task2;
                dialog.get().tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2 + "</font>" + "<font color=\"#000000\">(" + count + "s）</font>"));


                if (AppInfoUtils.isScreenOn(dialog.get().getActivity())) {
                    if (!AppInfoUtils.isAppForeground(dialog.get().getActivity())) {
                        if (prepare > 1) {
                            msg.what--;
                            dialog.get().updateUnTrialTime(msg.what);
                            sendEmptyMessageDelayed(msg.what, 1000);
                        } else {
                            prepare++;
                            sendEmptyMessageDelayed(msg.what, 1000);
                        }
                    } else {
                        prepare = 0;
                        sendEmptyMessageDelayed(msg.what, 1000);
                    }
                } else {
                    prepare = 0;
                    sendEmptyMessageDelayed(msg.what, 1000);
                }
            }

        }
    }

    /**
     * Opens the launcher's home screen so the user can find and start the installed app;
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void openDesktop() {
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(mHomeIntent);
    }

    /**
     * Raises the try counter for Type the first time a reward arrives; later calls do nothing.
     */
    private void setTryNum() {
        if (!isAddTry) {
            switch (Type) {
                case 1:
                    SpDoubling.addEnoughCoinTry();
                    break;
                case 2:
                    SpDoubling.addEnoughActiveTry();
                    break;
                case 3:
                    SpDoubling.addCardBuildTry();
                    break;
                case 4:
                    SpDoubling.addSixDaKaTry();
                    break;
                case 5:
                    SpDoubling.addRankingDailyOneTry();
                    break;
                case 6:
                    SpDoubling.addRankingDailyTwoTry();
                    break;
                case 7:
                    SpDoubling.addRankingDailyThreeTry();
                    break;
            }
            isAddTry = true;
        }
    }
}
