package com.pritania.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.PageActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.token.SpToken;
import com.pritania.entity.LoginBean;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import server.StandInServer;

/** The stand-in server, a login, waiting on the main thread and a host for the pages of the chat and home tests. */
public final class ChatHomeSupport {
    private ChatHomeSupport() {
    }

    /** Points the app at a fresh stand-in server, with ads on as the server's config says. */
    public static void server() {
        // Clicks are turned back on first, so a debounced click left by an earlier test cannot
        // swallow this test's taps.
        clicksOn();
        String url = StandInServer.start();
        // reset() clears what earlier tests stored on the server.
        StandInServer.reset();
        BaseHttpConfig.BASE_URL = url;
        // The API and mini-app base URLs point at the same server.
        BaseHttpConfig.MINI_APP_URL = url;
        AdConfig.OPEN_AD = true;
        MyApplication.initSDK();
    }

    /**
     * A click through a ButterKnife binding turns its clicks off until the main thread runs again; a test that
     * ends right after one leaves them off for the tests after it (the queued turn-on is dropped between tests).
     */
    public static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target of setBoolean.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or gone, the test fails at once instead of running with
            // clicks left off.
            throw new AssertionError(e);
        }
    }

    /** Loads the ads as the main screen does when it opens (MainActivity: initAutoAd). */
    public static void ads(Activity activity) {
        AdManage.getInstance().initAutoAd(activity);
        idle(1);
    }

    /** Logs in through app/appLogin and stores the user as the app does. */
    public static void login(String openId, LoginPlatform platform) {
        AtomicReference<LoginBean> user = new AtomicReference<>();
        MyHttpUtil.post("app/appLogin", Collections.singletonMap("openId", openId))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed login fails the test; there is no retry.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        user.set(response.getResultBody());
                    }
                });
        // user stays null until a response has come through while waitFor runs the main thread.
        waitFor(() -> user.get() != null);
        LoginBean b = user.get();
        SpUser.saveUserInfo(new UserInfoEntity(b.getUserId(), b.getUid(), b.getRegTime(), b.getName(), b.getTelephone(), "", platform));
        SpToken.saveToken(b.getToken());
        SpScore.saveScore(b.getIntegral());
    }

    /** Runs the main thread until done holds, while the server answers on its own threads. */
    public static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 25 ms, about 5 seconds of real time, before the assert fails with
        // "timed out".
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives the server's threads time; idling the looper alone does not
                // move them on.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Moves the main thread's clock on, running what falls due. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Static, so a controller leaves only through close(). A test that skips close() keeps its
     * screens alive for later tests.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Opens a screen as the app starts it; close() ends it after the test. */
    public static <A extends Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller;
    }

    /**
     * Ends the screens a test opened, so that their pages leave the event bus: one left behind would answer
     * the events of the tests after it.
     */
    public static void close() {
        for (ActivityController<?> controller : OPEN) {
            // The screen is taken through pause, stop and destroy in lifecycle order, as on a real
            // exit.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        // Runs what the teardown posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app's page screen on a page like this one; gives the page it shows. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F host(F page) {
        // The page must sit in R.id.fl_container. The cast is unchecked, so a different fragment
        // there fails only at the caller.
        return (F) open(PageActivity.class, page(page)).get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The intent of the app's page screen naming the page's class, its arguments as extras. */
    public static Intent page(Fragment page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        // The screen is told the page's class name, not handed the instance; only the class and
        // its arguments carry over.
        intent.putExtra(PageActivity.KEY_PAGE, page.getClass().getName());
        // A page without arguments gets an intent holding only KEY_PAGE.
        return page.getArguments() == null ? intent : intent.putExtras(page.getArguments());
    }
}
