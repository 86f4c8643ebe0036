/*
 * Walks the user through a three-step reward task: watch a reward ad, install an app, keep it in
 * use for a trial time, then claim the ad's reward. superStep (0, 1, 2) selects what flushDialog
 * paints and what the action button does. It moves from 0 to 1 when InstallReceiverManager reports
 * an install or a saved install entry is found, and from 1 to 2 when StepHandler's once-a-second
 * countdown reaches zero. Progress is kept in the super MMKV store under "super_install_app" as
 * "package,seconds", so a later dialog can resume the countdown. The ad's reward bean is held
 * until step 2, when the listener gets it or a failure.
 */
package com.pritania.super_doubling;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.pritania.cache.music.SpMusic;
import com.pritania.cache.video_config.SpVideoConfig;
import com.pritania.config.Constant;
import com.pritania.listener.OnFastClickListener;
import com.pritania.service.BgmService;
import com.pritania.util.ViewUtils;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.callback.impl.SuperRewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.utils.AppInfoUtils;
import com.sw.basiclib.utils.MmkvHelper;
import com.sw.basiclib.utils.ThreadHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives install events through InstallCallback; the receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
public class SuperRewardGiftDialog extends DialogFragment implements InstallReceiverManager.InstallCallback {

    private FrameLayout viewAd;
    private ImageView ivClose;
    private Listener listener;
    private TextView tvOperationStepFirst;
    private TextView tvOperationStepSecond;
    private TextView tvOperationStepThird;
    /**
     * When true, the countdown comes from the app's foreground time read through usage access, and
     * step 0 asks for that permission first. When false, the dialog counts its own ticks.
     */
    private boolean usePerm;
    /**
     * Seconds the installed app must be used. When usePerm is false and a saved entry is found,
     * onCreateView replaces it with the saved remaining seconds.
     */
    private int trialTime = 60;
    /**
     * 0 means waiting for the ad and install, 1 means the trial is running, and 2 means the trial
     * is done and the reward is ready to claim.
     */
    private int superStep = 0;
    /**
     * Set only by installSuccessCallback; StepHandler checks it alongside the saved package.
     */
    private String packageName;
    private TextView tvOperation;

    private ImageView ivCircle22, ivCircle1;
    private TextView tvStep3Oval;
    private TextView tvStep3Tip;
    private SVGAImageView svgaLoading1, svgaLoading2, svgaLoading3;
    private TextView ivTitle;
    private TextView tvOperationStepLabel;
    private ImageView ivComplete1, ivComplete2;
    private TextView tvTip;
    private TextView tvCardComposeStep1;
    private TextView tvCardComposeStep2;
    private TextView tvCardComposeStep3;
    /**
     * Guards setTryNum so that one dialog instance adds to a try counter at most once, even if
     * onReward fires more than once.
     */
    private boolean isAddTry = false;
    /**
     * Chooses the try counter in setTryNum. A value of 8 also changes the title texts and closes
     * the dialog on a reward during step 1.
     */
    private int Type;

    private StepHandler handler;
    private String task1 = "下载安装";
    private String task2 = "注册体验";
    private String task3 = "成功返回";
    /**
     * Install time from the receiver; it stays 0 when the dialog resumes from a saved entry
     * instead.
     */
    private long installTime = 0;
    private ConstraintLayout clText;
    private LinearLayout viewStageStepGuide;

    InstallReceiverManager installReceiverManager;

    public SuperRewardGiftDialog() {

    }

