package com.pritania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The sign-in dialog counts videos toward today's sign-in and toward a make-up apart; the counts,
 * the signed day and the lit ball hold for the day only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.common") // so the managers read Robolectric's clock
public class SignInManagerTest {

    @Test
    public void videoCountsAndSignedStateAreKeptPerDay() {
        SignInManager sign = SignInManager.getInstance();
        for (int i = 0; i < 3; i++) sign.addSignInVideosTimes();
        sign.addSupSignInVideosTimes();
        sign.addSupSignInVideosTimes();
        // Every call passes null for the context, and they are expected to work without one.
        assertFalse(sign.isSignIn(null));
        sign.signIn(null);
        // Ball 6 is lit with status 1. Ball 5 is left alone to show that an unset ball reads 0.
        BallManager.getInstance().saveBallStatus(6, 1);

        assertEquals(3, sign.getSignInVideosTimes());
        assertEquals(2, sign.getSupSignInVideosTimes());
        assertTrue(sign.isSignIn(null));
        assertEquals(1, BallManager.getInstance().getBallStatus(6));
        assertEquals(0, BallManager.getInstance().getBallStatus(5));

        // A day later, both video counts, the signed day and the lit ball all read as unset.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));

        assertEquals(0, sign.getSignInVideosTimes());
        assertEquals(0, sign.getSupSignInVideosTimes());
        assertFalse(sign.isSignIn(null));
        assertEquals(0, BallManager.getInstance().getBallStatus(6));
    }
}
