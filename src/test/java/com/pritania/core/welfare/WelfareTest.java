/*
 * Drives the welfare product list against the test server. showList hosts a WelfareFragment for a
 * type title, waits for its two rows and lays them out. tap then clicks a row, or a view inside
 * it, after a pause and drains the main looper. The host and list fields are set by showList and
 * read by tap, shown, dialog, confirmExchange and lit, so showList must run before any of them.
 * The exchange tests pass a row through the login, detail, coin and active-point gates, then
 * submit the skin or goods page; account reads the server's account to check the balance and
 * exchange count.
 */
package com.pritania.core.welfare;

import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.user.entity.AccountBean;
import com.pritania.cache.config.SpConfig;
import com.pritania.entity.CommonConfigBean;
import com.pritania.entity.Product;
import com.pritania.entity.Type;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.util.ProductRefreshHelper;
import com.google.gson.Gson;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** A welfare product list and the gates a tap passes: login, detail page, coins, active points, then the exchange submitted. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void server() {
        ChatHomeSupport.server();
        // Ads are turned off here and again after each test, so no ad stands between a tap and the
        // gate it should reach.
        AdConfig.OPEN_AD = false;
        // as the start stores the server's common config (needActive 100 in the stand-in's)
        SpConfig.saveCommonConfig(new Gson().fromJson("{\"needActive\":100,\"skinPid\":-1}", CommonConfigBean.class));
    }

    @After
    public void ads() {
        ChatHomeSupport.close();
        AdConfig.OPEN_AD = false;
    }

    private void showList(String type) {
        // Only the title is set on the Type. The title picks which products the server lists. It
        // is pasted into the JSON unescaped, so a quote in it would break the parse.
        Type t = new Gson().fromJson("{\"title\":\"" + type + "\"}", Type.class);
        host = ChatHomeSupport.host(WelfareFragment.newInstance(t, 0)).requireActivity();
        list = host.findViewById(R.id.rv_welfare);
        // The list is measured and laid out at 1080x1920 only after both rows exist. Without that
        // layout pass the RecyclerView binds no view holders, and findViewHolderForAdapterPosition
        // would return null in tap and lit.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private void tap(int position, int viewId) throws InterruptedException {
        Thread.sleep(600); // taps come apart, as a user's do (fast repeats are dropped)
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown(String tag) {
        // The dialog with that tag must already be attached: dialog returns null when it is
        // absent, and requireView throws when it has no view.
        return ((android.widget.TextView) dialog(tag).requireView().findViewById(R.id.tv_content_0)).getText().toString();
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tapPassesLoginDetailCoinsActiveThenExchanges() throws InterruptedException {
        showList("精灵乐园");   // pid 1 (with detail images), pid 2 (1200 coins, no detail)
        // Tapping before any login sends the user to LoginActivity, not to the product.
        tap(1, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ChatHomeSupport.login("welfare", LoginPlatform.Tourist);
        // Row 0 is pid 1, which has detail images, so the tap opens the detail page with the
        // product as a serializable extra.
        tap(0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((Product) detail.getSerializableExtra(ProductDetailActivity.KEY_PRODUCT)).getPid());

        // Row 1 costs 1200 coins and the new tourist has fewer, so the tip dialog says coins are
        // short. It is removed with commitNow so that the next lookup by the "free" tag finds only
        // the next dialog.
        tap(1, 0);
        assertTrue(shown("free").contains("金币不足"));
        host.getSupportFragmentManager().beginTransaction().remove(dialog("free")).commitNow();

        // With 2000 coins the coin gate passes, and the tap stops at the active-point gate: 0
        // points against the 100 the saved config asks.
        ScoreModel.getInstance().addScore(host, ScoreModel.ID_ADD_SCORE_4, "2000", ScoreModel.TYPE_SCORE_1, null);
        waitFor(() -> SpScore.getScore() == 2000);
        tap(1, 0);
        assertTrue(shown("free").contains("还需要100活跃度"));   // the config asks 100
        host.getSupportFragmentManager().beginTransaction().remove(dialog("free")).commitNow();

        // Setting 100 active points meets the configured need, so the exchange button now reaches
        // the tip dialog and its confirm starts the skin page.
        SpActive.saveActive(100);
        Intent skin = confirmExchange(1);
        assertEquals(SkinExchangeInfoActivity.class.getName(), skin.getComponent().getClassName());

        // An empty area is refused locally with a toast; nothing is spent, and the balance stays
        // 2000.
        exchange(skin, "");
        assertEquals("请填写完整的领取信息", ShadowToast.getTextOfLatestToast());
        exchange(skin, "微信一区");
        // 2000 - 1200 = 800 once the server accepts the exchange.
        waitFor(() -> SpScore.getScore() == 800);   // the balance the server leaves after 1200
        AccountBean account = account();
        assertEquals(800, account.getIntegral());
        assertEquals(1, account.getExchangeCount());
        // A second exchange of the same 1200-coin product with 800 left is refused by the server,
        // and the exchange count stays at 1.
        exchange(skin, "微信一区");
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, account().getExchangeCount());
    }

    /** Goods (productType 2 at the server) go to the delivery page; a full address is submitted and the page ends. */
    @Test
    public void goodsExchangeTakesTheAddress() throws InterruptedException {
        ChatHomeSupport.login("welfare-goods", LoginPlatform.Tourist);
        showList("星海物语");   // pid 3 (skin, 3500), pid 4 (goods, 8000)
        // 13000 coins cover the 8000-coin goods, leaving 13000 - 8000 = 5000 after the exchange
        // (checked below).
        ScoreModel.getInstance().addScore(host, ScoreModel.ID_ADD_SCORE_4, "13000", ScoreModel.TYPE_SCORE_1, null);
        waitFor(() -> SpScore.getScore() == 13000);
        SpActive.saveActive(100);
        Intent goods = confirmExchange(1);
        assertEquals(EntityExchangeInfoActivity.class.getName(), goods.getComponent().getClassName());

        EntityExchangeInfoActivity page = ChatHomeSupport.open(EntityExchangeInfoActivity.class, goods).get();
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_address)).setText("北京市海淀区1号");
        // Name and address alone are refused; the phone is needed too.
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals("兑换成功，请耐心等待发货", ShadowToast.getTextOfLatestToast());
        // getScore returns a double, so this compares doubles with a delta of 0, which means an
        // exact match.
        assertEquals(5000, SpScore.getScore(), 0);
        assertEquals(1, account().getExchangeCount());
    }

    /** The exchange button of a row, then the tip dialog's confirm: the page it starts. */
    private Intent confirmExchange(int position) throws InterruptedException {
        // Clicks the row's exchange button, waits for the "free" tip dialog and confirms it. The
        // activity its confirm starts is returned as an intent.
        tap(position, R.id.tv_exchange);
        waitFor(() -> dialog("free") != null);
        dialog("free").requireView().findViewById(R.id.tv_confirm).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The skin page opened as the tip dialog's confirm opens it, filled in and submitted. */
    private void exchange(Intent skin, String area) {
        // Each call opens a new page from the same intent, so the repeated submissions in one test
        // each start from an empty form.
        SkinExchangeInfoActivity page = ChatHomeSupport.open(SkinExchangeInfoActivity.class, skin).get();
        ((EditText) page.findViewById(R.id.et_account)).setText("10086");
        ((EditText) page.findViewById(R.id.et_area)).setText(area);
        page.findViewById(R.id.tv_submit).performClick();
    }

    private AccountBean account() {
        AtomicReference<AccountBean> account = new AtomicReference<>();
        // The account is read straight from the server with the login token. An error fails the
        // test, and the body is waited on because the callback arrives later.
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_ACCOUNT_INFO, new HashMap<>()).execute(new ClassCallBack<Result<AccountBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(Result<AccountBean> response, int id) {
                account.set(response.getResultBody());
            }
        });
        waitFor(() -> account.get() != null);
        return account.get();
    }

    /** Lighting a product up is kept at the server; tapping again puts it out. */
    @Test
    public void collectTogglesAtTheServer() throws InterruptedException {
        ChatHomeSupport.login("welfare-collect", LoginPlatform.Tourist);
        showList("星海物语");
        tap(0, R.id.iv_collect);
        waitFor(() -> lit(0));
        // Calling showList again replaces host and list, so lit reads the collect state of a list
        // that was built fresh from the server.
        showList("星海物语");   // a fresh list reads the state from the server
        assertTrue(lit(0));
        tap(0, R.id.iv_collect);
        waitFor(() -> !lit(0));
    }

    /** A change of account loads the list again, with that account's collects. */
    @Test
    public void listLoadsAgainAfterTheAccountChanges() throws InterruptedException {
        ChatHomeSupport.login("welfare-before", LoginPlatform.Tourist);
        showList("星海物语");
        tap(0, R.id.iv_collect);
        // The adapter is kept from the first account's list, so the wait below observes that same
        // list being reloaded.
        WelfareAdapter adapter = (WelfareAdapter) list.getAdapter();
        waitFor(() -> adapter.getItem(0).isCollect());
        ChatHomeSupport.login("welfare-after", LoginPlatform.Tourist);
        // After the account change the refresh reloads the list, and item 0 shows the new
        // account's collect state, which is not set.
        ProductRefreshHelper.refresh(false);
        waitFor(() -> !adapter.getItem(0).isCollect());
    }

    private boolean lit(int position) {
        // A collected product shows its collect icon as selected.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_collect).isSelected();
    }
}