    /**
     * Only this constructor creates the handler. An instance built with the empty constructor has
     * a null handler, so the countdown never runs; the system rebuilds the dialog that way, and
     * onCreate closes it then.
     */
    public SuperRewardGiftDialog(int trialTime, boolean usePerm, int Type, Listener listener) {
        this.trialTime = trialTime;
        this.listener = listener;
        this.usePerm = usePerm;
        this.Type = Type;
        // StepHandler holds this dialog weakly, so queued messages alone do not keep it alive;
        // onDestroy removes them.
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
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // Registered before any view exists, so an install reported while the dialog is behind the
        // installer still reaches installSuccessCallback.
        installReceiverManager = new InstallReceiverManager(getContext(), this);
        installReceiverManager.registerInstallReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.dialog_super_reward2_gift, container, false);
        tvOperation = inflate.findViewById(R.id.tv_operation);
        clText = inflate.findViewById(R.id.cl_text);
        tvOperationStepLabel = inflate.findViewById(R.id.tv_operation_step_label);
        tvOperationStepFirst = inflate.findViewById(R.id.tv_operation_step_first);
        tvOperationStepSecond = inflate.findViewById(R.id.tv_operation_step_second);
        tvOperationStepThird = inflate.findViewById(R.id.tv_operation_step_third);
        ivClose = inflate.findViewById(R.id.arg_res_0x7f090297);
        svgaLoading1 = inflate.findViewById(R.id.svga_loading_1);
        svgaLoading2 = inflate.findViewById(R.id.svga_loading_2);
        svgaLoading3 = inflate.findViewById(R.id.svga_loading_3);
        ivComplete1 = inflate.findViewById(R.id.iv_complete1);
        ivComplete2 = inflate.findViewById(R.id.iv_complete2);
        ivCircle22 = inflate.findViewById(R.id.iv_circle_2);
        ivCircle1 = inflate.findViewById(R.id.iv_circle_1);
        ivTitle = inflate.findViewById(R.id.iv_title);
        tvTip = inflate.findViewById(R.id.tv_tip);
        tvCardComposeStep1 = inflate.findViewById(R.id.tv_card_compose_step1);
        tvCardComposeStep2 = inflate.findViewById(R.id.tv_card_compose_step2);
        tvCardComposeStep3 = inflate.findViewById(R.id.tv_card_compose_step3);
        viewAd = inflate.findViewById(R.id.view_ad);
        // Type 8 swaps the title and tip texts; other types keep the layout's own texts.
        if (Type == 8) {
            ivTitle.setText("马上就能升级啦");
            tvTip.setText("升级任务步骤");
        }
        tvOperationStepLabel.setText("操作步骤");
        tvOperationStepFirst.setText(task1);
        // The fixed 60 is only the first label; in step 1 each StepHandler tick overwrites it with
        // the remaining seconds.
        tvOperationStepSecond.setText(task2 + "(" + 60 + "s）");
        // Loads an info-flow ad into viewAd with position id 104, the same id that showReward
        // passes.
        InfoFlowAdHelper.initAd(requireActivity(), 104, viewAd);
        // One Animation object drives all three views, so they start and run together.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_to_right);
        tvOperationStepFirst.startAnimation(animation);
        tvOperationStepSecond.startAnimation(animation);
        svgaLoading1.startAnimation(animation);

        tvOperation.setText("注册体验视频内APP领取");
        tvOperationStepThird.setText(task3);

        // Example: a stored entry "pkg,42", with pkg still installed, gives 42. Without usePerm
        // the countdown resumes at 42 in step 1; with usePerm, trialTime stays and the remaining
        // time comes from foreground time. A missing, malformed or uninstalled entry gives -1, and
        // the dialog starts at step 0.
        int unTrialTime = unTrialTime();
        if (unTrialTime >= 0) {
            if (!usePerm) {
                trialTime = unTrialTime;
            }
            superStep = 1;
        } else {
            superStep = 0;
        }
        // Must run after superStep is chosen; for step 1 it also starts the countdown.
        flushDialog();

