/*
 * Logs a user in on StandInServer before each test, then adds coins through ScoreModel and spends
 * them twice, polling for each callback. The second spend asks for more than the balance left and
 * is expected to end in a toast, with no callback and no change to SpScore.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.enums.LoginPlatform;

import com.pritania.entity.ScoreBean;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.BaseHttpConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Coins added and spent through ScoreModel reach the server and the stored balance; spending more than held is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScoreModelTest {

    @Before
    public void login() {
        BaseHttpConfig.MINI_APP_URL = StandInServer.start();
        ChatHomeSupport.login("score-model-test", LoginPlatform.Tourist);
    }

    @Test
    public void addedCoinsCanBeSpentOnceOnly() {
        double start = SpScore.getScore();
        AtomicReference<ScoreBean> added = new AtomicReference<>();
        ScoreModel.getInstance().addScore(RuntimeEnvironment.getApplication(), ScoreModel.ID_ADD_SCORE_4, "200",
                ScoreModel.TYPE_SCORE_1, added::set);
        await(() -> added.get() != null);
        assertEquals(200, added.get().getRewardScore(), 0);
        assertEquals(start + 200, SpScore.getScore(), 0);

        AtomicReference<ScoreBean> spent = new AtomicReference<>();
        // Spending start + 150 after adding 200 leaves 200 − 150 = 50, whatever the starting
        // balance was.
        ScoreModel.getInstance().consumeScore(null, "1", String.valueOf(start + 150), spent::set);
        await(() -> spent.get() != null);
        assertEquals(50, SpScore.getScore(), 0);

        AtomicReference<ScoreBean> refused = new AtomicReference<>();
        // 150 is more than the 50 held, so the callback must never run and only the toast shows
        // the refusal.
        ScoreModel.getInstance().consumeScore(null, "1", "150", refused::set);
        await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(refused.get());
        assertEquals(50, SpScore.getScore(), 0);
    }

    /**
     * Polls up to 200 rounds of 25 ms, about five seconds, idling the main looper each round so
     * replies delivered there can run; it fails with "no reply" if the condition never holds.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("no reply");
    }
}
