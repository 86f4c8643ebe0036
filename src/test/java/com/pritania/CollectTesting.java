package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.activity.PageActivity;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The collect/level tests' common steps: a user logged in at the stand-in server, a page hosted, the looper run. */
public final class CollectTesting {
    private CollectTesting() {
    }

    /** Points the app at the stand-in server and logs a new user in, as the splash does. */
    public static void login(String openId) {
        // Both base URLs point at the one server, so every request the login makes reaches it.
        BaseHttpConfig.BASE_URL = BaseHttpConfig.MINI_APP_URL = StandInServer.start();
        ChatHomeSupport.login(openId, LoginPlatform.Tourist);
    }

    /** Runs the main looper until done holds (replies come from the server's thread). */
    public static void await(BooleanSupplier done) {
        // At most 400 tries of 25 ms wall time (10 s), then the test fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle() runs only what is due now and does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("not reached");
    }

    /** Lets the main looper's clock run on, past the click throttles and the ads' timers. */
    public static void idle(int seconds) {
        // Advances the looper's clock, so anything posted with a delay up to this many seconds
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Half a second of the user's time: FastClickUtil throttles taps on one view by wall-clock time. */
    public static void pause() {
        try {
            // Wall time, not looper time, as the note above says; 550 ms clears half a second with
            // a margin.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(1);
    }

    /** A user's tap, a moment after the one before. */
    public static void tap(android.view.View view) {
        pause();
        view.performClick();
        idle(1);
    }

    /** Opens the app's page screen on a page of the main screen. */
    public static FragmentActivity host(Fragment page) {
        // setup brings the page screen through create, start and resume, as a user opening it
        // would.
        FragmentActivity activity = Robolectric.buildActivity(PageActivity.class, ChatHomeSupport.page(page)).setup().get();
        idle(1);
        return activity;
    }
}
