/*
 * Drives the clock-in tab in a Robolectric host. The first test walks a full cycle with ads off:
 * picking a skin in the carousel, the daily video count, the tenth day leading to the level
 * screen, and restarting. The second test checks that a reward video finishing after the tab was
 * removed still counts. Progress is read from SpClockIn, whose counters the first test also raises
 * directly to skip repeated taps.
 */
package com.pritania.core.clock_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.CollectTesting;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.core.level.UserLevelActivity;
import com.pritania.dialog.FreeDialog;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The clock-in tab: a skin is chosen, twelve videos make a day, the tenth day leads to the level screen. */
@RunWith(RobolectricTestRunner.class)
public class ClockInFragmentTest {

    @Test
    public void chosenSkinTakesTwelveVideosADayAndTenDays() {
        CollectTesting.login("clock-in-test");
        AdConfig.OPEN_AD = false;
        ClockInFragment page = (ClockInFragment) com.pritania.core.main.ClockInFragmentCreator.INSTANCE.invoke();
        FragmentActivity activity = CollectTesting.host(page);
        RecyclerView carousel = activity.findViewById(R.id.crv_product);
        // Waits until the adapter holds four skins, then lets layout settle before measuring
        // children.
        CollectTesting.await(() -> ((ClockInAdapter) carousel.getAdapter()).getData().size() == 4);
        CollectTesting.idle(1);

        // the user brings the first skin to the middle of the carousel and takes it
        View first = null;
        // Among the children on screen, looks for one whose layout position is a multiple of 4, a
        // copy of the first of the four skins; the last such child wins.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View child = carousel.getChildAt(i);
            if (carousel.getChildLayoutPosition(child) % 4 == 0) first = child;
        }
        // Scrolls by the distance from that child's centre to the carousel's centre. For example,
        // a child spanning 600 to 900 in a list 1000 wide gives 750 - 500 = 250.
        carousel.scrollBy((first.getLeft() + first.getRight()) / 2 - carousel.getWidth() / 2, 0);
        CollectTesting.tap(activity.findViewById(R.id.iv_get_it_now));
        assertEquals("花语精灵", ((TextView) activity.findViewById(R.id.tv_skin_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_clock_in_ing).getVisibility());

        View watch = activity.findViewById(R.id.rl_watch_video);
        // The first tap on watch counts one video, since ads are off.
        CollectTesting.tap(watch);
        assertEquals(1, SpClockIn.getTimes());
        // Ten more videos added directly bring the count to 11, so the next tap is the twelfth.
        // That completes the day: times 12, days 1, shown as 1/10.
        for (int i = 1; i < 11; i++) SpClockIn.addTimes();
        CollectTesting.tap(watch);
        assertEquals(12, SpClockIn.getTimes());
        assertEquals(1, SpClockIn.getDays());
        assertEquals("1/10", ((TextView) activity.findViewById(R.id.tv_clock_in_days)).getText().toString());
        // A thirteenth tap is refused with the day-complete toast and leaves the day count at 1.
        CollectTesting.tap(watch);
        assertEquals("今日打卡已完成，明天再来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SpClockIn.getDays());

        // Nine more days bring the count to 10. The next tap opens the level_warn dialog, and
        // confirming it starts UserLevelActivity.
        for (int i = 1; i < 10; i++) SpClockIn.addDays();
        CollectTesting.tap(watch);
        FreeDialog warn = (FreeDialog) activity.getSupportFragmentManager().findFragmentByTag("level_warn");
        assertNotNull(warn);
        CollectTesting.tap(warn.getView().findViewById(R.id.tv_confirm));
        assertEquals(UserLevelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Confirming a restart clears the chosen skin and the days, and the skin list shows again.
        CollectTesting.tap(activity.findViewById(R.id.tv_restart));
        FreeDialog change = (FreeDialog) activity.getSupportFragmentManager().findFragmentByTag("clock_in_change_skin");
        CollectTesting.tap(change.getView().findViewById(R.id.tv_confirm));
        assertFalse(SpClockIn.checkChooseSkin());
        assertEquals(0, SpClockIn.getDays());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_clock_in_list).getVisibility());
    }

    /** The user leaves the tab while the reward video plays: the video still counts, and nothing breaks. */
    @Test
    public void aVideoEndingAfterTheTabIsGoneStillCounts() {
        CollectTesting.login("clock-in-left");
        // Ads are on here, so the tap goes through AdManage's reward video instead of counting at
        // once.
        AdConfig.OPEN_AD = true;
        FragmentActivity activity = CollectTesting.host(com.pritania.core.main.ClockInFragmentCreator.INSTANCE.invoke());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        AdManage.getInstance().init(activity.getApplication());
        AdManage.getInstance().initAutoAd(activity);
        CollectTesting.pause();
        activity.findViewById(R.id.rl_watch_video).performClick();
        // The tab is removed synchronously while the video is still running.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The video then finishes, and it must still add its one count with no screen left to
        // update.
        CollectTesting.idle(20);
        assertEquals(1, SpClockIn.getTimes());
    }
}
