package com.pritania.core.login;

import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.cache.token.SpToken;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login that the welfare list and the card grid open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        ChatHomeSupport.server();
    }

    /** WeChat sign-in (stand-in) then app/appLogin: the user and token are stored and the caller hears of it. */
    @After
    public void close() {
        ChatHomeSupport.close();
    }

    @Test
    public void wechatLoginStoresUserAndCallsBack() {
        AppCompatActivity caller = ChatHomeSupport.open(AppCompatActivity.class, null).get();
        boolean[] loggedIn = {false};
        // The login screen is only started here; it is built from the intent the caller sent.
        LoginActivity.start(caller, () -> loggedIn[0] = true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LoginActivity login = ChatHomeSupport.open(LoginActivity.class, intent).get();

        // the agreement is not ticked: the disclaimer comes first, agreeing goes on with the login
        login.findViewById(R.id.rl_wx_login).performClick();
        // With the agreement not ticked, the tap opens the disclaimer rather than signing in.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment disclaimer = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("login_disclaimer");
        disclaimer.requireView().findViewById(R.id.tv_agree).performClick();

        waitFor(() -> loggedIn[0]);
        assertTrue(SpUser.checkLogin());
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
        assertFalse(TextUtils.isEmpty(SpToken.getToken()));
        // The login screen closes once the login is done.
        assertTrue(login.isFinishing());
    }

    /** 隐私政策 opens the channel's policy page, on the site of the user agreement (用户协议). */
    @Test
    public void privacyPolicyOpensTheChannelsPage() {
        LoginActivity login = ChatHomeSupport.open(LoginActivity.class, null).get();
        login.findViewById(R.id.tv_user_rule).performClick();
        // Each link starts the page screen with its address in KEY_URL.
        String agreement = shadowOf(login).getNextStartedActivity().getStringExtra(H5Activity.KEY_URL);
        login.findViewById(R.id.tv_privacy_policy_rule).performClick();
        String policy = shadowOf(login).getNextStartedActivity().getStringExtra(H5Activity.KEY_URL);
        // Same host, different pages.
        assertEquals(Uri.parse(agreement).getHost(), Uri.parse(policy).getHost());
        assertFalse(agreement.equals(policy));
    }
}
