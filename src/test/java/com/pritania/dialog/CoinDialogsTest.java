package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.await;
import static com.pritania.dialog.DialogTests.dialog;
import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.showing;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.util.DialogUtil;
import com.pritania.util.ZeroBiddingDialogUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coins paid after a reward video, as the coin counter and zero bidding open them, then the coin animation. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener") // the fast-click guard reads Robolectric's clock
public class CoinDialogsTest {

    @Test
    public void aWatchedVideoPaysCoinsAndTheBalanceCountsUp() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("coin-dialog");
        DialogTests.startAds(activity);
        double before = SpScore.getScore();

        DialogUtil.showGetCoinDialog(activity);
        idle(1);
        tap(dialog(activity, "get_coin"), R.id.rl_confirm);
        idle(20);
        await(() -> showing(activity, "loop_critical"));

        double after = ScoreManager.getInstance().getScore();
        assertTrue(after > before);
        TextView coin = dialog(activity, "loop_critical").getDialog().findViewById(R.id.tv_dialog_coin);
        assertEquals(StringUtil.getNoZeroScoreStr(before), coin.getText().toString());
        // the stacks of coins, then the gold drop, whose frame 39 counts the balance up
        DialogTests.until(() -> String.valueOf((int) after).equals(coin.getText().toString()));
        idle(5); // then the dialog confirms itself
        assertFalse(showing(activity, "loop_critical"));
    }

    @Test
    public void zeroBiddingTipsPayCoinsAfterTheVideo() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("zero-bidding");
        DialogTests.startAds(activity);
        double before = SpScore.getScore();

        ZeroBiddingDialogUtil.showZeroBiddingTipsDialog(activity);
        idle(1);
        tap(dialog(activity, "bidding_tips_dialog"), R.id.tv_confirm);
        idle(20);
        await(() -> showing(activity, "loop_critical"));
        assertTrue(SpScore.getScore() > before);
    }

    @Test
    public void theFreeDialogConfirmRunsTheCallback() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("free-dialog");
        Object[] called = new Object[1];
        DialogUtil.showFreeDialog(activity, "金币不足，赶紧赚金币", "知道了", data -> called[0] = "confirmed");
        idle(1);
        TextView content = dialog(activity, "free").getDialog().findViewById(R.id.tv_content_0);
        assertEquals("金币不足，赶紧赚金币", content.getText().toString());
        tap(dialog(activity, "free"), R.id.tv_confirm);
        assertEquals("confirmed", called[0]);
        assertFalse(showing(activity, "free"));
    }

    /** The user closes the coin dialog with the back key before its stacks of coins are parsed. */
    @Test
    public void closedBeforeItsCoinsShowTheDialogLeavesQuietly() throws InterruptedException {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("coin-dialog-back");
        LoopCriticalNewDialog coins = new LoopCriticalNewDialog(new ScoreBean(250, 1250), "");
        coins.show(activity.getSupportFragmentManager(), "loop_critical");
        activity.getSupportFragmentManager().executePendingTransactions(); // shown: the stacks are parsed on their way
        coins.dismissAllowingStateLoss(); // as the back key closes it
        activity.getSupportFragmentManager().executePendingTransactions();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(dialog(activity, "loop_critical"));
    }

    /** Rebuilt by the system (a rotation), the coin dialog keeps its coins, and the free dialog, whose caller is gone, closes. */
    @Test
    public void aRebuiltDialogKeepsItsCoinsOrCloses() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("rebuilt-dialogs");
        DialogUtil.showFreeDialog(activity, "金币不足，赶紧赚金币", "知道了", null);
        new GetPrizeCoinDialog(120).show(activity.getSupportFragmentManager(), "prize");
        idle(1);
        DialogTests.screen.recreate();
        activity = DialogTests.screen.get();
        idle(2);
        assertNull(dialog(activity, "free"));
        TextView coin = dialog(activity, "prize").getDialog().findViewById(R.id.tv_coin);
        assertEquals("+120", coin.getText().toString());
    }
}
