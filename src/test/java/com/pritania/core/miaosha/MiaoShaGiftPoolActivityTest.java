/*
 * Opens the snap-up prize screen for pool 0, part 1, with ads off. It taps the draw button three
 * times and checks the draw count, the chance text and the DrawChangeEvent posts after each tap. A
 * fourth tap must be refused with a toast. The test registers itself on the event bus to count
 * those posts.
 */
package com.pritania.core.miaosha;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pritania.CollectTesting;
import com.pritania.R;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.event.DrawChangeEvent;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The snap-up prize: each draw raises the chance a little less, and with ads off three free draws a day. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaGiftPoolActivityTest {
    /**
     * Counts DrawChangeEvent posts that reach this test through the bus.
     */
    private int changes;

    @Subscribe
    public void onDrawChange(DrawChangeEvent event) {
        changes++;
    }

    @Test
    public void drawsRaiseTheChanceUntilTheFreeOnesAreUsed() {
        CollectTesting.login("miaosha-test");
        AdConfig.OPEN_AD = false;
        // The registration comes before the screen is built, so posts from the first draw are
        // counted too.
        EventBusHelper.register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiaoShaGiftPoolActivity.class)
                .putExtra(MiaoShaGiftPoolActivity.KEY_MAIN_POSITION, 0).putExtra(MiaoShaGiftPoolActivity.KEY_DIVIDE_POSITION, 1);
        MiaoShaGiftPoolActivity activity = Robolectric.buildActivity(MiaoShaGiftPoolActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_gift_pool_name);
        TextView taken = activity.findViewById(R.id.tv_gift_pool_take_num);
        TextView chance = activity.findViewById(R.id.tv_gift_pool_draw_probability);
        // The pool's name comes from the server, so the check waits until it is shown before
        // reading the counters.
        CollectTesting.await(() -> "星海物语限定皮肤".equals(name.getText().toString()));
        assertEquals("0次", taken.getText().toString());
        assertEquals("0.00%", chance.getText().toString());

        double expected = 0;
        for (int draw = 1; draw <= 3; draw++) {
            CollectTesting.tap(activity.findViewById(R.id.tv_gift_confirm));
            String count = draw + "次";
            CollectTesting.await(() -> count.equals(taken.getText().toString()));
            // Each draw adds 100/(100+n) percent. Draw 1 adds 0.990, giving "0.99%". Draw 2 adds
            // 0.980, giving "1.97%". Draw 3 adds 0.971, giving "2.94%". So each draw adds a little
            // less than the one before.
            expected += 100.0 / (100 + draw);
            assertEquals(String.format("%.2f%%", expected), chance.getText().toString());
        }
        // With ads off, the three draws use up all the free times for the day.
        assertEquals(0, SpMiaoSha.getTimes());
        assertEquals(3, changes);

        CollectTesting.tap(activity.findViewById(R.id.tv_gift_confirm));
        assertEquals("提升机会用完了，明天再来哦", ShadowToast.getTextOfLatestToast());
        // A refused draw leaves the count at 3.
        assertEquals("3次", taken.getText().toString());
        EventBusHelper.unregister(this);
    }
}
