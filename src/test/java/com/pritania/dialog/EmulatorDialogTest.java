/*
 * Opens EmulatorActivity for a saved user and drives its "emulator" dialog through both of its
 * buttons. The customer-service button must start CustomerServiceActivity carrying the saved
 * user's id while the dialog stays up, and the confirm button must then finish the activity.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.dialog;
import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritania.R;
import com.pritania.activity.EmulatorActivity;
import com.pritania.core.customer.CustomerServiceActivity;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device notice that the splash opens for a device in danger: the customer service, or leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener")
public class EmulatorDialogTest {

    @Test
    public void theNoticeLeadsToTheCustomerServiceOrOutOfTheApp() {
        // The id saved here, "10001", is the value the customer-service intent is later expected
        // to carry under KEY_USER_ID.
        SpUser.saveUserInfo(new UserInfoEntity("10001", "u1", "2026-12-14", "小明", "", "", LoginPlatform.Tourist));
        EmulatorActivity activity = Robolectric.buildActivity(EmulatorActivity.class).setup().get();
        // One second of main-looper time lets the activity add and show the dialog before the
        // first check.
        idle(1);
        assertTrue(showing(activity, "emulator"));

        tap(dialog(activity, "emulator"), R.id.tv_customer_service);
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("10001", service.getStringExtra(CustomerServiceActivity.KEY_USER_ID));
        // The dialog is still showing after the customer service opens, so the confirm tap below
        // reaches the same dialog.
        assertTrue(showing(activity, "emulator"));

        tap(dialog(activity, "emulator"), R.id.tv_confirm);
        assertTrue(activity.isFinishing());
    }
}
