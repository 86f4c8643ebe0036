/*
 * Builds NewExchangeActivity through its full lifecycle and checks the text of its title view.
 */
package com.pritania.core.zero_bidding.exchange;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exchange list page opens under its title. */
@RunWith(RobolectricTestRunner.class)
public class NewExchangeActivityTest {

    @Test
    public void opensUnderItsTitle() {
        // setup() runs create, start and resume, so the title is set by the time it is read.
        NewExchangeActivity activity = Robolectric.buildActivity(NewExchangeActivity.class).setup().get();
        assertEquals("兑换列表", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
    }
}
