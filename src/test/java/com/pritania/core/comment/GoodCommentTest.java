package com.pritania.core.comment;

import static com.pritania.core.ChatHomeSupport.idle;
import static org.robolectric.Shadows.shadowOf;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.main.MainActivity;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The five-star review reward against the stand-in server: the ciphered store check and praise record, and the praise text. */
@RunWith(RobolectricTestRunner.class)
public class GoodCommentTest {

    @Before
    public void login() {
        ChatHomeSupport.server();
        ChatHomeSupport.login("good-comment", LoginPlatform.Tourist);
    }

    @After
    public void ads() {
        ChatHomeSupport.close();
        // Ads are turned off after each test, so a test that turns them on does not pass them to
        // the next.
        AdConfig.OPEN_AD = false;
    }

    /** Listed in the store and never rewarded: the reward is added once; a second claim is refused. */
    @Test
    public void praiseRewardIsAddedOnce() {
        GoodCommentViewModel vm = new GoodCommentViewModel();
        vm.checkStore();
        waitFor(() -> vm.getCheckStoreResult().getValue() != null);
        assertTrue(vm.getCheckStoreResult().getValue());
        vm.hasChatPraiseRecord();
        waitFor(() -> vm.getHasChatPraiseRecordResult().getValue() != null);
        assertEquals(0, vm.getHasChatPraiseRecordResult().getValue().getCount());

        vm.addPraiseRecord();
        waitFor(() -> vm.getAddPraiseRecordResult().getValue() != null);
        assertTrue(vm.getAddPraiseRecordResult().getValue());
        // Cleared, so the wait below sees the second reply and not the first.
        vm.getAddPraiseRecordResult().setValue(null);
        vm.addPraiseRecord();
        waitFor(() -> vm.getAddPraiseRecordResult().getValue() != null);
        // The second claim is refused.
        assertFalse(vm.getAddPraiseRecordResult().getValue());

        vm.hasChatPraiseRecord();
        // There is one record: the refused claim added none.
        waitFor(() -> vm.getHasChatPraiseRecordResult().getValue().getCount() == 1);
    }

    /** The praise text is fetched, copied for the store, and confirming calls back (the store visit starts there). */
    @Test
    public void praiseTextIsCopiedAndConfirmCallsBack() {
        AppCompatActivity host = ChatHomeSupport.open(AppCompatActivity.class, null).get();
        boolean[] confirmed = {false};
        ShowGoodCommentDialog dialog = new ShowGoodCommentDialog();
        // A one-element array, since the lambda cannot assign a local.
        dialog.setNormalCallBack(() -> confirmed[0] = true);
        dialog.show(host.getSupportFragmentManager(), "praise");
        waitFor(() -> dialog.getView() != null
                && !TextUtils.isEmpty(((TextView) dialog.requireView().findViewById(R.id.tv_good_text)).getText()));
        String text = ((TextView) dialog.requireView().findViewById(R.id.tv_good_text)).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text shown is the text on the clipboard.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.requireView().findViewById(R.id.tv_confirm_good_comment).performClick();
        assertTrue(confirmed[0]);
    }

    /** The review through the main screen: back from the store within 5 s earns nothing; after 5 s the reward is added once. */
    @Test
    public void storeVisitOfFiveSecondsIsRewarded() {
        // the channel's store (the default one for an unnamed channel) is installed
        Context app = RuntimeEnvironment.getApplication();
        // The store's details intent resolves to the store package, so the app finds a store to
        // open.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = MarketUtil.MARKET_PKG_NAME_YINGYONGBAO;
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);

        ActivityController<MainActivity> main = ChatHomeSupport.open(MainActivity.class, null);
        waitFor(SpReception::getShowGoodComment);   // listed in the store, never rewarded: the entry shows

        EventBusHelper.post(new GoodCommentTimeEvent());   // the praise dialog's confirm: off to the store
        // Pause, two seconds away, then resume: a stay in the store of under 5 s.
        main.pause();
        idle(2);
        main.resume();
        // Refused with a toast, and the entry still shows.
        assertEquals("抱歉 未检测到您的五星好评，请明日再试咯~", ShadowToast.getTextOfLatestToast());
        assertTrue(SpReception.getShowGoodComment());

        EventBusHelper.post(new GoodCommentTimeEvent());
        main.pause();
        // Six seconds away, over the 5 s.
        idle(6);
        main.resume();
        // the record is added, the card reward opens and the entry hides
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("CardComposeChoiceCardDialog") != null);
        waitFor(() -> !SpReception.getShowGoodComment());
        GoodCommentViewModel vm = new GoodCommentViewModel();
        vm.hasChatPraiseRecord();
        waitFor(() -> vm.getHasChatPraiseRecordResult().getValue() != null);
        assertEquals(1, vm.getHasChatPraiseRecordResult().getValue().getCount());
    }
}
