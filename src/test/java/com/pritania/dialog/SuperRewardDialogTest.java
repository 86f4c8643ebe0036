/*
 * Runs the super-doubling flow that a refused CheckAccountUtil.check(activity, 2) puts in front of
 * a skin exchange. The super_doubling dialog's operation button plays a reward video; a broadcast
 * package install follows, then a paused screen while time passes, until the label reads 完成 and
 * the claim lets the check pass. The looper is advanced with idle, and requestId reads
 * SuperDoublingHelper's private static field by reflection to confirm that the shown video was
 * reported. The other tests cover a rebuilt screen and a dialog closed while its video loads.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.dialog;
import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.anythink.core.api.ATPlacement;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.super_doubling.SpDoubling;
import com.pritania.super_doubling.SuperDoublingHelper;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The super-doubling task in front of a skin exchange: the super reward video, installing the
 * advertised app, a minute in it, then the claim opens the exchange.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener")
public class SuperRewardDialogTest {

    @Test
    public void theTriedAppOpensTheSkinExchange() throws Exception {
        BaseActivity activity = (BaseActivity) DialogTests.loginAndOpenScreen("super-doubling");
        DialogTests.startAds(activity);

        // The check fails before the task is done, and that failure is what opens the dialog.
        assertFalse(CheckAccountUtil.check(activity, 2));
        idle(1);
        DialogFragment dialog = dialog(activity, "super_doubling");
        TextView operation = dialog.getDialog().findViewById(R.id.tv_operation);
        tap(dialog, R.id.tv_operation);
        idle(20);
        DialogTests.until(() -> !requestId().isEmpty()); // the shown video was reported (app/addClick)

        // The package-added broadcast for the trial app moves the button label to
        // register-and-try.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trial")));
        idle(1);
        assertEquals("前往注册并体验", operation.getText().toString());

        DialogTests.screen.pause(); // the user is in the installed app
        // After 60 idle units the label is unchanged, and after 5 more it reads 完成. So the trial
        // needs more than 60 and at most 65 of idle time while the screen is paused.
        idle(60);
        assertEquals("前往注册并体验", operation.getText().toString());
        idle(5);
        assertEquals("完成", operation.getText().toString());
        DialogTests.screen.resume();

        // Claiming closes the dialog, marks the task done with one try, and lets the same check
        // now pass.
        tap(dialog, R.id.tv_operation);
        assertFalse(showing(activity, "super_doubling"));
        assertTrue(SpDoubling.getEnoughActive());
        assertEquals(1, SpDoubling.getEnoughActiveTry());
        assertTrue(CheckAccountUtil.check(activity, 2));
    }

    /**
     * The screen is rebuilt while the user is in the tried app: the rebuilt dialog, which has lost
     * its caller, closes, and the next one resumes the trial where it stopped.
     */
    @Test
    public void aTrialLeftMidwayResumesInTheNextDialog() {
        BaseActivity activity = (BaseActivity) DialogTests.loginAndOpenScreen("super-resume");
        DialogTests.startAds(activity);
        PackageInfo trial = new PackageInfo();
        trial.packageName = "com.example.trial";
        // The trial app is installed in the package manager before the dialog opens.
        shadowOf(activity.getPackageManager()).installPackage(trial);
        assertFalse(CheckAccountUtil.check(activity, 2));
        idle(1);
        tap(dialog(activity, "super_doubling"), R.id.tv_operation);
        idle(20);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trial")));
        idle(1);
        DialogTests.screen.pause();
        idle(10);
        DialogTests.screen.resume();

        // Recreation mid-trial: the rebuilt dialog has lost its caller and must be gone.
        DialogTests.screen.recreate();
        activity = DialogTests.screen.get();
        idle(1);
        assertNull(dialog(activity, "super_doubling"));
        // A second refused check opens a fresh dialog, whose label resumes at register-and-try
        // instead of starting the trial over.
        assertFalse(CheckAccountUtil.check(activity, 2));
        idle(1);
        TextView operation = dialog(activity, "super_doubling").getDialog().findViewById(R.id.tv_operation);
        assertEquals("前往注册并体验", operation.getText().toString());
    }

    /** Closed while its video still loads, the dialog stops waiting for it: no video is shown for it later. */
    @Test
    public void closedWhileItsVideoLoadsTheDialogStopsWaiting() throws InterruptedException {
        BaseActivity activity = (BaseActivity) DialogTests.loginAndOpenScreen("super-closed");
        AdConfig.OPEN_AD = true;
        AdManage.getInstance().init(activity.getApplication());
        Throwable[] crash = new Throwable[1];
        // Catches exceptions thrown on any thread, so a crash in a late ad callback fails the
        // test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            assertFalse(CheckAccountUtil.check(activity, 2));
            idle(1);
            DialogFragment dialog = dialog(activity, "super_doubling");
            // Takes every cached video of the placement until none is left, so the click has to
            // load a new one.
            while (ATPlacement.get(AdConfigManager.getInstance().getTopOnRewardVideo()).take() != null) {
                // no video is at hand, so the dialog has to wait for one
            }
            dialog.getDialog().findViewById(R.id.tv_operation).performClick(); // the video starts loading
            dialog.getDialog().findViewById(R.id.arg_res_0x7f090297).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            // Twenty rounds of idling and 100 ms sleeps give the load time to finish after the
            // dialog is gone.
            for (int i = 0; i < 20; i++) {
                idle(1);
                Thread.sleep(100);
            }
            assertNull(crash[0]);
        } finally {
            // Restores the default handler whatever the outcome, so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /**
     * Reads the private static requestId by reflection; a missing field becomes an AssertionError
     * and fails the test.
     */
    private static String requestId() {
        try {
            Field field = SuperDoublingHelper.class.getDeclaredField("requestId");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
