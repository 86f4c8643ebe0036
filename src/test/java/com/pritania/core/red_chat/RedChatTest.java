/*
 * Runs the red-packet chat inside a host screen, or opens its send and detail screens directly.
 * The chat and the tests share state through SpRedChat, which tests also seed by hand before the
 * chat is hosted. The chat's timed NPC posts and claims are driven by idle, which moves the main
 * looper's clock forward, while waitFor polls until a server reply has landed. After each test the
 * server is closed and ads are switched off.
 */
package com.pritania.core.red_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pritania.core.ChatHomeSupport.host;
import static com.pritania.core.ChatHomeSupport.idle;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.red_chat.activity.RedChatDetailActivity;
import com.pritania.core.red_chat.activity.RedChatSendActivity;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.core.red_chat.event.RedChatShowCoinEvent;
import com.pritania.core.red_chat.fragment.RedPaperFragment;
import com.pritania.core.red_chat.util.SpRedChat;
import com.google.gson.Gson;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.pritania.http.MyHttpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;


/**
 * The red-packet group chat as a host shows it, against the stand-in server: the daily data, the
 * NPC messages, sending a packet, opening one, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RedChatTest {

    @Before
    public void server() {
        ChatHomeSupport.server();
    }

    @After
    public void ads() {
        ChatHomeSupport.close();
        AdConfig.OPEN_AD = false;
    }

    /**
     * Each call hosts a new fragment, so a second call works as reopening the chat over the same
     * stored data.
     */
    private static RedPaperFragment hostChat() {
        return host(new RedPaperFragment());
    }

    /**
     * Counts the list's adapter items: the records on show, which can be fewer than those stored.
     */
    private static int shown(Fragment fragment) {
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv_red_paper);
        return rv.getAdapter().getItemCount();
    }

    /**
     * Builds a coin packet record. userType 2 marks the user's own packet, as
     * npcClaimsSplitTheUsersPacket uses it, and any other type gets an NPC name. The coin and
     * active maximums are both set to max.
     */
    private static RedChatRecordBean.ChatInfo packet(int userType, int chatType, int max) {
        RedChatRecordBean.ChatInfo info = new RedChatRecordBean.ChatInfo();
        info.setUserType(userType);
        info.setSendType(1);
        info.setChatType(chatType);
        info.setName(userType == 2 ? "我" : "小鹿同学");
        info.setMaxCoin(max);
        info.setMaxActive(max);
        return info;
    }

    /** The chat loads its day's data, then NPCs post about every 5 s; a typed message joins the chat. */
    @Test
    public void chatLoadsDailyDataNpcsPostAndUserTypes() {
        RedPaperFragment chat = hostChat();
        // The random names are stored once the day's data is in. The stored messages and card list
        // are then checked as part of that same load.
        waitFor(SpRedChat::getIsSetRandomName);
        assertTrue(SpRedChat.getIsSetNormalMsg());
        assertFalse(SpRedChat.getRedCardInfo().getList().isEmpty());

        // Eleven seconds of looper time give room for at least two NPC posts at about one every 5
        // s.
        idle(11);
        int npc = SpRedChat.getRedChatRecord().getList().size();
        assertTrue(npc >= 2);

        EditText input = chat.requireView().findViewById(R.id.et_red_paper_send);
        input.setText("大家好呀");
        chat.requireView().findViewById(R.id.tv_red_paper_send_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<RedChatRecordBean.ChatInfo> mine = SpRedChat.getUserRedChatRecord().getList();
        assertEquals("大家好呀", mine.get(mine.size() - 1).getMsg());
        // The typed message goes both to the user's own record and to the shared chat record,
        // which grows by exactly one.
        assertEquals(npc + 1, SpRedChat.getRedChatRecord().getList().size());
        assertEquals("", input.getText().toString());
    }

    /** The send screen has the three kinds; a coin packet is stored after the reward video. */
    @Test
    public void sendCoinPacketAfterVideo() {
        ActivityController<RedChatSendActivity> controller = ChatHomeSupport.open(RedChatSendActivity.class, null);
        RedChatSendActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        ViewPager2 pager = activity.findViewById(R.id.vpPic);
        // The pager jumps to page 1 without animation. Idling then lets its page fragment, tagged
        // "f1", be created.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment coinPage = activity.getSupportFragmentManager().findFragmentByTag("f1");
        coinPage.requireView().findViewById(R.id.tv_send_coin_btn).performClick();
        // Twenty seconds of looper time let the reward video end before the packet is stored and
        // the screen closes.
        idle(20);

        assertTrue(SpRedChat.getUserIsRedChat());
        RedChatRecordBean.ChatInfo sent = SpRedChat.getUserRedChatRecord().getList().get(0);
        assertEquals(1, sent.getChatType());
        // The stored maximum is one of the two amounts the test accepts, 288 or 666.
        assertTrue(sent.getMaxCoin() == 288 || sent.getMaxCoin() == 666);
        assertTrue(activity.isFinishing());
    }

    /**
     * Public and static so the event bus can call its subscriber method; it keeps the last coin
     * event that reached it.
     */
    public static class Heard {
        RedChatShowCoinEvent coin;

        @Subscribe
        public void on(RedChatShowCoinEvent event) {
            coin = event;
        }
    }

    /** A card packet: the card is picked in the choice dialog's pages, then sent after the video. */
    @Test
    public void sendCardPacketPickedInTheDialog() throws InterruptedException {
        ChatHomeSupport.login("red-chat-card", LoginPlatform.Tourist);
        // only cards the user holds pieces of can be sent: one piece of card 101 (first card pool), as a claimed packet gives
        boolean[] got = {false};
        // The card page can only send cards the user holds pieces of. This request gives the user
        // one piece of card 101, and waitFor blocks until its callback has run.
        MyHttpUtil.postWithToken("app/collectCardById", Collections.singletonMap("id", "101")).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                got[0] = true;
            }
        });
        waitFor(() -> got[0]);
        RedChatSendActivity activity = ChatHomeSupport.open(RedChatSendActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cardPage = activity.getSupportFragmentManager().findFragmentByTag("f0");
        cardPage.requireView().findViewById(R.id.iv_bg_send_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RedChatChoiceCardDialog");
        waitFor(() -> {
            // The card grid is the dialog's first child fragment. The poll ends only when that
            // grid has a view and its adapter holds data.
            Fragment grid = choice.getChildFragmentManager().getFragments().isEmpty() ? null : choice.getChildFragmentManager().getFragments().get(0);
            RecyclerView rv = grid == null || grid.getView() == null ? null : grid.requireView().findViewById(R.id.rv_choice_skin);
            return rv != null && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty();
        });
        RecyclerView rv = choice.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_choice_skin);
        // The list is measured and laid out at a fixed size. Without a layout it has no view
        // holders, and findViewHolderForAdapterPosition(0) would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_card_compose_product).performClick();
        // Confirming writes the picked card's name into the send page, which the next check reads.
        choice.requireView().findViewById(R.id.tv_choice_card_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String card = ((TextView) cardPage.requireView().findViewById(R.id.tv_send_card)).getText().toString();
        assertFalse(card.isEmpty());

        // Real time passes here, not looper time, like the pause the tap helper takes so that a
        // tap too soon after the last one is not dropped.
        Thread.sleep(600);
        cardPage.requireView().findViewById(R.id.tv_send_card_btn).performClick();
        idle(20);
        RedChatRecordBean.ChatInfo sent = SpRedChat.getUserRedChatRecord().getList().get(0);
        // Chat type 3 is the card packet, against type 1 for coins in the send test above.
        assertEquals(3, sent.getChatType());
        assertEquals(card, sent.getCardName());
        assertTrue(activity.isFinishing());
    }

    /** Opening another's packet marks it taken and posts the reward that the chat pays. */
    @Test
    public void openPacketPostsReward() {
        SpRedChat.addRedChatRecord(packet(1, 1, 666));
        // The stored copy is read back, so the detail screen gets the same record the chat holds.
        RedChatRecordBean.ChatInfo stored = SpRedChat.getRedChatRecord().getList().get(0);
        Heard listener = new Heard();
        EventBusHelper.register(listener);
        try {
            RedChatDetailActivity detail = ChatHomeSupport.open(RedChatDetailActivity.class, new Intent().putExtra("key_chat_info", stored)).get();
            // The packet's body stays hidden until the packet is opened.
            assertEquals(View.GONE, detail.findViewById(R.id.cl_body).getVisibility());
            detail.findViewById(R.id.sv_red_paper).performClick();
            idle(1);
            assertNotNull(listener.coin);
            // Opening marks the stored record as taken, not only the copy passed in the intent.
            assertTrue(SpRedChat.getRedChatRecord().getList().get(0).isPrizeStatus());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_body).getVisibility());
        } finally {
            // The listener is unregistered in finally, so a failed check does not leave it on the
            // bus.
            EventBusHelper.unregister(listener);
        }
    }

    /** A coin packet is paid in coins through the server; the receive dialog shows the amount. */
    @Test
    public void coinClaimPaysCoins() {
        ChatHomeSupport.login("red-chat-coins", LoginPlatform.Tourist);
        RedPaperFragment chat = hostChat();
        waitFor(SpRedChat::getIsSetRandomName);
        double before = SpScore.getScore();
        EventBusHelper.post(new RedChatShowCoinEvent());
        // The coins come through a server request, so the test waits for the stored score to grow
        // and then for the receive dialog.
        waitFor(() -> SpScore.getScore() > before);
        waitFor(() -> chat.requireActivity().getSupportFragmentManager().findFragmentByTag("RedChatReceiveDialog") != null);
    }

    /** NPCs claim the user's packet in three draws that add up to it, even after the user typed a message. */
    @Test
    public void npcClaimsSplitTheUsersPacket() {
        // The user's 288-coin packet is stored first, then a typed message, so the user's record
        // holds the packet at index 0 and the message at index 1.
        SpRedChat.addRedChatRecord(packet(2, 1, 288));
        SpRedChat.setUserIsRedChat(true);
        SpRedChat.sendNormalMsgFromUser("谁来抢");
        hostChat();
        waitFor(SpRedChat::getIsSetRandomName);
        // This allows up to 30 steps of 10 s, 300 s of looper time in all, for the NPC claims to
        // finish and clear the user's packet flag.
        for (int i = 0; i < 30 && SpRedChat.getUserIsRedChat(); i++) {
            idle(10);
        }
        assertFalse(SpRedChat.getUserIsRedChat());
        RedChatRecordBean.ChatInfo packet = SpRedChat.getUserRedChatRecord().getList().get(0);
        assertTrue(packet.isPrizeStatus());
        assertEquals(3, packet.getPaperInfos().size());
        // The three NPC draws must add up to the packet's full 288 coins.
        assertEquals(288, packet.getCoin1() + packet.getCoin2() + packet.getCoin3());
        // The claims go to the packet at index 0 and not to the later message, which has no draws.
        assertEquals(null, SpRedChat.getUserRedChatRecord().getList().get(1).getPaperInfos());
    }

    /** Once the day's data is stored the chat uses it and asks the server no more that day. */
    @Test
    public void dailyDataIsFetchedOncePerDay() {
        hostChat();
        waitFor(SpRedChat::getIsSetRandomName);
        // One known line replaces the stored messages. If the reopened chat fetched the day's data
        // again, the fetch would replace that line.
        SpRedChat.saveNormalMsg(new Gson().fromJson("{\"list\":[{\"content\":\"只此一句\"}]}", RedChatRandomMsgBean.class));
        // Only records after this index count, so the search skips anything said before the chat
        // was reopened.
        int before = SpRedChat.getRedChatRecord().getList().size();

        hostChat();
        // This allows up to 12 steps of 5 s, 60 s of looper time, for an NPC to post the one
        // stored line.
        for (int i = 0; i < 12 && !said("只此一句", before); i++) {
            idle(5);
        }
        assertTrue(said("只此一句", before));
    }

    /**
     * Searches the shared record from index from to its end for an exact message.
     */
    private static boolean said(String msg, int from) {
        List<RedChatRecordBean.ChatInfo> list = SpRedChat.getRedChatRecord().getList();
        for (int i = from; i < list.size(); i++) {
            if (msg.equals(list.get(i).getMsg())) return true;
        }
        return false;
    }

    /** The chat shows the last 10 records; each pull down shows 10 older ones, down to the first. */
    @Test
    public void historyWindowMovesByTen() {
        // Twenty-five records are stored before the chat opens, more than two windows of 10.
        for (int i = 0; i < 25; i++) {
            SpRedChat.sendNormalMsgFromUser("消息" + i);
        }
        RedPaperFragment chat = hostChat();
        // On opening, only the newest 10 records are shown.
        assertEquals(10, shown(chat));
        waitFor(SpRedChat::getIsSetRandomName);   // the day's data is in before the pulls
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = chat.requireView().findViewById(R.id.srl_red_paper);
        refresh.autoRefresh();
        idle(3);
        // With 25 records, the first pull shows 20, the total less the 5 oldest. The second pull
        // shows all 25, since only 5 were left to add.
        assertEquals(SpRedChat.getRedChatRecord().getList().size() - 5, shown(chat));
        refresh.autoRefresh();
        idle(3);
        assertEquals(SpRedChat.getRedChatRecord().getList().size(), shown(chat));
    }
}
