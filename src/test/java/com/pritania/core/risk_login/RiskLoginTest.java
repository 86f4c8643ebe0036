/*
 * Runs the risk-control login screen under Robolectric against the test server, which is started
 * before each test and closed after it. A wrong account is refused with a toast and no login is
 * stored. The review account then signs in with the ShenHe platform, MainActivity is started and
 * the login screen finishes. The account helper fills both fields and clicks the login row, so
 * each call is one login attempt.
 */
package com.pritania.core.risk_login;

import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.main.MainActivity;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The risk-control login: only the review account signs in (ciphered app/skinAppLogin), any other is refused. */
@RunWith(RobolectricTestRunner.class)
public class RiskLoginTest {

    @Before
    public void server() {
        ChatHomeSupport.server();
    }

    /**
     * The pause keeps consecutive attempts apart in time before the click, so the second attempt
     * in the test is not made straight after the first.
     */
    private static void account(RiskLoginActivity login, String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Thread.sleep(600);
        login.findViewById(R.id.rl_account_login).performClick();
    }

    @After
    public void close() {
        ChatHomeSupport.close();
    }

    @Test
    public void onlyTheReviewAccountSignsIn() throws InterruptedException {
        RiskLoginActivity login = ChatHomeSupport.open(RiskLoginActivity.class, null).get();
        // The account icon and the agreement box are set once before any attempt, and they stay
        // set for both logins that follow.
        login.findViewById(R.id.iv_account).performClick();
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);

        account(login, "someone", "secret");
        assertEquals("账号或密码错误，请重试", ShadowToast.getTextOfLatestToast());
        // A refused attempt must leave no stored login, or the later wait on checkLogin would pass
        // before the review account signs in.
        assertFalse(SpUser.checkLogin());

        account(login, "TEST_ACCOUNT_PLACEHOLDER", "TEST_ACCOUNT_PLACEHOLDER");
        // The accepted login completes through the server, so the stored state is waited on
        // instead of asserted straight after the click.
        waitFor(SpUser::checkLogin);
        assertEquals(LoginPlatform.ShenHe, SpUser.getUserInfo().getLoginPlatform());
        // getNextStartedActivity returns the intent the login screen started on success, and its
        // component must be MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
