/*
 * Checks the card-compose rules through Robolectric screens against the test server reached
 * through server(...). Each test signs in under its own name, drives fragments, dialogs and lists
 * by tapping, then compares toasts, view states and server replies. setUp runs before every test:
 * it turns ads off and sets five guide flags to true. The card and held helpers read a card back
 * from app/getTJList, so assertions check what the server holds rather than what a screen shows.
 * The last test binds the two adapters by hand in a bare RecyclerView.
 */
package com.pritania.core.card_compose;

import static com.pritania.core.card_compose.CardComposeJobsTest.composeFromPieces;
import static com.pritania.core.card_compose.CardComposeTesting.await;
import static com.pritania.core.card_compose.CardComposeTesting.dialog;
import static com.pritania.core.card_compose.CardComposeTesting.host;
import static com.pritania.core.card_compose.CardComposeTesting.idle;
import static com.pritania.core.card_compose.CardComposeTesting.item;
import static com.pritania.core.card_compose.CardComposeTesting.open;
import static com.pritania.core.card_compose.CardComposeTesting.server;
import static com.pritania.core.card_compose.CardComposeTesting.show;
import static com.pritania.core.card_compose.CardComposeTesting.signIn;
import static com.pritania.core.card_compose.CardComposeTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.adpater.CardComposeNewAdapter;
import com.pritania.core.card_compose.adpater.CardComposeRecordAdapter;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.fragement.CardCompositionFragment;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.level.SpLevel;
import com.pritania.core.main.CardComposeIndexFragmentCreator;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.event.base.EventBusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** The rules the card-compose jobs rest on: the daily free counts, the piece slots by quality, compose and claim outcomes. */
@RunWith(RobolectricTestRunner.class)
public class CardComposeRulesTest {

    @Before
    public void setUp() {
        ChatHomeSupport.clicksOn();
        // Ads stay off for every test, which the withAdsOff tests rely on for their free daily
        // counts.
        AdConfig.OPEN_AD = false;
        // Set before any screen is shown, so each test starts from the same guide state whatever
        // the test order.
        SpGuide.setGuideCardDrawFive(true);
        SpGuide.setGuideShowDailyGift(true);
        SpGuide.setGuideDrawCardFiveFinish(true);
        SpGuide.setGuideGetCardShowDialog(true);
        SpGuide.setGuideCardSuccessGuide(true);
    }

    /**
     * Looks a card up in the server's card list, passing the card id divided by 100 as the list's
     * id parameter, so 301, 302 and 303 are all looked up in list 3. An id missing from its list
     * fails the test with an AssertionError instead of returning null.
     */
    private static CardComposeBean card(int id) {
        for (JsonObject c : server("app/getTJList", "id", String.valueOf(id / 100))) {
            // The bean is parsed fresh on each call, so it reflects the server at that moment, not
            // an earlier read.
            if (c.get("id").getAsInt() == id) return new Gson().fromJson(c, CardComposeBean.class);
        }
        throw new AssertionError("no card " + id);
    }

    /**
     * The number of a card held as the server counts it; each call fetches the list again.
     */
    private static int held(int id) {
        return card(id).getCount();
    }

    @Test
    public void withAdsOffFiveCardsOpenFreeThreeTimesADay() {
        signIn("rules-draws");
        Fragment home = show(CardComposeIndexFragmentCreator.INSTANCE.invoke());
        View open = home.requireView().findViewById(R.id.iv_ad_open_on_ad);
        // Each tap opens five cards, so after tap i the counts in list 0 sum to 5 * i, for example
        // 15 after the third. Awaiting that sum makes the next tap start only once the previous
        // draw has landed.
        for (int i = 1; i <= 3; i++) {
            tap(open);
            // A fresh local each round, so the lambda captures this round's target and not a
            // changing loop variable.
            int drawn = 5 * i;
            await(() -> server("app/getTJList", "id", "0").stream().mapToInt(c -> c.get("count").getAsInt()).sum() == drawn);
        }
        // The fourth tap is refused with the daily free-limit toast. The sum staying at 15 shows
        // that no fifth draw was made.
        tap(open);
        idle(2);
        assertEquals("今天免费开皮肤次数已达到上限,明天再来哈", ShadowToast.getTextOfLatestToast());
        assertEquals(15, server("app/getTJList", "id", "0").stream().mapToInt(c -> c.get("count").getAsInt()).sum());
    }

    @Test
    public void fiveCardsForCoinsWant150AndSpendThem() {
        signIn("rules-coins");
        Fragment home = show(CardComposeIndexFragmentCreator.INSTANCE.invoke());
        View coinOpen = home.requireView().findViewById(R.id.iv_coin_open);
        // The new account starts at 0 coins, since adding 200 below gives exactly 200, so the coin
        // draw is refused with the not-enough-coins toast.
        tap(coinOpen);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());

