/*
 * Runs the app's real start under Robolectric. The launcher resolves to SplashActivity, and
 * start() steps the main looper while accepting the disclaimer and answering the permission
 * request. It hands over to MainActivity once the splash starts it. Each test points the server
 * hosts at StandInServer, or at a port with nothing listening, then checks what the start left in
 * SpFirst, SpUser and SpToken. Every screen built through open is recorded so closeScreens can
 * destroy it after the test.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.token.SpToken;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.service.BgmService;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.http.BaseHttpConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/**
 * The app's start against the stand-in server, as a phone runs it: the launcher intent, the
 * disclaimer, the permission prompt answered, the splash's requests, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are closed after each test, so none stays registered for the next test's events. */
    @After
    public void closeScreens() {
        // Each screen runs pause, stop and destroy, so every lifecycle this test began is ended.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        // The controller is recorded before setup(), which creates, starts and resumes the screen.
        opened.add(screen);
        return screen.setup().get();
    }


    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * start() sets this when it sees the disclaimer; a test that starts twice resets it in
     * between.
     */
    private boolean disclaimerShown;

    @Before
    public void freshProcess() {
        String server = StandInServer.start();
        // Every host the start may use points at the same server, so the fallback host answers
        // too.
        BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = BaseHttpConfig.HOST_PROMISUS = server;
        BaseHttpConfig.HOST_EMERGENT_PROMISUS = server;
        AdConfig.OPEN_AD = false;
    }

    @Test
    public void firstStartAcceptsDisclaimerAndShowsFourTabs() {
        Activity main = start();

        assertTrue(disclaimerShown);
        assertTrue(SpFirst.isKnow());
        assertTrue(SpUser.checkLogin());
        assertFalse(SpToken.getToken().isEmpty());
        // The first service start recorded must be the music play action.
        Intent music = shadowOf(app).getNextStartedService();
        assertEquals(BgmService.ACTION_MUSIC_PLAY, music.getAction());
        // Searches skip the pager, because its pages hold views of the same kinds.
        TabLayout tabs = outsidePages(main.findViewById(android.R.id.content), TabLayout.class);
        ViewPager2 pager = outsidePages(main.findViewById(android.R.id.content), ViewPager2.class);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void laterStartSkipsDisclaimerAndKeepsStoredUser() {
        // The first start stores a user and token and marks the disclaimer as known.
        start();
        UserInfoEntity user = SpUser.getUserInfo();
        String token = SpToken.getToken();
        // A name of this phone's own: a new login would write the server's name over it.
        SpUser.saveUserInfo(new UserInfoEntity(user.getUserId(), user.getUid(), user.getRegTime(), "stored",
                user.getTelephone(), user.getIconUrl(), user.getLoginPlatform()));
        // These are reset so the second start is judged on its own.
        disclaimerShown = false;
        AdConfig.OPEN_AD = false;

        Activity main = start();

        assertTrue(main instanceof MainActivity);
        assertFalse(disclaimerShown);
        // The kept name shows that the second start did no new login over the stored user; the
        // token is unchanged too.
        assertEquals("stored", SpUser.getUserInfo().getName());
        assertEquals(token, SpToken.getToken());
    }

    @Test
    public void failedFirstRequestRetriesOnFallbackHost() throws IOException {
        String fallback = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
        // Binding port 0 takes a free port, and closing it at once leaves an address that refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }

        Activity main = start();

        assertTrue(main instanceof MainActivity);
        // After the refused first request, both URLs moved to the fallback host, which then
        // completed the login.
        assertEquals(fallback, BaseHttpConfig.MINI_APP_URL);
        assertEquals(fallback, BaseHttpConfig.BASE_URL);
        assertTrue(SpUser.checkLogin());
    }

    @Test
    public void unreachableServerStillReachesMainScreen() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            // All three hosts refuse, so no login can succeed.
            BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = BaseHttpConfig.HOST_EMERGENT_PROMISUS =
                    "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }

        Activity main = start();

        assertTrue(main instanceof MainActivity);
        assertFalse(SpUser.checkLogin());
    }

    @Test
    public void declinedDisclaimerClosesAppUnrequested() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = open(Robolectric.buildActivity(SplashActivity.class, launcher));
        shadowOf(Looper.getMainLooper()).idle();

        showing(splash, DisclaimerDialog.class).getDialog().findViewById(R.id.tv_disagree).performClick();
        // Ten seconds of looper time lets any delayed finish or start run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(splash.isFinishing());
        assertFalse(SpFirst.isKnow());
        assertFalse(SpUser.checkLogin());
        // No start was recorded, so the splash ends without opening another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** From the launcher to the screen the start settles on (the main screen, or the splash if it stops). */
    private Activity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // The manifest's launcher must be the splash.
        assertEquals(SplashActivity.class.getName(), name);
        Activity splash = open(Robolectric.buildActivity(SplashActivity.class, launcher));
        boolean permissionsAnswered = false;
        // At most 400 steps of 100 ms looper time, 40 seconds in all. Each step has a 20 ms real
        // sleep so replies from the server's thread can arrive.
        for (int step = 0; step < 400; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
            DisclaimerDialog disclaimer = showing(splash, DisclaimerDialog.class);
            if (disclaimer != null) {
                disclaimerShown = true;
                // The agree button is clicked on every step where the dialog is still showing.
                disclaimer.getDialog().findViewById(R.id.tv_agree).performClick();
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
            // Only the first request is answered, with every entry filled in as
            // PERMISSION_GRANTED.
            if (asked != null && !permissionsAnswered) {
                permissionsAnswered = true;
                int[] allowed = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
            }
            // Each recorded start is consumed. Only a start of MainActivity ends the loop; other
            // starts are dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                assertTrue(splash.isFinishing());
                Activity main = open(Robolectric.buildActivity(MainActivity.class, next));
                shadowOf(Looper.getMainLooper()).idle();
                return main;
            }
        }
        // If no hand-over happens within the steps, the splash itself is returned.
        return splash;
    }

    /** The main screen's own view of a type; its pages hold views of the same ids, so they are skipped. */
    private static <T extends View> T outsidePages(View view, Class<T> type) {
        // The type check comes before the pager check, so a search for ViewPager2 returns the
        // pager itself, while other searches never enter it.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewPager2 || !(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = outsidePages(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends DialogFragment> T showing(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type whose dialog exists and is showing, or null
            // if there is none. The activity must be a FragmentActivity.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt is kept as the thread's flag instead of failing the step.
            Thread.currentThread().interrupt();
        }
    }
}
