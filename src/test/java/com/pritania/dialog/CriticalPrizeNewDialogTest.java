/*
 * Shows CriticalPrizeNewDialog for a GetHitBean built from JSON with an invite count and a
 * countdown. The listener's argument is recorded in confirmed. With zero invites, ten watched
 * videos turn the watch button into a claim, and returning from the video pays out. With three
 * invites the claim shows at once, and the dialog closes itself unclaimed when the countdown runs
 * out.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The critical-hit prize: ten reward videos or three invites unlock it, and then it is open only until its countdown ends. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener")
public class CriticalPrizeNewDialogTest {

    /**
     * Holds the count passed to the listener; it stays null until the dialog confirms.
     */
    private final Integer[] confirmed = new Integer[1];

    private CriticalPrizeNewDialog open(FragmentActivity activity, int invites, long countDown) {
        GetHitBean hit = new Gson().fromJson("{\"id\":7,\"count\":" + invites + ",\"countDown\":" + countDown + "}", GetHitBean.class);
        CriticalPrizeNewDialog dialog = new CriticalPrizeNewDialog(hit, new ScoreBean(100, 600));
        dialog.setListener(count -> confirmed[0] = count);
        // The dialog is added by tag "critical" so that showing() can find it.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "critical").commitAllowingStateLoss();
        idle(1);
        return dialog;
    }

    @Test
    public void tenWatchedVideosUnlockThePrize() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("critical-videos");
        DialogTests.startAds(activity);
        // Zero invites and a one-hour countdown, so only the video path can unlock the prize
        // within the test.
        CriticalPrizeNewDialog dialog = open(activity, 0, 3600_000);
        TextView watch = dialog.getDialog().findViewById(R.id.tv_watch_video);
        assertEquals("看视频（0/10）", watch.getText().toString());
        // Watches 1 to 9 each raise the counter by one and leave the button as a watch button.
        for (int i = 1; i < 10; i++) {
            tap(dialog, R.id.fl_watch_video);
            idle(20);
            assertEquals("看视频（" + i + "/10）", watch.getText().toString());
        }
        // The tenth watch turns the button into a claim, but the listener has not been called yet.
        tap(dialog, R.id.fl_watch_video);
        idle(20);
        assertEquals("领取奖励", watch.getText().toString());
        assertNull(confirmed[0]);

        // Pausing and resuming the screen plays the return from the video, and only then does the
        // listener fire and the dialog close.
        DialogTests.screen.pause().resume(); // back from the video
        idle(1);
        assertEquals(Integer.valueOf(5), confirmed[0]);
        assertFalse(showing(activity, "critical"));
    }

    @Test
    public void threeInvitesOpenThePrizeUntilTheCountdownEnds() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("critical-invites");
        // 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, which the label shows as 01:02:05.
        CriticalPrizeNewDialog dialog = open(activity, 3, 3_725_000);
        TextView invite = dialog.getDialog().findViewById(R.id.tv_invite);
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.fl_watch_video).getVisibility());
        assertEquals("领取奖励", ((TextView) dialog.getDialog().findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("01:02:05后失去兑换机会", invite.getText().toString());

        // After 3720 of the 3725 seconds, 5 remain. The label shows 05 or 04 depending on where
        // the tick falls, and the dialog is still open.
        idle(3_720);
        assertTrue(showing(activity, "critical"));
        assertTrue(invite.getText().toString().matches("00:00:0[45]后失去兑换机会"));
        // Six more seconds pass the end, so the dialog closes without calling the listener.
        idle(6);
        assertFalse(showing(activity, "critical"));
        assertNull(confirmed[0]);
    }
}
