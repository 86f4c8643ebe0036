package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritania.CollectTesting;
import com.pritania.R;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spin game: a stop in line with the start pays coins, and there are five spins a day. (Under
 * Robolectric the endless spin runs only to the end of its turns, so every stop here is in line.)
 */
@RunWith(RobolectricTestRunner.class)
public class RotateTurkeyFragmentTest {

    @Test
    public void aStopInLinePaysCoinsAndFiveSpinsADay() {
        CollectTesting.login("turkey-test");
        FragmentActivity activity = CollectTesting.host(new RotateTurkeyFragment());
        TextView left = activity.findViewById(R.id.tv_game_bird_num);
        TextView start = activity.findViewById(R.id.btn_game_bird_start);
        // A fresh login starts with five spins for the day.
        assertEquals("今天剩余次数5次", left.getText().toString());
        double coins = SpScore.getScore();

        CollectTesting.tap(start);
        assertEquals("停止", start.getText().toString());
        // The count drops when the spin starts, not when it stops.
        assertEquals("今天剩余次数4次", left.getText().toString());
        CollectTesting.tap(start);
        // A payout shows the "loop_critical" fragment, so the test waits for it before checking
        // the coins.
        CollectTesting.await(() -> activity.getSupportFragmentManager().findFragmentByTag("loop_critical") != null);
        assertTrue(SpScore.getScore() > coins);
        assertEquals("开始", start.getText().toString());

        // Each spin from 2 to 5 is one start tap and one stop tap, which uses up the count.
        for (int spin = 2; spin <= 5; spin++) {
            CollectTesting.tap(start);
            CollectTesting.tap(start);
        }
        assertEquals("今天剩余次数0次", left.getText().toString());
        // With no spins left, a tap does not start a spin. The "free" fragment shows the notice
        // instead.
        CollectTesting.tap(start);
        assertEquals("开始", start.getText().toString());
        assertEquals("今天剩余游戏次数为0，明天再来哦~", ((TextView) activity.getSupportFragmentManager()
                .findFragmentByTag("free").getView().findViewById(R.id.tv_content_0)).getText().toString());
    }
}
