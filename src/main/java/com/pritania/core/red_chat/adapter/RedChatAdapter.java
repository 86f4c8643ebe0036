/*
 * Renders one chat record per row of a list that can load more pages. Each row shows one of three
 * mutually exclusive layouts: a message from someone else, a message from the user, or a notice
 * that someone received the user's red packet. In the first two, the row shows either a red packet
 * bubble or plain message text, and the packet's type picks its background image and caption. Rows
 * are recycled, so each branch sets the visibility of every group it chooses between, and also
 * sets the status label and the alpha. Names are masked before display.
 */
package com.pritania.core.red_chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class RedChatAdapter extends BaseQuickAdapter<RedChatRecordBean.ChatInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Uses the item_red_chat row layout with no initial data. The second constructor lets the
     * caller choose both the layout and the list.
     */
    public RedChatAdapter() {
        super(R.layout.item_red_chat);
    }
    public RedChatAdapter(int layoutResId, List<RedChatRecordBean.ChatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedChatRecordBean.ChatInfo red) {
        //红包回复
        TextView tvPaperReplyTime = holder.getView(R.id.tv_red_paper_reply_time);

        //对方布局
        ConstraintLayout clOther1 = holder.getView(R.id.cl_red_paper_other);
        ConstraintLayout clOtherSendPaper = holder.getView(R.id.cl_other_send_paper);
        RelativeLayout rlOtherSendInfo = holder.getView(R.id.rl_other_send_info);

        ImageView ivOtherHead = holder.getView(R.id.iv_other_head);
        TextView tvOtherName = holder.getView(R.id.tv_other_name);

        ImageView ivOtherPaperBg = holder.getView(R.id.iv_red_paper_other_bg);
        TextView tvOtherPaperInfo = holder.getView(R.id.tv_red_paper_info_other);
        TextView tvOtherPaperStatus = holder.getView(R.id.tv_red_paper_info_other_status);

        TextView tvOtherSendInfo = holder.getView(R.id.tv_other_send_info);

        //自己布局
        ConstraintLayout clMy = holder.getView(R.id.cl_red_paper_my);
        ConstraintLayout clMySendPaper = holder.getView(R.id.cl_my_send_paper);
        RelativeLayout rlMySendInfo = holder.getView(R.id.rl_my_send_info);

        ImageView ivMyHead = holder.getView(R.id.iv_my_head);
        TextView tvMyName = holder.getView(R.id.tv_my_name);

        ImageView ivMyPaperBg = holder.getView(R.id.iv_red_paper_my_bg);
        TextView tvMyPaperInfo = holder.getView(R.id.tv_red_paper_info_my);
        TextView tvMySendInfo = holder.getView(R.id.tv_my_send_info);
        TextView tvMyPaperStatus = holder.getView(R.id.tv_red_paper_info_my_status);

        //领取布局
        ConstraintLayout clReceiveInfo = holder.getView(R.id.cl_red_paper_receive_info);
        TextView tvGetInfo1 = holder.getView(R.id.tv_red_paper_get_info1);

        ImageView ivPaperBgOther = holder.getView(R.id.iv_red_paper_bg_other);
        ImageView ivMyPaperBgOther = holder.getView(R.id.iv_red_paper_my_bg_other);

        // userType 1 selects the other-party layout, 2 selects the user's own layout, and any
        // other value selects the receipt notice. Within the first two, sendType 1 means a red
        // packet rather than text.
        if (red.getUserType() == 1) {
            //其他人信息
            setVisible(clOther1, clMy, clReceiveInfo);
            ImageUtils.loadImg(ivOtherHead, red.getHead());
            tvOtherName.setText(getHideName(red.getName()));
            if (red.getSendType() == 1) {
                //发红包
                setVisible(clOtherSendPaper, rlOtherSendInfo);
                // An unclaimed packet is fully opaque with its status label hidden. A claimed one
                // is drawn at 60% opacity with the label shown, so both alpha and visibility must
                // be set on every bind.
                if (!red.isPrizeStatus()) {
                    clOtherSendPaper.setAlpha(1);
                    tvOtherPaperStatus.setText("待领取");
                    tvOtherPaperStatus.setVisibility(View.GONE);
                } else {
                    clOtherSendPaper.setAlpha(0.6f);
                    tvOtherPaperStatus.setText("已领取");
                    tvOtherPaperStatus.setVisibility(View.VISIBLE);
                }
                setOtherRedPaperInfo(ivOtherPaperBg, tvOtherPaperInfo, red);

                // The card image is loaded for every red packet in this branch, whatever its chat
                // type.
                ImageUtils.loadCornersImage(ivPaperBgOther, red.getCardImage(),6);
            } else {
                //非发送
                setVisible(rlOtherSendInfo, clOtherSendPaper);
                tvOtherSendInfo.setText(red.getMsg());
            }
        } else if (red.getUserType() == 2) {
            setVisible(clMy, clOther1, clReceiveInfo);
            // The user's own rows always show the same fixed avatar address and a fixed label,
            // rather than data from the record.
            ImageUtils.loadImg(ivMyHead, "http://www.app-host.example/static/head/black_head.png");
            tvMyName.setText("我");
            if (red.getSendType() == 1) {
                if (!red.isPrizeStatus()) {
                    clMySendPaper.setAlpha(1);
                    tvMyPaperStatus.setText("待领取");
                    tvMyPaperStatus.setVisibility(View.GONE);
                } else {
                    clMySendPaper.setAlpha(0.6f);
                    tvMyPaperStatus.setText("已领取");
                    tvMyPaperStatus.setVisibility(View.VISIBLE);
                }
                //发红包
                setVisible(clMySendPaper, rlMySendInfo);
                setMyRedPaperInfo(ivMyPaperBg, tvMyPaperInfo, red);
                ImageUtils.loadCornersImage(ivMyPaperBgOther,red.getCardImage(),6);
            } else {
                //非发送
                setVisible(rlMySendInfo, clMySendPaper);
                tvMySendInfo.setText(red.getMsg());
            }
        } else {
            //领取
            setVisible(clReceiveInfo, clOther1, clMy);
            // The receiver's name is masked the same way as sender names, and then the fixed
            // suffix is appended.
            tvGetInfo1.setText(getHideName(red.getGetPrizeInfoString()) + "领取了你的红包");
        }

    }

    /**
     * Picks the background resource and caption from getChatType. Type 1 uses getMaxCoin, type 2
     * uses getMaxActive, and any other value, including 0, falls through to the card name. For
     * example, a type 1 record with a max coin of 100 shows "100" followed by the coin caption.
     */
    private void setOtherRedPaperInfo(ImageView ivOtherPaperBg, TextView tvOtherPaperInfo, RedChatRecordBean.ChatInfo red) {
        switch (red.getChatType()) {
            case 1:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_coin_bg_other);
                tvOtherPaperInfo.setText(red.getMaxCoin() + "金币红包,快来抢");
                break;
            case 2:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_active_bg_other);
                tvOtherPaperInfo.setText(red.getMaxActive() + "活跃度,快来抢");
                break;
            default:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_card_bg_other);
                tvOtherPaperInfo.setText(red.getCardName() + " 限量皮肤,快来抢");
                break;
        }
    }

    /**
     * Uses the same mapping as setOtherRedPaperInfo, but with the background images for the user's
     * own side.
     */
    private void setMyRedPaperInfo(ImageView ivOtherPaperBg, TextView tvOtherPaperInfo, RedChatRecordBean.ChatInfo red) {
        switch (red.getChatType()) {
            case 1:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_coin_bg_my);
                tvOtherPaperInfo.setText(red.getMaxCoin() + "金币红包,快来抢");
                break;
            case 2:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_active_bg_my);
                tvOtherPaperInfo.setText(red.getMaxActive() + "活跃度,快来抢");
                break;
            default:
                ivOtherPaperBg.setImageResource(R.mipmap.ic_red_chat_card_bg_my);
                tvOtherPaperInfo.setText(red.getCardName() + " 限量皮肤,快来抢");
                break;
        }
    }

    /**
     * Shows one view and hides the others with GONE, so the hidden groups take no space in the
     * row.
     */
    private void setVisible(View show, View hide1, View hide2) {
        show.setVisibility(View.VISIBLE);
        hide1.setVisibility(View.GONE);
        hide2.setVisibility(View.GONE);
    }

    private void setVisible(View show, View hide) {
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
    }

    /**
     * Keeps the first and last characters and puts five asterisks between them, so "abcd" becomes
     * "a*****d". A one-character name repeats that character on both sides. The fixed self label
     * passes through unchanged. The name must be non-null and at least one character long, since
     * equals and substring are called on it.
     */
    private String getHideName(String name) {
        if (name.equals("我")) {
            return "我";
        }
        return name.substring(0, 1) + "*****" + name.substring(name.length() - 1, name.length());
    }

}
