/*
 * Builds VestSignInDialog over CheckLoadingAty after setting SpVest's counters for a saved user,
 * then reads the dialog's texts and taps its open button. The listener only records each onConfirm
 * call, so the test itself writes what a confirm stores (today's sign, one more day, the taken
 * prize) before reopening the dialog. The second test checks that counters written under one user
 * id leave a user saved afterwards at the opening state.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritania.R;
import com.pritania.activity.CheckLoadingAty;
import com.pritania.cache.SpVest;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The vest build's offline sign-in, drawn from SpVest: sign today, then claim the seventh day once. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener")
public class VestSignInDialogTest {

    /**
     * Each onConfirm argument is appended here; the tests check only how many calls arrived.
     */
    private final List<Integer> confirmed = new ArrayList<>();

    /**
     * Adds a new dialog under the tag "vest" and gives it one second of main-looper time so its
     * views are bound before they are read.
     */
    private VestSignInDialog open(FragmentActivity activity) {
        VestSignInDialog dialog = new VestSignInDialog();
        dialog.setListener(new VestSignInDialog.Listener() {
            @Override
            public void onConfirm(int from) {
                confirmed.add(from);
            }

            @Override
            public void onCancel() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "vest").commitAllowingStateLoss();
        idle(1);
        return dialog;
    }

    private static String text(VestSignInDialog dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void theSeventhDayIsSignedThenClaimedOnce() {
        SpUser.saveUserInfo(new UserInfoEntity("10002", "u2", "2026-12-14", "小红", "", "", LoginPlatform.Tourist));
        // Six calls leave the user at six signed days, so the dialog is expected to mark day six
        // as done and day seven as selected.
        for (int i = 0; i < 6; i++) SpVest.addMaxSignIn();
        FragmentActivity activity = Robolectric.buildActivity(CheckLoadingAty.class).setup().get();

        VestSignInDialog dialog = open(activity);
        assertEquals("已签到6天", text(dialog, R.id.tv_sign_desc));
        assertEquals("限时皮肤", text(dialog, R.id.tv_day_desc_show));
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_over_bg_sign6).getVisibility());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_select_bg_sign7).getVisibility());
        // With today not yet signed, the open button reaches the listener once.
        tap(dialog, R.id.tv_sign_open);
        assertEquals(1, confirmed.size());

        // After today's sign and a seventh day are stored, the reopened dialog offers the seventh
        // day's claim, and tapping it reaches the listener a second time.
        SpVest.saveTodaySign(); // what the confirm's listener records
        SpVest.addMaxSignIn();
        dialog = open(activity);
        assertEquals("去领取", text(dialog, R.id.tv_sign_open));
        tap(dialog, R.id.tv_sign_open);
        assertEquals(2, confirmed.size());

        // Once the seven-day prize is stored as taken, the open button shows a toast instead of
        // calling the listener, so the count stays at two and the dialog stays up.
        SpVest.saveSevenDayPrizeGet();
        dialog = open(activity);
        assertEquals("7日福利已经全部领取", text(dialog, R.id.tv_sign_desc));
        tap(dialog, R.id.tv_sign_open);
        assertEquals("今天已经签到了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, confirmed.size());
        assertTrue(showing(activity, "vest"));
    }

    /** The sign-in is the logged-in user's own: another account in the same process starts unsigned. */
    @Test
    public void anotherUserStartsUnsigned() {
        SpUser.saveUserInfo(new UserInfoEntity("10003", "u3", "2026-12-14", "小明", "", "", LoginPlatform.Tourist));
        for (int i = 0; i < 6; i++) SpVest.addMaxSignIn();
        SpVest.saveTodaySign();
        // Saving a second user after signing under the first is the only change, so the dialog
        // built next must show the opening texts.
        SpUser.saveUserInfo(new UserInfoEntity("10004", "u4", "2026-12-14", "小兰", "", "", LoginPlatform.Tourist));
        FragmentActivity activity = Robolectric.buildActivity(CheckLoadingAty.class).setup().get();

        VestSignInDialog dialog = open(activity);
        assertEquals("开启签到之旅", text(dialog, R.id.tv_sign_desc));
        assertEquals("立即签到", text(dialog, R.id.tv_sign_open));
    }
}