        // Adds 200 coins through the score model and ignores its callback; the await then waits
        // for the cached balance to reach 200.
        ScoreModel.getInstance().addScore(home.requireContext(), ScoreModel.ID_ADD_SCORE_4, "200", ScoreModel.TYPE_SCORE_1, s -> { });
        await(() -> SpScore.getScore() == 200);
        tap(coinOpen);
        // Success shows as the draw dialog appearing. The balance then drops from 200 to 50, so a
        // five-card coin draw costs 150.
        await(() -> dialog(home.requireActivity(), "draw_card_dialog") != null);
        assertEquals(50, SpScore.getScore(), 0);
    }

    @Test
    public void pieceSlotsFollowTheCardsQualityAndComposeWantsThemAll() {
        signIn("rules-slots");
        FragmentActivity host = host();
        // Pairs of card id and the number of piece slots its compose dialog must show: 3 for 301,
        // 5 for 302 and 8 for 303.
        int[][] visible = {{301, 3}, {302, 5}, {303, 8}};
        int[] slots = {R.id.iv_card_one, R.id.iv_card_two, R.id.iv_card_three, R.id.iv_card_four, R.id.iv_card_five,
                R.id.iv_card_six, R.id.iv_card_seven, R.id.iv_card_eight};
        for (int[] c : visible) {
            // The cast is needed because showComposeNormalDialog takes a BaseActivity, and the
            // host is used as one.
            CardComposeDialogUtil.showComposeNormalDialog((com.pritania.BaseActivity) host, card(c[0]));
            idle(1);
            View composer = dialog(host, "compose_three_dialog").requireView();
            int shown = 0;
            for (int slot : slots) if (composer.findViewById(slot).isShown()) shown++;
            // iv_card_five_2 is counted alongside the eight slots, so a layout may show a piece
            // there instead of in one of the eight, and the total still has to match.
            if (composer.findViewById(R.id.iv_card_five_2).isShown()) shown++;
            assertEquals(c[1], shown);
            // No pieces are held, so confirming is refused with the not-enough-pieces toast.
            tap(composer.findViewById(R.id.tv_confirm));
            assertEquals("碎片不足", ShadowToast.getTextOfLatestToast());
            // Closes this dialog before the next card's dialog opens, so dialog(...) finds the new
            // one.
            tap(composer.findViewById(R.id.iv_back));
        }
        // After three refused composes, the server holds no compose record with status 1.
        assertEquals(0, server("app/getComposeCardList", "status", "1").size());
    }

    @Test
    public void withAdsOffPiecesComeFreeThreeTimesADay() {
        signIn("rules-pieces");
        FragmentActivity host = host();
        CardComposeDialogUtil.showComposeNormalDialog((com.pritania.BaseActivity) host, card(303));
        idle(1);
        View composer = dialog(host, "compose_three_dialog").requireView();
        TextView pieces = composer.findViewById(R.id.tv_piece_num);
        // Each tap on the eighth slot gives one free piece. The counter text then ends in (i/8),
        // for example (2/8) after the second tap, and that text is awaited before the next tap.
        for (int i = 1; i <= 3; i++) {
            tap(composer.findViewById(R.id.iv_card_eight));
            String count = "(" + i + "/8)";
            await(() -> pieces.getText().toString().endsWith(count));
        }
        // The fourth tap hits the daily piece limit: the toast appears, and the server still
        // counts 3 held.
        tap(composer.findViewById(R.id.iv_card_eight));
        assertEquals("今天获得碎片次数已达到上限,明天再来哈", ShadowToast.getTextOfLatestToast());
        assertEquals(3, held(303));
    }

    @Test
    public void aFailedClaimGivesHalfThePiecesBackAndARaisedRate() {
        StandInServer.reset();
        signIn("rules-fail");
        // Starts a compose of card 303 from its eight pieces, using the helper shared with
        // CardComposeJobsTest.
        composeFromPieces(303, 8);
        FragmentActivity records = open(CardComposeRecordActivity.class, new Intent());
        // The list view is looked up only after it exists, so the await must come before the
        // lookup on the next line.
        await(() -> records.findViewById(R.id.rv_my_property) != null);   // the tabs come with the records' reply
        RecyclerView list = records.findViewById(R.id.rv_my_property);
        // Three sprint taps on the first record, each followed by idle(2), before its claim button
        // becomes visible.
        for (int i = 0; i < 3; i++) {
            tap(item(list, 0).findViewById(R.id.iv_sprint));
            idle(2);
        }
        await(() -> item(list, 0).findViewById(R.id.iv_receive).getVisibility() == View.VISIBLE);
        tap(item(list, 0).findViewById(R.id.iv_receive));
        await(() -> dialog(records, "compose_fail_dialog") != null);
        View fail = dialog(records, "compose_fail_dialog").requireView();
        // The tip says 4 cards are returned, half of the 8 pieces spent, and that the next rate is
        // raised to 50%.
        assertEquals("返还您4张卡片,您下次合成概率已提升至50%",
                ((TextView) fail.findViewById(R.id.tv_show_tip)).getText().toString());
        // The confirm tap waits until the dialog body is visible.
        await(() -> fail.findViewById(R.id.cl_body).getVisibility() == View.VISIBLE);
        tap(fail.findViewById(R.id.tv_confirm));
        await(() -> dialog(records, "compose_fail_dialog") == null);
        // The server agrees with the tip: 4 pieces of 303 held, a next rate of 50, and no status-1
        // record left.
        assertEquals(4, held(303));
        assertEquals(50, card(303).getNextRate());
        assertEquals(0, server("app/getComposeCardList", "status", "1").size());
    }

    @Test
    public void aGiftComposeTheServerRefusesLeavesTheGiftUntaken() {
        signIn("rules-gift");
        // A compose of 401 made directly on the server beforehand makes the gift compose through
        // the dialog be refused with the already-claimed-today toast.
        server("app/composeCardNew", "id", "401");
        FragmentActivity host = host();
        DialogUtil.showCardComposeChoseCard(host.getSupportFragmentManager(), 1);
        idle(1);
        View chooser = dialog(host, "CardComposeChoiceCardDialog").requireView();
        await(() -> chooser.findViewById(R.id.rv_choice_skin) != null);
        // Selects the first card in the chooser, then confirms the choice.
        tap(item(chooser.findViewById(R.id.rv_choice_skin), 0).findViewById(R.id.cl_card_compose_product));
        tap(chooser.findViewById(R.id.tv_choice_card_confirm));
        await(() -> "今天已经领取过了,明天再来哈!".equals(ShadowToast.getTextOfLatestToast()));
        // Leaves time for any late close or count change to happen before the checks.
        idle(5);
        // The refusal must leave the gift untaken: the daily gift count stays 0, the chooser stays
        // open, and only the earlier compose's status-1 record exists.
        assertEquals(0, SpLevel.getShowDailyGiftCount());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.cl_dialog_main).getVisibility());
        assertEquals(1, server("app/getComposeCardList", "status", "1").size());
    }

    /** With only held cards shown, a refresh after the held pieces went into a compose leaves the grid empty. */
    @Test
    public void aRefreshThatLeavesTheFilterNothingEmptiesTheGrid() {
        signIn("rules-refresh");
        // Three collects of 301 made on the server give this account its only held card.
        for (int i = 0; i < 3; i++) server("app/collectCardById", "id", "301");
        Fragment page = show(CardCompositionFragment.newInstance(3, 1, null));
        RecyclerView grid = page.requireView().findViewById(R.id.rv_welfare);
        // Before filtering, the grid shows three cards.
        await(() -> CardComposeJobsTest.cards(grid) == 3);
        // The held-cards filter leaves only 301.
        tap(page.requireView().findViewById(R.id.ll_card_have));
        assertEquals(1, CardComposeJobsTest.cards(grid));
        server("app/composeCard", "id", "301");
        // Posts the refresh event the list listens for after a compose; the grid must end empty
        // rather than keep showing 301, which is no longer held.
        EventBusHelper.post(new CardComposeRefreshCardListEvent());
        await(() -> CardComposeJobsTest.cards(grid) == 0);
    }

    /** A row bound again to another card or record, as the list recycles it, shows that one's own state only. */
    @Test
    public void aRowBoundAgainShowsItsNewCardOnly() {
        RecyclerView list = new RecyclerView(host());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        Gson gson = new Gson();
        CardComposeNewAdapter cards = new CardComposeNewAdapter();
        list.setAdapter(cards);
        // A card with count 8 is bound first; its comment below says its animation is then
        // pending.
        cards.setList(List.of(gson.fromJson("{\"count\":8}", CardComposeBean.class)));
        BaseViewHolder row = cards.createViewHolder(list, 0);
        cards.bindViewHolder(row, 0); // a full card: its animation is on its way
        // The same holder is rebound to an empty bean. After idling, the animation view must be
        // GONE, so the earlier card's pending animation does not show on the new one.
        cards.setList(List.of(new CardComposeBean()));
        cards.bindViewHolder(row, 0);
        idle(1);
        assertEquals(View.GONE, row.getView(R.id.svga_show_card_compose).getVisibility());

        CardComposeRecordAdapter records = new CardComposeRecordAdapter();
        list.setAdapter(records);
        // Two records differ only in sprintCount, 2 then 1, and both are bound into one holder.
        records.setList(List.of(gson.fromJson("{\"cardQuality\":1,\"sprintCount\":2,\"status\":2}", CardComposeRecordBean.class)));
        row = records.createViewHolder(list, 0);
        records.bindViewHolder(row, 0);
        records.setList(List.of(gson.fromJson("{\"cardQuality\":1,\"sprintCount\":1,\"status\":2}", CardComposeRecordBean.class)));
        records.bindViewHolder(row, 0);
        // Whatever the first binding set on the sprint view, the rebound row for a record with one
        // sprint reads 加速.
        assertEquals("加速", ((TextView) row.getView(R.id.iv_sprint)).getText().toString());
    }
}
