/*
 * Checks that the wish screen refuses an empty wish with a toast. It also checks that a filled
 * wish is submitted only after the reward video plays, after which the screen finishes with a
 * success toast. Each test logs a tourist in against the test server, and the server is closed and
 * ads reset afterwards.
 */
package com.pritania.core.wish_list;

import static com.pritania.core.ChatHomeSupport.idle;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A wish is sent to the server only after the reward video, and an empty wish is not sent. */
@RunWith(RobolectricTestRunner.class)
public class EditWishTest {

    @Before
    public void login() {
        ChatHomeSupport.server();
        ChatHomeSupport.login("wish", LoginPlatform.Tourist);
    }

    @After
    public void ads() {
        ChatHomeSupport.close();
        AdConfig.OPEN_AD = false;
    }

    @Test
    public void wishIsAddedAfterTheVideo() throws InterruptedException {
        EditWishActivity activity = ChatHomeSupport.open(EditWishActivity.class, null).get();
        // Ads are set up on this activity so that the submit can play the reward video.
        ChatHomeSupport.ads(activity);
        activity.findViewById(R.id.tv_submit).performClick();
        // An empty field is refused at once with a toast.
        assertEquals("请输入您的心愿", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("  想要星海舰长  ");
        Thread.sleep(600); // the button drops a second tap within 500 ms
        activity.findViewById(R.id.tv_submit).performClick();
        // Straight after the click the screen is still open, because the video comes before the
        // wish is sent.
        assertFalse(activity.isFinishing());
        // Idling lets the video run to its end. Only then is the wish sent and the screen closed.
        idle(20);
        waitFor(activity::isFinishing);
        assertEquals("心愿提交成功", ShadowToast.getTextOfLatestToast());
    }
}
