/*
 * Logs a user in on StandInServer, opens the sign-in dialog through DialogUtil and taps its
 * confirm button, reading the server's sign-in state back through SignInModel between steps. The
 * first test watches a real reward video and checks the coins, the reward dialog, the video
 * counter and the ball state. The second turns ads off and counts the taps each day needs.
 * DialogTests.daysPass moves both the app's clock and the server's record, so each later call sees
 * a later day.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.await;
import static com.pritania.dialog.DialogTests.dialog;
import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.entity.SignDataBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import java.util.concurrent.atomic.AtomicReference;

/** The seven-day sign-in as the card-collect page opens it: a reward video per tap, then the server signs the day. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pritania.listener", "com.pritania.common"}) // they read Robolectric's clock
public class SignInDialogTest {

    @Test
    public void aWatchedVideoSignsTheFirstDay() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("sign-in-first-day");
        DialogTests.startAds(activity);
        // The balance is read first so the later check is a difference: the first day must add
        // exactly 288 coins.
        double coins = SpScore.getScore();

        DialogUtil.showSingInDialog(activity);
        await(() -> showing(activity, "sign_in"));
        tap(dialog(activity, "sign_in"), R.id.rl_sign_in_confirm);
        // Twenty seconds of main-looper time pass so the video step can end before the test waits
        // for the toast.
        idle(20);
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(showing(activity, "sign_in"));
        assertEquals(coins + 288, SpScore.getScore(), 0); // the day's coins, shown in the reward dialog
        assertTrue(showing(activity, "loop_critical"));
        assertEquals(1, SignInManager.getInstance().getSignInVideosTimes());
        assertTrue(SignInManager.getInstance().isSignIn(activity));
        assertEquals(1, BallManager.getInstance().getBallStatus(6));
        SignDataBean state = signs(activity);
        assertEquals(1, state.getSign());
        assertTrue(state.getTodaySign());
    }

    @Test
    public void laterDaysNeedMoreVideosAndAMissedDayIsMadeUp() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("sign-in-rules");
        AdConfig.OPEN_AD = false; // each tap counts as one video
        // Days one to four each take a single tap, and the fifth takes ten, as the assertion after
        // the loop expects; each round moves the clocks on by one day.
        for (int day = 1; day <= 4; day++) {
            assertEquals(1, tapsToSign(activity, day - 1));
            DialogTests.daysPass(1);
        }
        assertEquals(10, tapsToSign(activity, 4));

        // Two days pass after the fifth sign-in, leaving one day unsigned, so the server is
        // expected to offer a make-up sign-in.
        DialogTests.daysPass(2); // a day is missed
        SignDataBean missed = signs(activity);
        assertTrue(missed.getSupSign());
        DialogUtil.showSingInDialog(activity);
        await(() -> showing(activity, "sign_in"));
        // Taps one to eleven only raise the make-up video counter, checked against i after each
        // one; the twelfth tap, below the loop, is the one after which the server signs the missed
        // day.
        for (int i = 1; i < 12; i++) {
            tap(dialog(activity, "sign_in"), R.id.rl_sign_in_confirm);
            assertEquals(i, SignInManager.getInstance().getSupSignInVideosTimes());
            DialogTests.settle();   // the refresh each tap asks for is in before the next
        }
        tap(dialog(activity, "sign_in"), R.id.rl_sign_in_confirm);
        await(() -> "补签成功".equals(ShadowToast.getTextOfLatestToast()));
        // The make-up raises the count from five to six and leaves the normal video counter at
        // zero.
        assertEquals(6, signs(activity).getSign());
        assertEquals(0, SignInManager.getInstance().getSignInVideosTimes());

        // the sign-in opens again on today: the sixth day's prize waits before the seventh day
        await(() -> showing(activity, "sign_in"));
        // Confirming on this dialog opens MoneyExchangeInfoActivity for the sixth day's prize
        // instead of signing; after closing it, tapsToSign finds that the seventh day takes twenty
        // taps.
        tap(dialog(activity, "sign_in"), R.id.rl_sign_in_confirm);
        assertEquals(MoneyExchangeInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(dialog(activity, "sign_in"), R.id.iv_sign_in_close);
        assertEquals(20, tapsToSign(activity, 6));
    }

    /** Opens the sign-in on a day after `signed` signed days and taps until the server has signed it. */
    private static int tapsToSign(FragmentActivity activity, int signed) {
        // The server's count must equal `signed` before the dialog opens, so a wrong day count
        // fails here rather than showing up as a wrong tap total.
        assertEquals(signed, signs(activity).getSign());
        DialogUtil.showSingInDialog(activity);
        await(() -> showing(activity, "sign_in"));
        int taps = 0;
        // The dialog closes once the day is signed, which ends the loop; the cap of thirty taps
        // stops the loop if the dialog never closes.
        while (showing(activity, "sign_in") && taps < 30) {
            tap(dialog(activity, "sign_in"), R.id.rl_sign_in_confirm);
            taps++;
            // settle waits until OkHttp has no running or queued calls, so each tap's request is
            // answered before the next tap.
            DialogTests.settle();
        }
        assertEquals(signed + 1, signs(activity).getSign());
        return taps;
    }

    // Asks SignInModel for the server's sign-in state and blocks in await until the callback
    // stores it; onError stores nothing, so a failed request ends in await's "no reply" error.
    private static SignDataBean signs(FragmentActivity activity) {
        AtomicReference<SignDataBean> state = new AtomicReference<>();
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                state.set(bean);
            }

            @Override
            public void onError() {
            }
        });
        await(() -> state.get() != null);
        return state.get();
    }
}
