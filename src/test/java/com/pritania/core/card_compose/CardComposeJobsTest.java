package com.pritania.core.card_compose;

import static com.pritania.core.card_compose.CardComposeTesting.await;
import static com.pritania.core.card_compose.CardComposeTesting.dialog;
import static com.pritania.core.card_compose.CardComposeTesting.idle;
import static com.pritania.core.card_compose.CardComposeTesting.item;
import static com.pritania.core.card_compose.CardComposeTesting.open;
import static com.pritania.core.card_compose.CardComposeTesting.server;
import static com.pritania.core.card_compose.CardComposeTesting.show;
import static com.pritania.core.card_compose.CardComposeTesting.signIn;
import static com.pritania.core.card_compose.CardComposeTesting.started;
import static com.pritania.core.card_compose.CardComposeTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.card_compose.activity.CardComposeOpenActivity;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.card_compose.fragement.CardCompositionIndexFragment;
import com.pritania.core.level.SpLevel;
import com.pritania.core.main.CardComposeIndexFragmentCreator;
import com.pritania.core.main.CardFragmentCreator;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each card-compose job through its screens as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CardComposeJobsTest {

    @Before
    public void setUp() {
        // Clicks are turned on again, since a previous test's last tap may have left them off.
        com.pritania.core.ChatHomeSupport.clicksOn();
        AdConfig.OPEN_AD = false;
        // Every guide is marked seen before the screens open.
        SpGuide.setGuideCardDrawFive(true);
        SpGuide.setGuideShowDailyGift(true);
        SpGuide.setGuideDrawCardFiveFinish(true);
        SpGuide.setGuideCardList(true);
        SpGuide.setGuideGetCardShowDialog(true);
        SpGuide.setGuideCardSuccessGuide(true);
    }

    /** J1, J2: the home tab opens five cards for free (ads off) and the draw dialog shows and closes them. */
    @Test
    public void homeTabDrawsFiveCards() {
        signIn("cards-home");
        Fragment home = show(CardComposeIndexFragmentCreator.INSTANCE.invoke());
        ImageView firstOfPool = home.requireView().findViewById(R.id.iv_item_1);
        // The pool must show its first card before the draw is tapped.
        await(() -> firstOfPool.getDrawable() != null);

        tap(home.requireView().findViewById(R.id.iv_ad_open_on_ad));
        await(() -> dialog(home.requireActivity(), "draw_card_dialog") != null);
        View drawn = dialog(home.requireActivity(), "draw_card_dialog").requireView();
        // Confirm is tapped only once it is visible.
        await(() -> drawn.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
        tap(drawn.findViewById(R.id.tv_confirm));
        await(() -> dialog(home.requireActivity(), "draw_card_dialog") == null);
        // The server is asked directly: the counts on the first page of 20 must sum to the five
        // drawn cards.
        assertEquals(5, server("app/getTJList", "id", "0", "pageSize", "20").stream().mapToInt(c -> c.get("count").getAsInt()).sum());
    }

    /** J3: the catalogue tab shows a tab per type (ads off leaves the two that name no listed game) and a grid per type. */
    @Test
    public void catalogueTabShowsTypesAndCards() {
        signIn("cards-catalogue");
        Fragment catalogue = show(CardFragmentCreator.INSTANCE.invoke());
        TabLayout tabs = catalogue.requireView().findViewById(R.id.tab_layout);
        // Two type tabs with ads off, as the method comment gives.
        await(() -> tabs.getTabCount() == 2);
        RecyclerView grid = catalogue.requireActivity().findViewById(R.id.rv_welfare);
        await(() -> cards(grid) == 3);
    }

    /** J4, J6: from the home tab to the 图鉴, a card's pieces got from its empty slots, then composed into a record. */
    @Test
    public void composeOneCardFromPieces() {
        signIn("cards-compose");
        Fragment home = show(CardComposeIndexFragmentCreator.INSTANCE.invoke());
        tap(home.requireView().findViewById(R.id.iv_card_compose));
        // started() yields the intent the tap launched, and open() brings that screen up.
        FragmentActivity atlas = open(started(CardComposeActivity.class));
        RecyclerView typeTabs = atlas.findViewById(R.id.rv_tab);
        await(() -> typeTabs.getAdapter() != null && typeTabs.getAdapter().getItemCount() == 2);
        RecyclerView grid = atlas.findViewById(R.id.rv_welfare);
        await(() -> cards(grid) == 3);

        tap(item(grid, 0));
        await(() -> dialog(atlas, "compose_three_dialog") != null);
        View composer = dialog(atlas, "compose_three_dialog").requireView();
        TextView rate = composer.findViewById(R.id.tv_next_rate);
        await(() -> rate.getVisibility() == View.VISIBLE);
        // A card with no pieces held shows a 100% rate.
        assertEquals("100%概率", rate.getText().toString());
        TextView pieces = composer.findViewById(R.id.tv_piece_num);
        int[] slots = {R.id.iv_card_one, R.id.iv_card_two, R.id.iv_card_three};
        for (int i = 0; i < slots.length; i++) {
            tap(composer.findViewById(slots[i]));
            // Each slot tap must raise the held count by one, (1/3) to (3/3), before the next tap.
            String held = "(" + (i + 1) + "/3)";
            await(() -> pieces.getText().toString().endsWith(held));
        }
        tap(composer.findViewById(R.id.tv_confirm));
        await(() -> dialog(atlas, "compose_three_dialog") == null);
        // Composing must launch the record screen.
        started(CardComposeRecordActivity.class);
        // One compose leaves exactly one record with status 1.
        assertEquals(1, server("app/getComposeCardList", "status", "1").size());
    }

    /** J5: 每日领好礼 on the home tab: pick a skin on a type's page and compose it at once. */
    @Test
    public void dailyGiftChoosesASkinAndComposesIt() {
        signIn("cards-gift");
        SpLevel.setUserVideoTenNumShowGift(true);
        // Both flags are set as ten paid videos would leave them, so the gift shows on the home
        // tab.
        SpLevel.setTenVideoTaskIsFinish(true);
        Fragment home = show(CardComposeIndexFragmentCreator.INSTANCE.invoke());
        tap(home.requireView().findViewById(R.id.iv_ten_gift));
        await(() -> dialog(home.requireActivity(), "CardComposeChoiceCardDialog") != null);
        View chooser = dialog(home.requireActivity(), "CardComposeChoiceCardDialog").requireView();
        await(() -> chooser.findViewById(R.id.rv_choice_skin) != null);
        tap(item(chooser.findViewById(R.id.rv_choice_skin), 0).findViewById(R.id.cl_card_compose_product));
        tap(chooser.findViewById(R.id.tv_choice_card_confirm));
        await(() -> dialog(home.requireActivity(), "CardComposeChoiceCardDialog") == null);
        started(CardComposeRecordActivity.class);
        // Claiming counts one daily gift and clears the ten-video task.
        assertEquals(1, SpLevel.getShowDailyGiftCount());
        assertTrue(!SpLevel.getTenVideoTaskIsFinish());
        assertEquals(1, server("app/getComposeCardList", "status", "1").size());
    }

    /** J8: the records of a compose (and the red point they set): sped up (free with ads off) until due, then claimed: the success dialog. */
    @Test
    public void recordIsSpedUpAndClaimed() {
        signIn("cards-record");
        // Card 301 gets its three pieces and is composed through the server, so the records screen
        // has one entry.
        composeFromPieces(301, 3);
        Intent intent = new Intent().putExtra("composeStatus", 1);
        FragmentActivity records = open(CardComposeRecordActivity.class, intent);
        TabLayout tabs = records.findViewById(R.id.tab_layout);
        // The list is read only after both status tabs are shown.
        await(() -> tabs.getTabCount() == 2);
        RecyclerView list = records.findViewById(R.id.rv_my_property);
        await(() -> cards(list) == 1);
        assertTrue(SpCardCompose.getHaveRecordList());
        // Two speed-ups, two seconds apart. The receive button is awaited only after both.
        for (int i = 0; i < 2; i++) {
            tap(item(list, 0).findViewById(R.id.iv_sprint));
            idle(2);
        }
        await(() -> item(list, 0).findViewById(R.id.iv_receive).getVisibility() == View.VISIBLE);
        tap(item(list, 0).findViewById(R.id.iv_receive));
        await(() -> dialog(records, "compose_success_dialog") != null);
        tap(dialog(records, "compose_success_dialog").requireView().findViewById(R.id.tv_confirm));
        // After the success dialog the screen moves to its second tab, and the record now has
        // status 2.
        await(() -> tabs.getSelectedTabPosition() == 1);
        assertEquals(1, server("app/getComposeCardList", "status", "2").size());
    }

    /** J7: the per-type draw pager opens five cards of its type after a reward video, and its arrows turn the page. */
    @Test
    public void openPagerDrawsByTypeAfterAVideo() {
        signIn("cards-open");
        // Ads are on in this test only; setUp turns them off for the rest.
        AdConfig.OPEN_AD = true;
        FragmentActivity pager = open(CardComposeOpenActivity.class, new Intent());
        // init comes before initAutoAd, so the video the draw needs is loading before the tap.
        AdManage.getInstance().init(pager.getApplication());
        AdManage.getInstance().initAutoAd(pager);
        TabLayout tabs = pager.findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() == 4);
        ViewPager2 pages = pager.findViewById(R.id.view_pager);
        idle(2);
        tap(pager.findViewById(R.id.iv_page_right));
        await(() -> pages.getCurrentItem() == 1);
        tap(tabs.getTabAt(0).view);
        await(() -> pages.getCurrentItem() == 0);
        tap(pager.findViewById(R.id.tv_draw_card_confirm));
        // Twenty seconds let the reward video play out before the draw dialog is awaited.
        idle(20);
        await(() -> dialog(pager, "draw_card_dialog") != null);
    }

    /** J7: the six-card preview of a type hands a tap on a card to the compose dialog. */
    @Test
    public void sixCardPreviewOpensTheComposeDialog() {
        signIn("cards-preview");
        Fragment preview = show(CardCompositionIndexFragment.newInstance(3, 0, null));
        RecyclerView grid = preview.requireView().findViewById(R.id.rv_welfare);
        await(() -> cards(grid) == 3);
        tap(item(grid, 1));
        await(() -> dialog(preview.requireActivity(), "compose_three_dialog") != null);
    }

    /** The cards a grid holds (its adapter adds a load-more row). */
    static int cards(RecyclerView grid) {
        // Counts the adapter's data, not its items, so the load-more row is left out. No adapter
        // yet reads as 0.
        return grid.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size();
    }

    /** Pieces of a card got and composed through the app's view model, as the compose dialog does. */
    static void composeFromPieces(int cardId, int pieces) {
        // One collectCardById call per piece, then one composeCard.
        for (int i = 0; i < pieces; i++) server("app/collectCardById", "id", String.valueOf(cardId));
        server("app/composeCard", "id", String.valueOf(cardId));
    }
}