        tvOperation.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (superStep == 0) {//判断安装
                    if (!usePerm) {// 不需要试玩时长
                        todoStep1Task();
                    } else {
                        // 判断是否存在访问权限
                        if (!AppInfoUtils.isUsageAccessGranted(getActivity())) { // 申请权限
                            UsagePermissionDialog usagePermissionDialog = new UsagePermissionDialog();
                            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                            ft.add(usagePermissionDialog, "");
                            ft.commitAllowingStateLoss();
                        } else {
                            todoStep1Task();
                        }
                    }
                } else if (superStep == 1) {//打开应用
                    String pkg = getListenPkg();
                    if (!TextUtils.isEmpty(pkg)) {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry. The exception from the next line then lands in the catch, which
                        // opens the home screen, as happens when no package is stored.
                        try {
                            PackageManager packageManager = getContext().getPackageManager();
                            Intent it = packageManager.getLaunchIntentForPackage(pkg);
                            it.setPackage(null);
                            getContext().startActivity(it);
                        } catch (Exception e) {
                            openDesktop();
                        }
                    } else {
                        openDesktop();
                    }
                } else if (superStep == 2) {//领取
                    // The saved entry is removed before reporting, so a later dialog starts fresh
                    // at step 0.
                    MmkvHelper.getSuperMmkv().remove("super_install_app");
                    // The listener gets the ad's reward bean if one arrived, otherwise onFail; the
                    // dialog closes here only when a listener is set.
                    if (listener != null) {
                        if (mSwRewardBean != null) {
                            listener.onReward(SuperRewardGiftDialog.this.mSwRewardBean);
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
        return inflate;
    }

    /**
     * Reads the saved "package,seconds" entry and returns the seconds only if that package is
     * still installed. It returns -1 for a missing entry, one with fewer than two parts, an
     * uninstalled package, or a number that fails to parse.
     */
    private int unTrialTime() {
        try {
            String pkg = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
            if (TextUtils.isEmpty(pkg)) {
                return -1;
            }
            String[] split = pkg.split(",");
            if (split.length < 2) return -1;
            if (AppInfoUtils.isInstalled(getActivity(), split[0])) {
                return Integer.parseInt(split[1]);
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Receives the outcome. onReward gets the ad's bean when step 2 is claimed. onFail comes when
     * the ad has no video, is closed before rewarding, or times out while loading, or when step 2
     * is claimed with no bean.
     */
    public interface Listener {
        void onReward(SwRewardBean swRewardBean);

        void onFail();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.8f;
        // The window is centered at 90% of the screen width, with its height wrapping the content
        // and a 0.8 dim behind it; for example, a 1080 px wide screen gives 972 px.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void installSuccessCallback(String packageName, long installTime) {
        //安装成功，保存安装应用
        this.packageName = packageName;
        // Stores the package with the full trialTime as "package,seconds", so a reopened dialog
        // finds it through unTrialTime and starts at step 1. The repaint that follows starts the
        // countdown.
        MmkvHelper.getSuperMmkv().encode("super_install_app", packageName + "," + trialTime);
        this.installTime = installTime;
        superStep = 1;
        flushDialog();
        SuperDoublingHelper.addDown(packageName);
    }

    /**
     * Paints the step indicators for superStep: #FF9100 marks the current step and #51B85B
     * finished ones. Step 1 also reports the foreground time so far and restarts the countdown.
     * Step 2 reports it again and turns the button into the claim button.
     */
    private void flushDialog() {
        if (superStep == 0) {
            svgaLoading1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#FF9100"));
            tvCardComposeStep1.setTextColor(Color.parseColor("#FF9100"));
        } else if (superStep == 1) {
            ivCircle1.setVisibility(View.INVISIBLE);
            svgaLoading1.setVisibility(View.GONE);
            ivComplete1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#51B85B"));
            tvCardComposeStep1.setTextColor(Color.parseColor("#51B85B"));
            svgaLoading2.setVisibility(View.VISIBLE);
            String task2 = this.task2;
            tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2 + "</font><font color=\"#000000\"></br>(" + 60 + "s）</font>"));
            tvCardComposeStep2.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2 + "</font><font color=\"#FF9100\"></br>(" + 60 + "s）</font>"));
            String listenPkg = getListenPkg();
            long installTime = getInstallTime();
            long foregroundTime = AppInfoUtils.getForegroundTime(getContext(), listenPkg, installTime);
            SuperDoublingHelper.addExperience(foregroundTime);
            tvOperation.setText("前往注册并体验");
            ViewUtils.clearDraw(getContext(), tvOperation);
            // Removing pending messages first keeps a single countdown chain when flushDialog runs
            // for step 1 more than once, e.g. from onCreateView and then from an install callback.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // The message's what field carries the remaining seconds; StepHandler reads it and
                // re-sends the new value every second.
                handler.sendEmptyMessage(trialTime);
            }
        } else if (superStep == 2) {
            ToastUtil.show("体验完成");
            ivCircle1.setVisibility(View.INVISIBLE);
            svgaLoading1.setVisibility(View.GONE);
            ivComplete1.setVisibility(View.VISIBLE);
            tvOperationStepFirst.setTextColor(Color.parseColor("#51B85B"));
            tvCardComposeStep1.setTextColor(Color.parseColor("#51B85B"));
            svgaLoading2.setVisibility(View.GONE);
            ivComplete2.setVisibility(View.VISIBLE);
            ivCircle22.setVisibility(View.INVISIBLE);
            String task2 = this.task2;
            tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#51B85B\">" + task2 + "</font>"));
            tvCardComposeStep2.setText(Html.fromHtml("<font color=\"#51B85B\">" + task2 + "</font>"));
            svgaLoading3.setVisibility(View.VISIBLE);
            tvOperationStepThird.setTextColor(Color.parseColor("#FF9100"));
            tvCardComposeStep3.setTextColor(Color.parseColor("#FF9100"));
            String listenPkg = getListenPkg();
            long installTime = getInstallTime();
            long foregroundTime = AppInfoUtils.getForegroundTime(getContext(), listenPkg, installTime);
            SuperDoublingHelper.addExperience(foregroundTime);
            tvOperation.setText("完成");
            tvOperation.setPadding(0, 0, 0, 0);
            ViewUtils.clearDraw(getContext(), tvOperation);
        }
    }

