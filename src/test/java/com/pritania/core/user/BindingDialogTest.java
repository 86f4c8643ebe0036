/*
 * Shows BindingDialog in a bare AppCompatActivity and checks its rules. The account's coins and
 * exchange count fill the texts, and confirm calls the listener and closes the dialog only once
 * the agreement box is ticked. A recreated activity must leave no binding dialog behind. close
 * runs after each test, so one test's screen does not stay open into the next.
 */
package com.pritania.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.user.dialog.BindingDialog;
import com.pritania.core.user.entity.AccountBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The guest-account binding: the guest's holdings are shown, and binding goes on only with the agreement ticked. */
@RunWith(RobolectricTestRunner.class)
public class BindingDialogTest {

    @After
    public void close() {
        ChatHomeSupport.close();
    }

    @Test
    public void bindingNeedsTheAgreement() throws InterruptedException {
        AppCompatActivity host = ChatHomeSupport.open(AppCompatActivity.class, null).get();
        AccountBean bean = new AccountBean();
        bean.setIntegral(1200);
        bean.setActivity(35);
        bean.setExchangeCount(2);
        // A one-element array lets the listener lambda record that it ran.
        boolean[] auth = {false};
        BindingDialog dialog = new BindingDialog(host, "Wechat", bean);
        dialog.setListener(() -> auth[0] = true);
        dialog.show(host.getSupportFragmentManager(), "binding");
        // Running the main looper creates the dialog's view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1200", ((TextView) dialog.requireView().findViewById(R.id.tv_coin)).getText().toString());
        // The exchange count of 2 is shown with the 条 suffix; the activity value of 35 is not
        // checked.
        assertEquals("2条", ((TextView) dialog.requireView().findViewById(R.id.tv_record)).getText().toString());

        // Without the agreement ticked, confirm leaves the listener uncalled and asks the user to
        // read the agreements.
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(auth[0]);
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) dialog.requireView().findViewById(R.id.cb_agree_binding)).setChecked(true);
        Thread.sleep(600); // the confirm button drops a second tap within 500 ms
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // Running the looper lets the dismissal finish, so the fragment is gone when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("binding"));
    }

    /** Rebuilt by the system (a rotation), the dialog closes instead of crashing the screen. */
    @Test
    public void aRebuiltDialogCloses() {
        ActivityController<AppCompatActivity> screen = ChatHomeSupport.open(AppCompatActivity.class, null);
        new BindingDialog(screen.get(), "Wechat", new AccountBean()).show(screen.get().getSupportFragmentManager(), "binding");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation rebuilds the dialog without its constructor arguments; afterwards no fragment
        // tagged binding may remain.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("binding"));
    }
}
