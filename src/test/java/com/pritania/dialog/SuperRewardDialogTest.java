package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.dialog;
import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.super_doubling.SpDoubling;
import com.pritania.super_doubling.SuperDoublingHelper;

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

        // While the task is not done, the check fails and opens the super_doubling dialog.
        assertFalse(CheckAccountUtil.check(activity, 2));
        idle(1);
        DialogFragment dialog = dialog(activity, "super_doubling");
        TextView operation = dialog.getDialog().findViewById(R.id.tv_operation);
        tap(dialog, R.id.tv_operation);
        idle(20);
        DialogTests.until(() -> !requestId().isEmpty()); // the shown video was reported (app/addClick)

        // The system's install broadcast, as if the advertised app had been installed.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trial")));
        idle(1);
        assertEquals("前往注册并体验", operation.getText().toString());

        // Pausing the screen is what starts the time spent in the app.
        DialogTests.screen.pause(); // the user is in the installed app
        idle(60);
        // Sixty seconds are not enough yet.
        assertEquals("前往注册并体验", operation.getText().toString());
        idle(5);
        // By sixty-five seconds the task is done.
        assertEquals("完成", operation.getText().toString());
        // The claim is made back on the screen.
        DialogTests.screen.resume();

        tap(dialog, R.id.tv_operation);
        assertFalse(showing(activity, "super_doubling"));
        assertTrue(SpDoubling.getEnoughActive());
        assertEquals(1, SpDoubling.getEnoughActiveTry());
        // With the task claimed, the same check now passes.
        assertTrue(CheckAccountUtil.check(activity, 2));
    }

    /**
     * A private static field on SuperDoublingHelper; a renamed field fails the test.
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
