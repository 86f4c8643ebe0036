/*
 * Checks that MyApplication.updateScore writes the score stored in SpScore into both registered
 * score views.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a login or a reward stores the score, every page's score view shows it, without trailing zeros. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationScoreTest {

    @Test
    public void updateScoreShowsStoredScoreInEveryRegisteredView() {
        TextView welfare = new TextView(RuntimeEnvironment.getApplication());
        TextView clockIn = new TextView(RuntimeEnvironment.getApplication());
        // Both views are registered before any score is saved, so every update reaches both of
        // them.
        MyApplication.setWelfareScoreTv(welfare);
        MyApplication.setNewUserWelfareScoreTv(clockIn);

        SpScore.saveScore(12000.0);
        MyApplication.updateScore();
        // 12000.0 must show as "12000": neither "12000.0" nor an exponent form such as "1.2E+4".
        assertEquals("12000", welfare.getText().toString());
        assertEquals("12000", clockIn.getText().toString());

        // A fractional score keeps its digits; only the first view is checked here.
        SpScore.saveScore(12.5);
        MyApplication.updateScore();
        assertEquals("12.5", welfare.getText().toString());
    }
}