    /**
     * Shows the reward ad once it is ready and cached, or else loads it and polls.
     * retryCheckSuperCacheCount bounds the recursion: with getSuperRetry() of 2, two failed cache
     * checks raise the count to 2, and the third call shows the ad anyway. With a limit of 0, the
     * first call takes that branch and calls TopOnHelper.reverse before showing.
     */
    private void checkSuperCache() {
        if (TopOnHelper.autoRewardReady(AdConfigManager.getInstance().getTopOnRewardVideo())) {
            if (retryCheckSuperCacheCount >= SpVideoConfig.getVideoConfig().getSuperRetry()) {
                if (SpVideoConfig.getVideoConfig().getSuperRetry() == 0) {
                    TopOnHelper.reverse(MyApplication.getAppContext(),
                            AdConfigManager.getInstance().getTopOnRewardVideo());
                }
                showReward();
                return;
            }
            boolean isCache = false;
            try {
                isCache = AdManage.getInstance().checkSuperCache(getActivity(),
                        AdConfigManager.getInstance().getTopOnRewardVideo());
            } catch (Exception ignored) {
            }
            // An exception from the cache check leaves isCache false, so it uses up one retry like
            // a plain miss.
            if (!isCache) {
                retryCheckSuperCacheCount++;
                checkSuperCache();
            } else {
                showReward();
            }
        } else {
            // The loading dialog is created once and reused; onAdShow, onError or the polling
            // timeout cancel it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            loadingCount = 0;
            // Loading starts once here; the timer below only polls readiness, first at once and
            // then every 100 ms on the timer's own thread.
            AdManage.getInstance().loadSuper(getActivity());
            // Cancelled when the dialog is destroyed.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadingCount++;
                    if (TopOnHelper.autoRewardReady(AdConfigManager.getInstance().getTopOnRewardVideo())) {
                        // A ready ad re-enters checkSuperCache on the main thread. That call
                        // then resets or uses retryCheckSuperCacheCount, which is not reset
                        // between attempts.
                        ThreadHelper.runOnUiThread(() -> checkSuperCache());
                        cancel();
                    } else {
                        // Polling stops after 100 ticks at 100 ms each, which is about 10 seconds.
                        // After that, on the main thread, the loading dialog is cancelled, the
                        // listener is told of failure, and the dialog closes.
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

    /**
     * Keeps its value across calls, so retries used by an earlier attempt count against later ones
     * in the same dialog.
     */
    int retryCheckSuperCacheCount = 0;
    /**
     * Written from the timer thread; reset at the start of each polling run and after a timeout.
     */
    int loadingCount = 0;
    private Timer timer;
    private LoadingDialog mLoadingDialog;

    private void todoStep1Task() {
        // Clears every key in the super MMKV store, not just "super_install_app", before starting
        // the ad flow, so any earlier install entry is gone.
        MmkvHelper.getSuperMmkv().clear();
        checkSuperCache();
    }

    private void showReward() {
        // requireContext throws if the fragment is detached. The context is captured so the ad
        // callbacks can later restart background music through its application context; music
        // stops here, and Constant.isOnAdShow stays true until onAdComplete or onError.
        Context context = requireContext();
        context.stopService(new Intent(context, BgmService.class));
        Constant.isOnAdShow = true;
        AdManage.getInstance().showSuperRewardVideoAd(getActivity(),
                104, new SuperRewardVideoAdCallBackImpls() {

                    @Override
                    public void noRewardVideo() {
                        KLog.e("mmm+noRewardVideo");
                        // Reports onFail only if no reward has arrived yet, so closing the ad
                        // after a reward keeps the dialog open for the install steps.
                        if (mSwRewardBean == null && listener != null) {
                            listener.onFail();
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        KLog.e("mmm+onRewardedAdClosed");
                        if (mSwRewardBean == null && listener != null) {
                            listener.onFail();
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        KLog.e("mmm+onReward");
                        //副业直接增加次数
                        setTryNum();
                        // The bean is kept until the user claims step 2.
                        mSwRewardBean = swRewardBean;
                        // In step 1, Type 8 closes the dialog at once without calling the
                        // listener; other types only prompt the user to open the app.
                        if (superStep == 1) {
                            if (Type == 8) {
                                dismissAllowingStateLoss();
                            } else {
                                ToastUtil.show("安装完成，快打开应用体验吧");
                            }
                        }
                    }

                    @Override
                    public void onAdComplete() {
                        Constant.isOnAdShow = false;
                        if (SpMusic.isOpenMusic()) { // 开启背景音乐
                            Intent intent = new Intent(context.getApplicationContext(), BgmService.class);
                            intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                            context.getApplicationContext().startService(intent);

                        }
                    }

                    @Override
                    public void onAdShow(RewardInfoBean info) {
                        KLog.e("mmm+onAdShow");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.cancel();
                        }
                        // Reports the shown ad with its TopOn and ad position ids, 1 and
                        // SuperDoublingEnum.TASK.
                        SuperDoublingHelper.addClick(info.getTopOnPosId(), info.getAdPosId(),
                                1,
                                SuperDoublingEnum.TASK);
                    }

                    @Override
                    public void onAdClicked() {
                        KLog.e("mmm+onAdClicked");
                    }

                    @Override
                    public void onError(String err) {
                        KLog.e("mmm+onError");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.cancel();
                        }
                        // onError neither calls the listener nor closes the dialog, and superStep
                        // stays unchanged, so the user can tap the button again.
                        Constant.isOnAdShow = false;
                        if (SpMusic.isOpenMusic()) { // 开启背景音乐
                            Intent intent = new Intent(context.getApplicationContext(), BgmService.class);
                            intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                            context.getApplicationContext().startService(intent);
                        }
                    }
                });
    }

    /**
     * Set by the ad's onReward. Whether it is present decides between onReward and onFail at claim
     * time, and it suppresses failure reports when the ad closes.
     */
    private SwRewardBean mSwRewardBean;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The saved install entry and remaining time stay, so a dialog opened later resumes them
        // (unTrialTime).
        if (installReceiverManager != null) {
            installReceiverManager.unregisterInstallReceiver();
        }
        if (handler != null) {
            // Each tick schedules the next, so removing queued messages ends the countdown chain.
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            // Stops readiness polling if an ad load is still pending.
            timer.cancel();
        }
    }

    /**
     * Rewrites the saved entry with the new remaining seconds and keeps the package, e.g. "pkg,60"
     * becomes "pkg,59". Does nothing when the entry is missing or has fewer than two parts.
     */
    private void updateUnTrialTime(int unTrialTime) {
        String pkg = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        String[] split = pkg.split(",");
        if (split.length < 2) return;
        String pkgInfo = split[0] + "," + unTrialTime;
        MmkvHelper.getSuperMmkv().encode("super_install_app", pkgInfo);
    }

    /**
     * Returns the package part of the saved entry, or null when there is no entry or it lacks a
     * second comma-separated part.
     */
    private String getListenPkg() {
        String pkg = MmkvHelper.getSuperMmkv().decodeString("super_install_app");
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        String[] split = pkg.split(",");
        if (split.length < 2) return null;
        return split[0];
    }

    private long getInstallTime() {
        return installTime;
    }

    /**
     * Sends the user to the home screen so they can open the installed app themselves.
     */
    private void openDesktop() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Drives the step 1 countdown on the looper of the thread that built the dialog, one message
     * per second, with each message's what holding the remaining seconds; a what of 0 or less
     * moves the dialog to step 2.
     */
    private static class StepHandler extends Handler {
        /**
         * Counts qualifying ticks before the non-usePerm countdown starts to decrement; a tick
         * that does not qualify resets it.
         */
        private int prepare = 0;
        private final WeakReference<SuperRewardGiftDialog> dialog;
        /**
         * Static, so every StepHandler shares it; addExperience fires once each time
         * isAppOnForeground turns true, across dialogs too.
         */
        private static boolean isReport = false;

        StepHandler(SuperRewardGiftDialog dialog) {
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A tick at 0 or less ends the trial and sends no further message, so the chain stops
            // here.
            if (msg.what <= 0) {
                dialog.get().superStep = 2;
                dialog.get().flushDialog();
                return;
            }
            //使用试玩时长：按应用前台时长计算剩余时间
            if (dialog.get().usePerm) {
                String listenPkg = dialog.get().getListenPkg();
                long installTime = dialog.get().getInstallTime();
                // With no saved package and no package from an install callback, the trial counts
                // as done at once.
                if (TextUtils.isEmpty(listenPkg) && TextUtils.isEmpty(dialog.get().packageName)) {
                    dialog.get().superStep = 2;
                    dialog.get().flushDialog();
                    return;
                }
                long foregroundTime = AppInfoUtils.getForegroundTime(dialog.get().getContext(), listenPkg, installTime);
                // Remaining time is trialTime minus the package's foreground time since
                // installTime, clamped at 0. Example: trialTime 60 with 45 in the foreground shows
                // 15; once foreground time reaches 60, the next tick carries 0 and completes step
                // 2.
                int surplusWatchTime = (int) (dialog.get().trialTime - foregroundTime);
                msg.what = surplusWatchTime;
                if (msg.what < 0) {
                    msg.what = 0;
                }
                String task2 = dialog.get().task2;
                dialog.get().tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2
                        + "</font><font color=\"#000000\"></br>(" + msg.what + "s）</font>"));
                dialog.get().tvCardComposeStep2.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2
                        + "</font><font color=\"#FF9100\"></br>(" + msg.what + "s）</font>"));
                // Reported only on the tick where isAppOnForeground first turns true; later true
                // ticks skip it until a false tick clears isReport.
                boolean appOnForeground = AppInfoUtils.isAppOnForeground(dialog.get().getContext());
                if (appOnForeground) {
                    if (!isReport) {
                        SuperDoublingHelper.addExperience(foregroundTime);
                        isReport = true;
                    }
                } else {
                    isReport = false;
                }
                // This path never writes the remaining time back to storage; it recomputes it from
                // foreground time on each tick.
                sendEmptyMessageDelayed(msg.what, 1000);
            } else {
                //不使用试玩时长
                int surplusWatchTime = msg.what;
                if (surplusWatchTime < 0) {
                    surplusWatchTime = 0;
                }
                String task2 = dialog.get().task2;
                dialog.get().tvOperationStepSecond.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2
                        + "</font><font color=\"#000000\">(" + surplusWatchTime + "s）</font>"));
                dialog.get().tvCardComposeStep2.setText(Html.fromHtml("<font color=\"#FF9100\">" + task2
                        + "</font><font color=\"#FF9100\"></br>(" + surplusWatchTime + "s）</font>"));
                // Time counts only while isScreenOn is true and isAppForeground is false. The
                // first two such ticks only raise prepare, so the third is the first to decrement.
                // Example: starting at 60, three ticks show 60, and the third sends and saves 59.
                if (AppInfoUtils.isScreenOn(dialog.get().getActivity())
                        && !AppInfoUtils.isAppForeground(dialog.get().getActivity())) {
                    if (prepare > 1) {
                        msg.what = msg.what - 1;
                        dialog.get().updateUnTrialTime(msg.what);
                        sendEmptyMessageDelayed(msg.what, 1000);
                    } else {
                        prepare = prepare + 1;
                        sendEmptyMessageDelayed(msg.what, 1000);
                    }
                } else {
                    // Any tick that does not qualify resets prepare, so after each return to this
                    // state two more ticks pass before counting resumes.
                    prepare = 0;
                    sendEmptyMessageDelayed(msg.what, 1000);
                }
            }
        }
    }

    /**
     * Adds one try to the counter that matches Type 1 to 7. Any other Type adds nothing but still
     * marks the try as added.
     */
    private void setTryNum() {
        if (!isAddTry) {
            switch (Type) {
                case 1://金币不足
                    SpDoubling.addEnoughCoinTry();
                    break;
                case 2:
                    SpDoubling.addEnoughActiveTry();
                    break;
                case 3://卡牌合成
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
