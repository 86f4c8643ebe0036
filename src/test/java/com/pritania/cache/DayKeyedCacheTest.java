/*
 * Checks that caches keyed by the current day start again once Robolectric's system clock moves on
 * a day, while totals kept across days stay. Instrumenting the package makes the caches read the
 * shadowed clock, so advanceBy simulates midnight passing.
 */
package com.pritania.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.splash.SpSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Counters kept per day start again the next day; what is kept across days stays. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.cache") // so the caches read Robolectric's clock
public class DayKeyedCacheTest {

    @Test
    public void clockInTimesResetNextDayButDaysStay() {
        for (int i = 0; i < 12; i++) SpClockIn.addTimes();
        SpClockIn.addDays();
        SpSplash.saveOpenSplashTime();
        assertEquals(12, SpClockIn.getTimes());
        assertFalse(SpSplash.isFirstToday());

        // After one day the count of twelve reads 0, the day count stays 1, and the splash counts
        // as not yet opened today.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));

        assertEquals(0, SpClockIn.getTimes());
        assertEquals(1, SpClockIn.getDays());
        assertTrue(SpSplash.isFirstToday());
    }
}
