/*
 * Tests the card-collect tab as a logged-in user with ads off, so each task pays without a video.
 * Before each test, the tab is hosted in an activity, the test waits for four products to load,
 * and the first product is chosen. The first test walks the sign-in, share and video tasks: each
 * pays one piece once a day, and giving up drops the card. The second test caps charging and the
 * lucky bag at five a day. It counts the TipDialog fragments that are shown to tell the pieces
 * paid from the coins won.
 */
package com.pritania.core.card_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.CollectTesting;
import com.pritania.R;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.SignInManager;
import com.pritania.core.main.CardCollectFragmentCreator;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.TipDialog;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The card-collect tab: a product is chosen, its nine pieces are gathered by the daily tasks, charging and the lucky bag. */
@RunWith(RobolectricTestRunner.class)
public class CardCollectFragmentTest {
    private FragmentActivity activity;

    /**
     * The product list loads asynchronously, so the test waits for all four items and idles one
     * second to bind the view holders before tapping position 0.
     */
    @Before
    public void chooseProduct() {
        CollectTesting.login("card-collect-test");
        AdConfig.OPEN_AD = false;
        activity = CollectTesting.host((Fragment) CardCollectFragmentCreator.INSTANCE.invoke());
        RecyclerView products = activity.findViewById(R.id.recyclerView);
        CollectTesting.await(() -> products.getAdapter().getItemCount() == 4);
        CollectTesting.idle(1);
        CollectTesting.tap(products.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * Reads the text of a piece or label TextView by id.
     */
    private String piece(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyTasksPayTheirPiecesOnceAndGivingUpDropsTheCard() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_main).getVisibility());
        assertEquals("集齐一套可兑换精灵乐园限定皮肤", piece(R.id.tv_tip));
        // A new card starts with four pieces, which later counts build on.
        assertEquals("4/4", piece(R.id.tv_logo_3));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("card"));

        // not signed in today: the sign-in opens
        CollectTesting.tap(activity.findViewById(R.id.ll_sign));
        CollectTesting.await(() -> activity.getSupportFragmentManager().findFragmentByTag("sign_in") instanceof SignInDialog);
        assertEquals("0/4", piece(R.id.tv_logo_8));
        // Signing in directly makes the next tap on the sign task pay its piece instead of opening
        // the dialog.
        SignInManager.getInstance().signIn(activity);
        CollectTesting.tap(activity.findViewById(R.id.ll_sign));
        assertEquals("1/4", piece(R.id.tv_logo_8));
        // A second tap on the same day shows the already-claimed toast and leaves the count at
        // 1/4.
        CollectTesting.tap(activity.findViewById(R.id.ll_sign));
        assertEquals("已领取，明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals("1/4", piece(R.id.tv_logo_8));

        // The first share tap pays nothing and the second pays the piece.
        CollectTesting.tap(activity.findViewById(R.id.ll_share));
        assertEquals("0/4", piece(R.id.tv_logo_1));
        CollectTesting.tap(activity.findViewById(R.id.ll_share));
        assertEquals("1/4", piece(R.id.tv_logo_1));

        // The first two video taps only advance the title's counter to 2/2; the third pays the
        // piece.
        CollectTesting.tap(activity.findViewById(R.id.ll_video));
        CollectTesting.tap(activity.findViewById(R.id.ll_video));
        assertEquals("看视频（2/2）", piece(R.id.tv_title_video));
        assertEquals("0/4", piece(R.id.tv_logo_7));
        CollectTesting.tap(activity.findViewById(R.id.ll_video));
        assertEquals("1/4", piece(R.id.tv_logo_7));
        // Seven pieces: the four from the start plus one each from sign-in, share and video.
        assertEquals(7, UserInfo.getCard().getCount());

        // Finishing asks for confirmation in a dialog; confirming clears the stored card and shows
        // the product list again.
        CollectTesting.tap(activity.findViewById(R.id.tv_finish));
        CardCancelDialog cancel = (CardCancelDialog) activity.getSupportFragmentManager().findFragmentByTag("card_cancel");
        CollectTesting.tap(cancel.getView().findViewById(R.id.tv_confirm));
        assertNull(UserInfo.getCard());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void withAdsOffChargingAndTheLuckyBagPayFiveTimesADay() {
        // Five taps pay; the sixth is refused with a toast, so the stored charging count stays at
        // 5 and five notices appear.
        for (int i = 0; i < 5; i++) CollectTesting.tap(activity.findViewById(R.id.iv_charge_power));
        CollectTesting.tap(activity.findViewById(R.id.iv_charge_power));
        assertEquals("您今天已经充电很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(5, SpCardCollectTimes.getChargingTimes());
        CollectTesting.await(() -> tips() == 5);

        // Each of the six draws opens the bag dialog and confirms it; the sixth is refused in the
        // same way as charging.
        for (int i = 0; i < 6; i++) {
            CollectTesting.tap(activity.findViewById(R.id.iv_lucky_bag));
            BaoXiangDialog bag = (BaoXiangDialog) activity.getSupportFragmentManager().findFragmentByTag("bx");
            CollectTesting.tap(bag.getView().findViewById(R.id.tv_confirm));
        }
        assertEquals("您今天已经抽很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(5, SpCardCollectTimes.getWaKuangTimes());
        // each draw paid a piece (4 held from the first gift) or coins
        CollectTesting.await(() -> UserInfo.getCard().getCount() - 4 + tips() - 5 == 5);
    }

    /** The reward notices shown: progress charged or coins won. */
    private int tips() {
        // Counts only the TipDialog fragments currently attached to the activity's fragment
        // manager.
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TipDialog) n++;
        return n;
    }
}
