/*
 * Startup screen that fetches an ad configuration from the server, gets a user session, and then
 * either shows a full-screen splash ad or goes straight to the main screen. With ads on at launch,
 * the chain runs disclaimer and SDK init, then checkPermission, request, preInit, init, then login
 * or the device check, then init2, showSplashAd and toMainLayout. With ads off at launch,
 * requestApp fetches the config and branches into runAdConfig, which rejoins that chain, or into
 * the runAppStore and loginApp route. The stages share the static AdConfig flags, each reading
 * values an earlier stage set, plus this activity's flags for retries and navigation. Every route
 * ends in toMainLayout, which navigates at most once, except when the risk callback opens a block
 * or check screen instead.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.music.SpMusic;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.splash.SpSplash;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainViewModel;
import com.pritania.entity.LoginBean;
import com.pritania.event.RedPointEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.service.BgmService;
import com.pritania.util.AppUtils;
import com.pritania.util.CheckDeviceHelper;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.PlatformUtil;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.ad_cpm_only_save.AdCpmOnlySaveHelper;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.bind_platform_info.BindPlatformInfoHelper;
import com.sw.basiclib.analysis.csj_active.CsjActivationAnalysisReportHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.scenario.SpScenarioId;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.RiskBusinessCallback;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {

    /**
     * Runtime permissions asked for by checkPermission and preInit; both sites continue whether
     * the user grants or denies them, so this array only decides what is asked, not whether
     * startup goes on.
     */
    private static String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.splashContainer)
    FrameLayout mFlContainer;
    private MainViewModel mainViewModel;
    /**
     * Set after the first splash ad error so the ad is reloaded once; a second error goes to the
     * main screen.
     */
    private boolean splashLoadErrored = false;
    /**
     * Set when the ad is shown; the 5-second timer in init2 only navigates while this is still
     * false, so an ad already on screen is not cut off.
     */
    private boolean splashAdShow = false;
    /**
     * Guard so toMainLayout starts an activity and finishes only once, since the timer, ad
     * dismissal, ad errors and login callbacks can each call it.
     */
    private boolean onToMainLayout = false;
    /**
     * Cleared only when the disclaimer was already accepted and no permission prompt is due;
     * preInit then skips restarting the background music.
     */
    private boolean isRestartBgm = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initLayout() {

        // AdConfig.OPEN_AD here holds its value from before any config call of this launch, and
        // picks between the ads route and the requestApp route.
        if (AdConfig.OPEN_AD) {
            if (!SpFirst.isKnow()) {
                // 显示免责弹窗
                DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                    // SDK init is posted to the UI thread only after the disclaimer is accepted,
                    // and before permissions are checked.
                    runOnUiThread(() -> MyApplication.initSDK());
                    checkPermission();
                });
            } else {
                // When a permission prompt is due, checkPermission runs before the config request;
                // otherwise the request goes out at once.
                if (SpPermission.isShowPermission()) {
                    checkPermission();
                } else {
                    isRestartBgm = false;
                    //网络请求，完成后 判断权限请求
                    request();
                }
            }
        } else {
            // 显示免责弹窗
            if (!SpFirst.isKnow()) {
                DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                    runOnUiThread(() -> MyApplication.initSDK());
                    requestApp();
                });
            } else {
                // Disclaimer already accepted: fetch the config; SDK init then happens in
                // runAdConfig, and only if the server turns ads on.
                requestApp();
            }
        }
    }

    private void checkPermission() {

        //判断是否是appStore渠道或头条包，若是就不获取权限了&&基础权限已经获取
        boolean aBoolean = AndPermission.hasPermissions(SplashActivity.this, permissions);
        // Skips the prompt when all permissions are held, for app-store builds, or for the channel
        // named in the string compare; in each case the config request follows at once.
        if (aBoolean
                || AppStoreHelper.isAppStore(this)
                || TextUtils.equals("bytedance", ChannelHelper.getChannel(this))
        ) {
            //网络请求
            request();

        } else {
            //申请权限
            AndPermission.with(SplashActivity.this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions -> {
                        //网络请求
                        request();
                    })
                    .onDenied(permissions -> {
                        //网络请求
                        request();
                    })
                    .start();
            // The prompt time is recorded only when a prompt was actually started, not when it was
            // skipped.
            SpPermission.saveShowPermissionTime();
        }
    }


    private void request() {
        // Config request body: channel, the sub-channel only when non-empty, the ad app id, and
        // the version code turned into a string.
        HashMap<String, String> map = new HashMap<>();
        //渠道
        map.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            map.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        //appID
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        //版本号
        map.put("version_code", "" + AppUtils.getVersionCode(this));
        MyHttpUtil.post("config/showNewAd3", map)
                .execute(new ClassCallBack<Result2<OpenAdBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // errorTry is shared with requestApp. The first failure points the base,
                        // mini-app and host URLs at the emergency host and resends once; the next
                        // failure continues to preInit with ads off. Because runAdConfig leads
                        // here, a failure already retried in requestApp makes a failure here go
                        // straight to preInit.
                        if (errorTry) {
                            AdConfig.OPEN_AD = false;
                            preInit();
                        } else {
                            AdConfig.OPEN_AD = false;
                            BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                            BaseHttpConfig.HOST_PROMISUS = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                            request();
                            errorTry = true;
                        }
                    }

                    @Override
                    public void onResponse(Result2<OpenAdBean> response, int id) {
                        // Only result code 1 with a body applies the server switches; any other
                        // reply, or a null body, turns ads off. Both outcomes continue to preInit.
                        if (response != null && response.getCode() == 1) {
                            OpenAdBean data = response.getData();
                            if (data != null) {
                                AdConfig.OPEN_AD = data.isOpen();
                                AdConfig.OPEN_ACCOUNT = data.isOpenAccount();
                                // Takes the same isOpen value as OPEN_AD; init may later force
                                // OPEN_AD on while this flag keeps the server value, and init2
                                // checks it for the channel compared there.
                                AdConfig.OPEN_BYTEDANCE_AD = data.isOpen();
                                AdConfig.TOP_CLOSE = data.isTopClose();
                                AdConfig.CONTENT_MASK = data.isContentMask();
                                Config.INSERT_TIME = data.getInsertionTime();
                                AdConfig.FEEDS_CLOSE = data.isFeedsClose();
                                AdConfig.DAILY_GIFT_COUNT = data.getDailyPrizeCount();
                                AdConfig.SKIN_AD_COUNT = data.getSkinAdCount();
                                SpInitConfig.saveInitConfig(data);
                                RiskApi.updateConfig(data.getRiskInterval(), data.getRiskScore());
                            } else {
                                AdConfig.OPEN_AD = false;
                            }
                        } else {
                            AdConfig.OPEN_AD = false;
                        }
                        preInit();
                    }
                });
    }

    private void preInit() {

        // False only on the initLayout branch that went straight to request, so the music is
        // restarted after every other route when it is enabled.
        if (isRestartBgm) {
            // 如果有声音背景则重新播放
            if (SpMusic.isOpenMusic()) {
                Intent playAction = new Intent(this, BgmService.class);
                playAction.setAction(BgmService.ACTION_MUSIC_PLAY);
                startService(playAction);
            }
        }

        // 头条渠道并开了广告时，权限申请放到网络请求完成后发起，申请后再初始化
        // 其他情况直接初始化
        if (AdConfig.OPEN_AD) {
            //如果渠道是头条，开了广告，发起了申请权限的请求
            if (TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
                // For that channel with ads on, the permission prompt is moved here, after the
                // config call; granted or denied, init runs next.
                if (SpPermission.isShowPermission()) {
                    // 检查是否有权限
                    boolean isAuthority = AndPermission.hasPermissions(SplashActivity.this, permissions);
                    if (isAuthority) { // 如果已有权限
                        init();
                    } else { // 没有权限则申请
                        AndPermission.with(SplashActivity.this)
                                .runtime()
                                .permission(permissions)
                                .onGranted(permissions -> {
                                    //初始化
                                    init();
                                })
                                .onDenied(permissions -> {
                                    //初始化
                                    init();
                                })
                                .start();
                        SpPermission.saveShowPermissionTime();
                    }
                } else { // 未到申请权限的时间
                    init();
                }
            } else {
                init();
            }
        } else {
            init();
        }
    }

    /**
     * Runs once the config is known: sets global flags, creates the view model, then either logs
     * in as a guest or reuses the stored session. Both branches lead to init2, the logged-in one
     * through CheckDeviceHelper.
     */
    private void init() {
        OaidHelper.getOaid(this);
        CsjActivationAnalysisReportHelper.reportActivation(this);
        // vivo商店，关闭闪退提示窗口
        if (TextUtils.equals("vivo", ChannelHelper.getChannel(this))) {
            Constant.OPEN_NORMAL_LOGOUT = false;
        }
        // The register time is saved only while none is stored, so later launches keep the first
        // value.
        if (!SpRetained.isSaveRegisterTime()) {
            SpRetained.saveRegisterTime();
        }

        // This overwrites the server's OPEN_AD for every non-app-store channel, so those builds
        // reach the splash-ad branch of init2 even when the config call turned ads off or failed;
        // app-store builds keep the server value.
        if (!AppStoreHelper.isAppStore(this)) {
            // 非appStore渠道打开广告
            AdConfig.OPEN_AD = true;
        }
        // 下载弹窗仅在appStore渠道打开
        AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore(this);
        // mainViewModel is created only here, and initRedPoint uses it, so initRedPoint must not
        // run before init.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // 执行请求通用配置接口
        mainViewModel.getCommonConfig();
        // 执行请求瀑布流渠道接口
        mainViewModel.getWaterfallFlowGroup();


        // No stored login: a guest identity is built from the device id and a generated uid, and
        // login continues to init2 from its callback.
        if (!SpUser.checkLogin()) {
            // 游客登录
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(
                    DeviceUtils.getDeviceId(SplashActivity.this),
                    CommonUtil.genUid(),
                    "http://cdn.example/static/head/black_head.png",
                    LoginPlatform.Tourist);
            login(entity);
        } else {
            // Stored session: refresh the risk-control login params and hand the stored token to
            // each reporting helper before the device check.
            UserInfoEntity userInfo = SpUser.getUserInfo();
            if (userInfo != null) {
                RiskApi.updateLoginParams(userInfo.getUid(), userInfo.getName(), userInfo.getRegTime(), PlatformUtil.getRiskType(userInfo.getLoginPlatform()));
            }
            BindPlatformInfoHelper.bindInfo(this, SpToken.getToken());
            // 更新token(cpm激励视频上报)
            RewardCpmReportHelper.updateToken(SpToken.getToken());
            // 更新token(cpm相关视频上报)
            OtherCpmReportHelper.updateToken(SpToken.getToken());
            //更新token(分类cpm广告回调上报)
            AdCpmOnlySaveHelper.updateToken(SpToken.getToken());
            // 更新appstore token
            AppStoreTfHelper.updateToken(SpToken.getToken());
            // 绑定appstore平台信息
            AppStoreTfHelper.bindPlatform(this);
            //完成登录首次进入红点判断
            initRedPoint();


            // init2 is passed as the callback, so the splash step waits on the device check
            // calling back.
            CheckDeviceHelper.checkDevice(this, this::init2);
        }
    }

    /**
     * Chooses between showing the splash ad and going straight to the main screen; with ads on, it
     * also sends retention reports and assigns a scenario id once.
     */
    final void init2() {
        // For the channel compared here, both OPEN_AD and OPEN_BYTEDANCE_AD must be on; every
        // other channel needs only OPEN_AD.
        if (AdConfig.OPEN_AD) { // 打开广告
            // 头条渠道需要头条广告开关也打开，否则直接进入主页
            if (!TextUtils.equals("bytedance", ChannelHelper.getChannel())
                    || AdConfig.OPEN_BYTEDANCE_AD) {
                // A 5-second fallback navigates if no ad has been shown by then; a later dismissal
                // or error does nothing, because toMainLayout navigates only once.
                if (mFlContainer != null) {
                    // 添加启动图的倒计时時間
                    mFlContainer.postDelayed(() -> {
                        if (!splashAdShow) { // 如果5秒钟过去后，开屏广告都未展示，执行该方法
                            toMainLayout();
                        }
                    }, 5000);
                }
                showSplashAd();

                // At most one report from this chain per launch: the next-day case wins and also
                // reports to two other helpers; otherwise the register day picks one of 2 to 7, 14
                // or 30. For example, register day 14 sends Retained14Day, and register day 10
                // sends none.
                if (SpRetained.isRegisterSecondDay()) { // 次留
                    KsEventReportHelper.apiReport(this, KsEventEnum.RetainedNextDay);
                    TtEventReportHelper.apiReport(this, TtEventEnum.RetainedNextDay);
                    AppStoreTfHelper.reportRetainedNextDay(this);
                } else if (SpRetained.getRegisterDay() == 2) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained2Day);
                } else if (SpRetained.getRegisterDay() == 3) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained3Day);
                } else if (SpRetained.getRegisterDay() == 4) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained4Day);
                } else if (SpRetained.getRegisterDay() == 5) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained5Day);
                } else if (SpRetained.getRegisterDay() == 6) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained6Day);
                } else if (SpRetained.getRegisterDay() == 7) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained7Day);
                } else if (SpRetained.getRegisterDay() == 14) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained14Day);
                } else if (SpRetained.getRegisterDay() == 30) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained30Day);
                }
                // 是否是24小时内
                if (SpRetained.isRegister24H()) {
                    KsEventReportHelper.apiReport(this, KsEventEnum.Retained24H);
                }
                // 初始化topOn渠道
                if (TextUtils.isEmpty(SpScenarioId.getScenarioId())) {
                    // 场景ID为空，则随机分配
                    Random random = new Random();
                    SpScenarioId.saveScenarioId(random.nextInt(2) == 0 ?
                            AdConfigManager.getInstance().getTopOnScenarioE() : // e渠道
                            AdConfigManager.getInstance().getTopOnScenarioF()); // f渠道
                }
            } else {
                toMainLayout();
            }
        } else { // 忽略广告
            toMainLayout();
        }
    }

    private void showSplashAd() {
        // With ads off or no container, navigate at once instead of loading an ad.
        if (AdConfig.OPEN_AD && mFlContainer != null) {
            AdManage.getInstance().showSplashAd(SplashActivity.this, mFlContainer, new SplashAdCallBackImpls() {

                @Override
                public void onAdShow(RewardInfoBean infoBean) {
                    super.onAdShow(infoBean);
                    splashAdShow = true;
                }

                @Override
                public void onError(String s) {
                    // The first error reloads the ad once; the second goes to the main screen. The
                    // 5-second timer keeps running during the reload.
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        splashLoadErrored = true;
                        showSplashAd();
                    }
                }

                @Override
                public void onAdDismissed() {
                    toMainLayout();
                }
            });
        } else {
            toMainLayout();
        }
    }

    private void toMainLayout() {
        // 防止重复跳转
        if (!onToMainLayout) {
            onToMainLayout = true;
            // Strategy 2 opens EmulatorActivity whenever the risk API reports danger; strategy 3
            // does so only on the first launch of the day, which is read before this launch's time
            // is saved below.
            if (RiskStrategyHelper.openStrategy(2) && RiskApi.isDanger()) {
                KLog.e("sw_risk", "risk danger limit. score:" + RiskApi.getScore());
                // 切换模拟器页面
                startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
            } else if (RiskStrategyHelper.openStrategy(3) && SpSplash.isFirstToday() && RiskApi.isDanger()) {
                KLog.e("sw_risk", "risk danger limit. score:" + RiskApi.getScore());
                // 切换模拟器页面
                startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
            } else {
                // 跳转至 MainActivity;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            // 记录本次进入应用时间
            SpSplash.saveOpenSplashTime();
            // 关闭SplashActivity
            finish();
        }
    }


    //登陆
    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = LoginUtil.INSTANCE.getLoginParameter(entity, MyApplication.getAppContext());
        MyHttpUtil.post("app/appLogin", map)
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed login, app-store builds turn ads off and set RISK_FZ, so
                        // init2 goes straight to the main screen; other builds keep OPEN_AD as
                        // init forced it and get the splash ad. This path skips initRedPoint and
                        // the device check.
                        if (AppStoreHelper.isAppStore()) {
                            AdConfig.OPEN_AD = false;
                            AdConfig.RISK_FZ = true;
                        }
                        init2();
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (response != null
                                && response.getResultCode() == 1
                                && response.getResultBody() != null) {
                            // The icon URL and login platform come from the entity that was sent;
                            // every other field comes from the server reply.
                            SpUser.saveUserInfo(new UserInfoEntity(
                                    response.getResultBody().getUserId(),
                                    response.getResultBody().getUid(),
                                    response.getResultBody().getRegTime(),
                                    response.getResultBody().getName(),
                                    response.getResultBody().getTelephone(),
                                    entity.getIconUrl(),
                                    entity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                            SpActive.saveActive(response.getResultBody().getActivity());
                            MyApplication.updateActive();
                            //绑定平台接口
                            BindPlatformInfoHelper.bindInfo(SplashActivity.this, SpToken.getToken());
                            // 绑定appstore平台信息
                            AppStoreTfHelper.bindPlatform(SplashActivity.this);
                            //完成登录首次进入红点判断
                            initRedPoint();

                            //检查设备是否可以玩
                            CheckDeviceHelper.checkDevice(SplashActivity.this, () -> {
                                // With risk strategy 1, the risk login decides the next screen;
                                // otherwise the risk params are only updated and init2 runs.
                                if (RiskStrategyHelper.openStrategy(1)) {
                                    RiskApi.login(
                                            response.getResultBody().getUid(),
                                            response.getResultBody().getName(),
                                            response.getResultBody().getRegTime(),
                                            PlatformUtil.getRiskType(entity.getLoginPlatform()),
                                            new RiskBusinessCallback() {
                                                @Override
                                                public void error(String code, String msg) {
                                                    init2();
                                                }

                                                @Override
                                                public void stateUpdate(String status) {
                                                    // Only CLOSED and error continue to init2; BLOCKED
                                                    // and WARNING open another activity without
                                                    // finishing the splash, and any other status does
                                                    // nothing.
                                                    if (TextUtils.equals(status, RiskApi.CLOSED)) {// 未命中风险规则
                                                        init2();
                                                    } else if (TextUtils.equals(status, RiskApi.BLOCKED)) {// 已封锁，
                                                        startActivity(new Intent(SplashActivity.this, BlackListActivity.class));
                                                    } else if (TextUtils.equals(status, RiskApi.WARNING)) {// 正在处理 -- 需要二次校验
                                                        startActivity(new Intent(SplashActivity.this, CheckLoadingAty.class));
                                                    }
                                                }

                                                @Override
                                                public void currentScore(String score) {
                                                    // 0：变硬  1：变软 2：默认 摇一摇场景动态调整滑块验证校验规则
                                                    RiskApi.setMode(Config.USE_PICTURE_CHECK ? 0 : 1);
                                                }
                                            });
                                } else {
                                    // 更新风控信息
                                    RiskApi.updateLoginParams(
                                            response.getResultBody().getUid(),
                                            response.getResultBody().getName(),
                                            response.getResultBody().getRegTime(),
                                            PlatformUtil.getRiskType(entity.getLoginPlatform()));
                                    init2();
                                }
                            });
                        } else {
                            // Same fallback as onError: app-store builds lose ads and go straight
                            // to the main screen through init2.
                            if (AppStoreHelper.isAppStore()) {
                                AdConfig.OPEN_AD = false;
                                AdConfig.RISK_FZ = true;
                            }
                            init2();
                        }
                    }
                });
    }

    /**
     * Queries records with status 1 and, if none come back, with status 2. A red-point event of
     * true is posted as soon as a query returns records, and false only when both are empty. The
     * one-element array is a counter the lambda can change: when status 1 is empty it goes from 1
     * to 2 and status 2 is queried; if that is empty too, HaveRecordList becomes false.
     */
    final void initRedPoint() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 1);
        int[] i = {1};
        mainViewModel.queryCardComposeRecord(map);
        // A new observer is registered on each call and is tied to this activity's lifecycle, so
        // both query results arrive through the same observer.
        mainViewModel.getComposeRecordList().observe(SplashActivity.this, cardComposeRecordEntities -> {
            if (cardComposeRecordEntities != null && cardComposeRecordEntities.size() > 0) {
                SpCardCompose.setHaveRecordList(true);
                EventBusHelper.post(new RedPointEvent(true));
            } else {
                if (i[0] == 1) {
                    i[0]++;
                    map.put("status", 2);
                    mainViewModel.queryCardComposeRecord(map);
                } else {
                    SpCardCompose.setHaveRecordList(false);
                    EventBusHelper.post(new RedPointEvent(false));
                }
            }
        });
    }

    /**
     * Back does nothing, so the splash leaves only through toMainLayout or the risk screens.
     */
    @Override
    public void onBackPressed() {
        // disabled back button
    }

    /**
     * Shared by request and requestApp; once set, neither of them retries again for the life of
     * this activity.
     */
    private boolean errorTry = false;

    /*==============================
    未登录则游客登录后进入主页；已登录则更新token和平台信息后进入主页
    ==============================*/
    private void runAppStore() {
        if (!SpUser.checkLogin()) {
            // 游客登录
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(
                    DeviceUtils.getDeviceId(SplashActivity.this),
                    CommonUtil.genUid(),
                    "http://cdn.example/static/head/black_head.png",
                    LoginPlatform.Tourist);
            loginApp(entity);
        } else {
            UserInfoEntity userInfo = SpUser.getUserInfo();
            // Risk params are refreshed only with ads on, as in requestApp, which updates the risk
            // config only with ads on.
            if (userInfo != null && AdConfig.OPEN_AD) {
                RiskApi.updateLoginParams(userInfo.getUid(), userInfo.getName(), userInfo.getRegTime(), PlatformUtil.getRiskType(userInfo.getLoginPlatform()));
            }
            BindPlatformInfoHelper.bindInfo(this, SpToken.getToken());
            RewardCpmReportHelper.updateToken(SpToken.getToken());
            // 更新token(cpm相关视频上报)
            OtherCpmReportHelper.updateToken(SpToken.getToken());
            //更新token(分类cpm广告回调上报)
            AdCpmOnlySaveHelper.updateToken(SpToken.getToken());
            // 更新appstore token
            AppStoreTfHelper.updateToken(SpToken.getToken());
            // 绑定appstore平台信息
            AppStoreTfHelper.bindPlatform(this);

            // Goes to the main screen right after the device check, without init2 or a splash ad;
            // mainViewModel stays unset on this route, so initRedPoint is not called.
            CheckDeviceHelper.checkDevice(SplashActivity.this, () -> toMainLayout());
        }
    }

    /**
     * Same login call as login, but it ends in toMainLayout with no risk login and no device
     * check.
     */
    private void loginApp(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = LoginUtil.INSTANCE.getLoginParameter(entity, MyApplication.getAppContext());
        MyHttpUtil.post("app/appLogin", map)
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // runAppStore is reached from requestApp only with OPEN_AD false, so init2
                        // here goes straight to toMainLayout.
                        if (AppStoreHelper.isAppStore()) {
                            AdConfig.OPEN_AD = false;
                            AdConfig.RISK_FZ = true;
                        }
                        init2();
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (response != null
                                && response.getResultCode() == 1
                                && response.getResultBody() != null) {
                            SpUser.saveUserInfo(new UserInfoEntity(
                                    response.getResultBody().getUserId(),
                                    response.getResultBody().getUid(),
                                    response.getResultBody().getRegTime(),
                                    response.getResultBody().getName(),
                                    response.getResultBody().getTelephone(),
                                    entity.getIconUrl(),
                                    entity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                            SpActive.saveActive(response.getResultBody().getActivity());
                            MyApplication.updateActive();
                            //绑定平台接口
                            BindPlatformInfoHelper.bindInfo(SplashActivity.this, SpToken.getToken());
                            // 绑定appstore平台信息
                            AppStoreTfHelper.bindPlatform(SplashActivity.this);
                        }
                        // A successful login reaches the main screen, and so does a reply with a
                        // code other than 1 or an empty body.
                        toMainLayout();
                    }
                });
    }

    /*==============================
    请求广告配置：广告打开时初始化广告SDK并检查权限，否则走appStore流程
    ==============================*/
    private void requestApp() {
        // Same request body as in request.
        HashMap<String, String> map = new HashMap<>();
        //渠道
        map.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            map.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        //appID
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        //版本号
        map.put("version_code", "" + AppUtils.getVersionCode(this));
        MyHttpUtil.post("config/showNewAd3", map)
                .execute(new ClassCallBack<Result2<OpenAdBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This is the second failure in the appStore path. Ads are turned off and
                        // the appStore route continues from here.
                        if (errorTry) {
                            AdConfig.OPEN_AD = false;
                            runAppStore();
                        } else {
                            // First failure: switch to the emergency host and resend once.
                            AdConfig.OPEN_AD = false;
                            BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                            BaseHttpConfig.HOST_PROMISUS = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                            requestApp();
                            errorTry = true;
                        }
                    }

                    @Override
                    public void onResponse(Result2<OpenAdBean> response, int id) {
                        if (response != null && response.getCode() == 1) {
                            OpenAdBean data = response.getData();
                            if (data != null) {
                                AdConfig.OPEN_AD = data.isOpen();
                                AdConfig.OPEN_ACCOUNT = data.isOpenAccount();
                                AdConfig.OPEN_BYTEDANCE_AD = data.isOpen();
                                AdConfig.TOP_CLOSE = data.isTopClose();
                                AdConfig.CONTENT_MASK = data.isContentMask();
                                Config.INSERT_TIME = data.getInsertionTime();
                                AdConfig.FEEDS_CLOSE = data.isFeedsClose();
                                AdConfig.DAILY_GIFT_COUNT = data.getDailyPrizeCount();
                                AdConfig.SKIN_AD_COUNT = data.getSkinAdCount();
                                SpInitConfig.saveInitConfig(data);
                                // Unlike request, the risk config is updated only when the server
                                // turned ads on.
                                if (AdConfig.OPEN_AD) {
                                    RiskApi.updateConfig(data.getRiskInterval(), data.getRiskScore());
                                }
                            } else {
                                AdConfig.OPEN_AD = false;
                            }
                        } else {
                            AdConfig.OPEN_AD = false;
                        }
                        // The server value alone picks the route: ads on leads to SDK init and the
                        // permission check, which sends the config request again through request;
                        // ads off leads to runAppStore.
                        if (AdConfig.OPEN_AD) {
                            runAdConfig();
                        } else {
                            runAppStore();
                        }
                    }
                });
    }

    private void runAdConfig() {
        // SDK init is posted to the UI thread before checkPermission, which then repeats the
        // config call.
        runOnUiThread(() -> MyApplication.initSDK());
        checkPermission();
    }
}
