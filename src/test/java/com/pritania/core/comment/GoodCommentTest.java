package com.pritania.core.comment;

import static com.pritania.core.ChatHomeSupport.host;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        vm.getAddPraiseRecordResult().setValue(null);
        vm.addPraiseRecord();
        waitFor(() -> vm.getAddPraiseRecordResult().getValue() != null);
        assertFalse(vm.getAddPraiseRecordResult().getValue());

        vm.hasChatPraiseRecord();
        waitFor(() -> vm.getHasChatPraiseRecordResult().getValue().getCount() == 1);
    }

    /** The praise text is fetched, copied for the store, and confirming calls back (the store visit starts there). */
    @Test
    public void praiseTextIsCopiedAndConfirmCallsBack() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] confirmed = {false};
        ShowGoodCommentDialog dialog = new ShowGoodCommentDialog();
        dialog.setNormalCallBack(() -> confirmed[0] = true);
        dialog.show(host.getSupportFragmentManager(), "praise");
        waitFor(() -> dialog.getView() != null
                && !TextUtils.isEmpty(((TextView) dialog.requireView().findViewById(R.id.tv_good_text)).getText()));
        String text = ((TextView) dialog.requireView().findViewById(R.id.tv_good_text)).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.requireView().findViewById(R.id.tv_confirm_good_comment).performClick();
        assertTrue(confirmed[0]);
    }
}
