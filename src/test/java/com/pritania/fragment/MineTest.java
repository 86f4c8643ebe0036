/*
 * Hosts MineFragment through ChatHomeSupport for a logged-in user and drives it by clicks: the
 * name and bind-account views, the music switch with the service it starts, and the first daily
 * task from its start button through its video to its claim. Before each test ChatHomeSupport's
 * server is started and the user logged in; after it the server is closed.
 */
package com.pritania.fragment;

import static com.pritania.core.ChatHomeSupport.host;
import static com.pritania.core.ChatHomeSupport.idle;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.cache.music.SpMusic;
import com.pritania.core.ChatHomeSupport;
import com.pritania.service.BgmService;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine page where a host shows it: the user, the music switch, a daily video task. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void login() {
        ChatHomeSupport.server();
        ChatHomeSupport.login("mine", LoginPlatform.Tourist);
    }

    @After
    public void ads() {
        // OPEN_AD is a static field, so it is put back to false here; a value left true would
        // otherwise carry over into the next test in the same process.
        ChatHomeSupport.close();
        AdConfig.OPEN_AD = false;
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsUserSwitchesMusicAndPaysATask() throws InterruptedException {
        MineFragment mine = host(new MineFragment());
        ChatHomeSupport.ads(mine.requireActivity());
        assertEquals(SpUser.getUserInfo().getName(), text(mine, R.id.tv_mine_name));
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.iv_binding_account).getVisibility());

        // The switch flips whatever state is stored, so the test reads it first and expects the
        // opposite after one click.
        boolean music = SpMusic.isOpenMusic();
        mine.requireView().findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!music, SpMusic.isOpenMusic());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A started service is checked only when music was off before the click, the case in which
        // the test expects BgmService to start.
        if (!music) {
            assertEquals(BgmService.class.getName(), started.getComponent().getClassName());
        }

        assertEquals("去完成", text(mine, R.id.tv_btn_1));
        mine.requireView().findViewById(R.id.cl_task1).performClick();
        // Twenty seconds of main-looper time let the task's video step end, after which the task
        // is expected to read 1/1 and offer its claim.
        idle(20);
        assertEquals("1/1", text(mine, R.id.tv_task_condition1));
        assertEquals("领取", text(mine, R.id.tv_btn_1));

        double before = SpScore.getScore();
        // Sleeps 600 ms of real time so this click lands more than half a second after the
        // previous one.
        Thread.sleep(600);
        mine.requireView().findViewById(R.id.cl_task1).performClick();
        waitFor(() -> "已完成".equals(text(mine, R.id.tv_btn_1)));
        assertTrue(SpScore.getScore() > before);
        Thread.sleep(600);
        // A third click on a claimed task must change neither the button text nor the activity's
        // state.
        mine.requireView().findViewById(R.id.cl_task1).performClick();   // claimed once a day
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已完成", text(mine, R.id.tv_btn_1));
        assertFalse(mine.requireActivity().isFinishing());
    }
}
