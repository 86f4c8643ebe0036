/*
 * Shows ExchangeCodeToProductDialog with one or two cards parsed from JSON and taps its confirm
 * button. With one card the test expects SkinExchangeInfoActivity to start with that card's name,
 * product id and snap id. With two cards it expects exactly one ExchangeCodeToSkinEvent on the
 * event bus and no activity start. The subscriber method counts events only while the test
 * instance is registered.
 */
package com.pritania.dialog;

import static com.pritania.dialog.DialogTests.idle;
import static com.pritania.dialog.DialogTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.event.ExchangeCodeToSkinEvent;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The cards won with a redeem code: one opens its skin exchange, several go to the bag. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pritania.listener")
public class ExchangeCodeToProductDialogTest {

    /**
     * Counts ExchangeCodeToSkinEvent deliveries; JUnit makes a new instance for each test, so the
     * count starts at zero in each one.
     */
    private int bagEvents;

    @Subscribe
    public void onExchangeCodeToSkin(ExchangeCodeToSkinEvent event) {
        bagEvents++;
    }

    /**
     * Adds the dialog without a back-stack entry, then lets the app's time run a second at a time
     * until the confirm button is visible, because a tap made before that would find it hidden.
     */
    private static ExchangeCodeToProductDialog show(FragmentActivity activity, ScoreBean.exchangeCard... cards) {
        ExchangeCodeToProductDialog dialog = new ExchangeCodeToProductDialog(activity, Arrays.asList(cards));
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "exchange_code").commitAllowingStateLoss();
        idle(1);
        DialogTests.until(() -> dialog.getDialog().findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
        return dialog;
    }

    /**
     * Builds a card the way a server reply is parsed: typeId is fixed at 2, and snapId goes in as
     * a number but is expected on the intent as the string "42".
     */
    private static ScoreBean.exchangeCard card(String name, int productId, int snapId) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"productId\":" + productId + ",\"typeId\":2,\"snapId\":" + snapId + "}",
                ScoreBean.exchangeCard.class);
    }

    @Test
    public void oneCardOpensItsSkinExchange() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("redeem-one");
        ExchangeCodeToProductDialog dialog = show(activity, card("星河皮肤", 31, 42));
        tap(dialog, R.id.tv_confirm);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinExchangeInfoActivity.class.getName(), started.getComponent().getClassName());
        Product product = (Product) started.getSerializableExtra("product");
        assertEquals("星河皮肤", product.getName());
        assertEquals(31, product.getPid());
        assertEquals("42", started.getStringExtra("snap_id"));
    }

    @Test
    public void severalCardsGoToTheBag() {
        FragmentActivity activity = DialogTests.loginAndOpenScreen("redeem-several");
        // Registering just before the dialog is shown and unregistering before the asserts keeps
        // the count to events caused by this one tap.
        EventBusHelper.register(this);
        ExchangeCodeToProductDialog dialog = show(activity, card("星河皮肤", 31, 42), card("晨曦皮肤", 32, 43));
        tap(dialog, R.id.tv_confirm);
        EventBusHelper.unregister(this);

        assertEquals(1, bagEvents);
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
