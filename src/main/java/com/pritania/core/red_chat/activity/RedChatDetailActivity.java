/*
 * Shows one red-packet chat record received as a Serializable extra. The screen shows the sender's
 * head and name, one prize block chosen by chatType, and the list of receivers with a received
 * count. When started closed, a cover and the unopened packet are shown. When onclick receives the
 * sv_red_paper view, openRedPaper marks the record received, saves it through SpRedChat, and posts
 * a refresh event plus one prize event by chatType. It then spins the open packet and reveals the
 * body when the spin ends.
 */
package com.pritania.core.red_chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.core.red_chat.event.RedChatRefreshRecordEvent;
import com.pritania.core.red_chat.event.RedChatShowActiveEvent;
import com.pritania.core.red_chat.event.RedChatShowCardEvent;
import com.pritania.core.red_chat.event.RedChatShowCoinEvent;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 红包详情：发送人、奖励、领取人列表；未拆开的红包先显示拆红包，拆开后发出奖励事件由聊天页发放
 */
public class RedChatDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by start and initLayout; the record and the open state only arrive if both
     * sides use the same key.
     */
    private static final String KEY_CHAT_INFO = "key_chat_info";
    private static final String KEY_IS_OPEN = "key_is_open";

    CircleImageView mIvHead;
    TextView mTvSendInfo;
    ConstraintLayout mClCard;
    ConstraintLayout mClCoin;
    ConstraintLayout mClActive;
    ImageView mIvCard;
    TextView mTvCardName;
    TextView mTvCoin;
    TextView mTvActive;
    RecyclerView mRvShowPrize;
    ConstraintLayout clBody;
    ConstraintLayout clOpenRedPaper;
    SVGAImageView svRedPaper;
    SVGAImageView svRedPaperOpen;
    TextView tvClose;
    View vCoverRedChat;
    TextView tvShowNum;
    ImageView ivShowNum;

    private RedChatRecordBean.ChatInfo chatInfo;

    /**
     * The record travels as a Serializable extra, so the started screen works on its own
     * deserialized copy; its changes reach other code only through SpRedChat and the posted
     * events.
     */
    public static void start(Context context, RedChatRecordBean.ChatInfo chatInfo, boolean isOpen) {
        context.startActivity(new Intent(context, RedChatDetailActivity.class)
                .putExtra(KEY_CHAT_INFO, chatInfo)
                .putExtra(KEY_IS_OPEN, isOpen));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_chat_detail;
    }

    @Override
    protected void initLayout() {
        // With no record extra the screen closes at once; every later step relies on chatInfo
        // being non-null.
        chatInfo = (RedChatRecordBean.ChatInfo) getIntent().getSerializableExtra(KEY_CHAT_INFO);
        if (chatInfo == null) {
            finish();
            return;
        }
        ImageUtils.loadImg(mIvHead, chatInfo.getHead());
        mTvSendInfo.setText(chatInfo.getName() + "的红包");
        // Exactly one prize block ends up visible: chatType 1 shows coins, 2 shows activity, and
        // any other value falls to the card block, matching the default branch in openRedPaper.
        mClCoin.setVisibility(chatInfo.getChatType() == 1 ? View.VISIBLE : View.GONE);
        mClActive.setVisibility(chatInfo.getChatType() == 2 ? View.VISIBLE : View.GONE);
        mClCard.setVisibility(chatInfo.getChatType() != 1 && chatInfo.getChatType() != 2 ? View.VISIBLE : View.GONE);
        // Texts of the hidden blocks are still filled; only visibility depends on the type.
        mTvCoin.setText(chatInfo.getMaxCoin() + "金币");
        mTvActive.setText(chatInfo.getMaxActive() + "活跃度");
        mTvCardName.setText(chatInfo.getCardName());
        ImageUtils.loadImg(mIvCard, chatInfo.getCardImage());

        // Copies the stored list, or starts empty on null, so the adapter gets its own list; with
        // two receivers the count reads 已领取2/3个, where the 3 is fixed text and not taken from the
        // data.
        ArrayList<RedChatRecordBean.PaperInfo> infos = chatInfo.getPaperInfos() == null ? new ArrayList<>() : new ArrayList<>(chatInfo.getPaperInfos());
        tvShowNum.setText("已领取" + infos.size() + "/3个");
        mRvShowPrize.setLayoutManager(new LinearLayoutManager(this));
        // One row per receiver in stored order, showing head, name, prize text and date.
        mRvShowPrize.setAdapter(new BaseQuickAdapter<RedChatRecordBean.PaperInfo, BaseViewHolder>(R.layout.item_red_chat_detail_prize, infos) {
            @Override
            protected void convert(BaseViewHolder holder, RedChatRecordBean.PaperInfo info) {
                ImageUtils.loadImg(holder.getView(R.id.iv_prize_head), info.getHead());
                holder.setText(R.id.tv_prize_name, info.getName())
                        .setText(R.id.tv_prize_text, info.getPrizeText())
                        .setText(R.id.tv_prize_date, info.getDate());
            }
        });
        // Defaults to false, so without the extra the screen starts closed with the cover and
        // unopened packet.
        showBody(getIntent().getBooleanExtra(KEY_IS_OPEN, false));
    }

    /**
     * The body and the unopened-packet layer never show together; the cover follows the unopened
     * state.
     */
    private void showBody(boolean open) {
        clBody.setVisibility(open ? View.VISIBLE : View.GONE);
        clOpenRedPaper.setVisibility(open ? View.GONE : View.VISIBLE);
        vCoverRedChat.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlisted ids are ignored. Closing pairs finish with the dialog exit animation. The three tip
     * ids only show a toast and change no data.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.sv_red_paper:
                openRedPaper();
                break;
            case R.id.tv_close:
                finish();
                overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
                break;
            case R.id.tv_red_paper_detail_card_tip:
                ToastUtil.show("卡片碎片已放入卡牌背包");
                break;
            case R.id.tv_red_paper_detail_coin_tip:
                ToastUtil.show("金币已存入账户");
                break;
            case R.id.tv_red_paper_detail_active_tip:
                ToastUtil.show("活跃度已存入账户");
                break;
        }
    }

    /**
     * 拆红包：记录为已领取，播放拆开动画，并发出对应奖励事件
     */
    private void openRedPaper() {
        // An already received packet only reveals the body, skipping save, events and animation,
        // so opening twice cannot post the prize events again.
        if (chatInfo.isPrizeStatus()) {
            showBody(true);
            return;
        }
        // The flag is set before saving so the stored record is marked received; the refresh event
        // is then posted with an empty name.
        chatInfo.setPrizeStatus(true);
        SpRedChat.editRedChatRecord(chatInfo);
        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
        switch (chatInfo.getChatType()) {
            case 1:
                EventBusHelper.post(new RedChatShowCoinEvent());
                break;
            case 2:
                EventBusHelper.post(new RedChatShowActiveEvent());
                break;
            default:
                // The card prize carries only an id: Gson builds a CardComposeBean from a
                // one-field JSON object, so cardId 12 becomes {"id":12}, and no other bean field
                // comes from the record.
                EventBusHelper.post(new RedChatShowCardEvent(new Gson().fromJson("{\"id\":" + chatInfo.getCardId() + "}", CardComposeBean.class)));
                break;
        }
        // The static packet is swapped for the open one, which turns a full 360 degrees around Y
        // in 500 ms; showBody(true) runs only when that animation ends.
        svRedPaper.setVisibility(View.GONE);
        svRedPaperOpen.setVisibility(View.VISIBLE);
        svRedPaperOpen.animate().rotationY(360f).setDuration(500).withEndAction(() -> showBody(true)).start();
    }
}
