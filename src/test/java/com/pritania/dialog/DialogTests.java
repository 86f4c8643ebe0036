package com.pritania.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.enums.LoginPlatform;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.activity.CheckLoadingAty;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.token.SpToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.sw.basiclib.http.BaseHttpConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.StandInServer;

/** What the dialog tests share: a user logged in on the stand-in server, a screen, the ads, the clock. */
final class DialogTests {

    /** The screen that the last login opened, to pause and resume it. */
    static ActivityController<CheckLoadingAty> screen;

    /**
     * Only static helpers, so no instances.
     */
    private DialogTests() {
    }

    /** Logs a new user in on the stand-in server, as the splash does, and opens a screen to show dialogs on. */
    static FragmentActivity loginAndOpenScreen(String user) {
        // The server must be running before login, since login sends requests to it.
        BaseHttpConfig.MINI_APP_URL = StandInServer.start();
        ChatHomeSupport.login(user, LoginPlatform.Tourist);
        // Kept in screen so that tests can pause and resume the host.
        screen = Robolectric.buildActivity(CheckLoadingAty.class).setup();
        return screen.get();
    }

    /** Starts the ads as the app does once ads are on, and lets the reward video load. */
    static void startAds(FragmentActivity activity) {
        // The flag is set before init, so the ad manager starts with ads on.
        com.sw.basiclib.advertisement.config.AdConfig.OPEN_AD = true;
        AdManage.getInstance().init(activity.getApplication());
        AdManage.getInstance().initAutoAd(activity);
        idle(1);
    }

    /**
     * Days pass: for the app (Robolectric's clock, in the instrumented packages) and for the
     * stand-in server, whose sign-in days follow the JDK's date, so the user's last sign-in is
     * moved back instead.
     */
    static void daysPass(int days) {
        // This moves only Robolectric's clock; the server goes by the JDK's date.
        ShadowSystemClock.advanceBy(Duration.ofDays(days));
        try {
            // users is a private static map on StandInServer, keyed by the login token.
            Field usersField = StandInServer.class.getDeclaredField("users");
            usersField.setAccessible(true);
            Object user = ((Map<?, ?>) usersField.get(null)).get(SpToken.getToken());
            Field lastSign = user.getClass().getDeclaredField("lastSign");
            lastSign.setAccessible(true);
            // A user who never signed has a null lastSign, and it is left as it is.
            if (lastSign.get(user) != null) lastSign.set(user, ((LocalDate) lastSign.get(user)).minusDays(days));
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test instead of leaving the dates unchanged.
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the stand-in server's reply to reach the main thread. */
    static void await(BooleanSupplier done) {
        // At most 200 rounds of 25 ms, about 5 s of real time. The sleep lets network threads
        // deliver, and idle() runs what they posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("no reply");
    }

    /** Lets the app's time run, a second at a time, until done (animations, countdowns). */
    static void until(BooleanSupplier done) {
        // At most 30 rounds, so 30 seconds of app time.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            settle();
            idle(1);
        }
        if (!done.getAsBoolean()) throw new AssertionError("not reached");
    }

    /** Lets the app's requests under way be answered and their replies reach the main thread. */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // Done when OkHttp has no calls running or queued. The idle after it runs the callbacks
        // those calls posted.
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        // Null when no fragment has the tag. The unchecked cast fails only where the caller uses
        // the wrong type.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static boolean showing(FragmentActivity activity, String tag) {
        DialogFragment d = dialog(activity, tag);
        // False when the dialog was never added, was dismissed, or has no Dialog yet.
        return d != null && d.getDialog() != null && d.getDialog().isShowing();
    }

    /** A tap, after the half second that the app's fast-click guard asks for. */
    static void tap(DialogFragment dialog, int id) {
        // One second covers the half second the guard needs since the last tap.
        idle(1);
        View view = dialog.getDialog().findViewById(id);
        view.performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
