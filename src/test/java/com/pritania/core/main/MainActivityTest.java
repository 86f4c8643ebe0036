/*
 * Builds MainActivity with Robolectric controllers against a server started before each test. It
 * reads each tab's icon as the resource its drawable was created from. Every controller is
 * recorded in opened and taken down after the test, so no screen keeps receiving event-bus posts
 * during a later test. One test covers tab taps and SwitchPageEvent. The other covers the compose
 * tab's red point, which is cleared on resume once the server reports no records.
 */
package com.pritania.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.event.SwitchPageEvent;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The main screen's tabs: a picked tab shows its page and its selected icon, SwitchPageEvent picks one; the red point. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for each test, so this list holds only the screens of the
     * current test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are closed after each test, so none stays registered for the next test's events. */
    @After
    public void closeScreens() {
        // The controllers are taken down in lifecycle order: pause, stop, then destroy.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        // The controller is recorded before setup, so it is still taken down if setup throws.
        opened.add(screen);
        return screen.setup().get();
    }


    @Before
    public void server() {
        String server = StandInServer.start();
        // The chained assignment points both base URLs at the same server.
        BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL = server;
    }

    @Test
    public void tabsSwapIconsAndSwitchPageEventPicksPage() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        // Idling runs the work the screen posted during setup, so the tabs' custom views and icons
        // are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's own views: the pages hold views of the same ids.
        TabLayout tabs = main.mTabLayout;
        ViewPager2 pager = main.mViewPager;
        // Tab 0 starts selected, and its icon is the one named "four": icon names do not follow
        // tab positions.
        assertEquals(R.mipmap.ic_tab_four_select, icon(tabs, 0));
        assertEquals(R.mipmap.ic_tab_one_unselect, icon(tabs, 1));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_tab_one_select, icon(tabs, 1));
        assertEquals(R.mipmap.ic_tab_four_unselect, icon(tabs, 0));

        EventBusHelper.post(new SwitchPageEvent(3));
        // The event goes out through the bus, and idling lets the screen's handler switch the
        // pager.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(R.mipmap.ic_tab_one_unselect, icon(tabs, 1));
    }

    /** With no compose record under either status, the resume clears the compose tab's red point, before any tab change. */
    @Test
    public void resumeClearsRedPointWithoutRecords() throws InterruptedException {
        // The flag is set before create, so the red icon is in place after create alone, before
        // resume can clear it.
        SpCardCompose.setHaveRecordList(true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        opened.add(screen);
        MainActivity main = screen.create().get();
        assertEquals(R.mipmap.ic_tab_three_unselect_red, icon(main.mTabLayout, 3));
        screen.start().resume();

        // The loop polls up to 200 times with 20 ms of real sleep each, about 4 s, for the
        // server's reply to come back and clear the flag.
        for (int i = 0; i < 200 && SpCardCompose.getHaveRecordList(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SpCardCompose.getHaveRecordList());
        assertEquals(R.mipmap.ic_tab_three_unselect, icon(main.mTabLayout, 3));
        // After the red point is cleared, selecting the tab shows the plain selected icon.
        main.switchPage(3);
        assertEquals(R.mipmap.ic_tab_three_select, icon(main.mTabLayout, 3));
    }

    private static int icon(TabLayout tabs, int position) {
        ImageView image = tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
