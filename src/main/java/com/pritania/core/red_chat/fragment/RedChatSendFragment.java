/*
 * Lets the user send one of three kinds of red packet, chosen by the type argument: a card (0),
 * coins (1) or, for any other value, activity points. initLayout registers for events, shows only
 * the matching panel and fixes the amount to send. Each confirm button plays a reward video. Only
 * its onReward callback builds a ChatInfo record, saves it through SpRedChat, marks the user as
 * having sent, posts events and finishes the host activity. The card panel needs a card first,
 * which getCardInfo stores when a RedChatChoiceCardEvent arrives.
 */
package com.pritania.core.red_chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.core.red_chat.event.RedChatChoiceCardEvent;
import com.pritania.core.red_chat.event.RedChatRefreshRecordEvent;
import com.pritania.core.red_chat.event.RedChatShowActiveEvent;
import com.pritania.core.red_chat.event.RedChatShowCardEvent;
import com.pritania.core.red_chat.event.RedChatShowCoinEvent;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.SwRewardBean;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 红包发送
 */

public class RedChatSendFragment extends BaseFragment {

    private static final String TYPE = "type";
    /**
     * 0 selects the card panel, 1 the coin panel, and any other value the activity panel;
     * getCardInfo also reads it to ignore events outside card mode.
     */
    private int type;
    @BindView(R.id.iv_bg_send_card)
    ImageView mIvSendCard;
    @BindView(R.id.tv_send_card)
    TextView mTvSendCard;
    /**
     * Null until getCardInfo receives a card in card mode; both send paths refuse to record
     * without it or with an id of 0 or less.
     */
    private CardComposeBean cardComposeBean;
    @BindView(R.id.tv_send_active_btn)
    TextView mTvSendActiveConfirm;
    @BindView(R.id.cl_send_card)
    ConstraintLayout clSendCard;
    @BindView(R.id.iv_red_paper_choice_add)
    ImageView mIvChoiceAdd;
    @BindView(R.id.cl_send_coin)
    ConstraintLayout clSendCoin;
    @BindView(R.id.tv_send_coin_show)
    TextView mTvSendCoinShow;
    @BindView(R.id.tv_send_coin)
    TextView mTvSendCoin;
    @BindView(R.id.tv_send_coin_btn)
    TextView mTvSendCoinConfirm;
    @BindView(R.id.cl_send_active)
    ConstraintLayout clSendActive;
    @BindView(R.id.tv_send_active_show)
    TextView mTvSendActiveShow;
    @BindView(R.id.tv_send_active)
    TextView mTvSendActive;
    @BindView(R.id.tv_send_card_btn)
    TextView mTvSendCardConfirm;


    public static RedChatSendFragment newInstance(int type){
        RedChatSendFragment fragment = new RedChatSendFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_red_paper_send;
    }

    @Override
    protected void initLayout() {
        // Paired with unregister in onDestroy, so events are received from view setup until the
        // fragment is destroyed.
        EventBusHelper.register(this);
        type = getArguments().getInt(TYPE);
        switch (type){
            case 0:
                clSendCard.setVisibility(View.VISIBLE);
                clSendCoin.setVisibility(View.GONE);
                clSendActive.setVisibility(View.GONE);
                initSendCardView();
                break;
            case 1:
                clSendCard.setVisibility(View.GONE);
                clSendCoin.setVisibility(View.VISIBLE);
                clSendActive.setVisibility(View.GONE);
                // The amount is drawn once here, before the view shows it, so the number displayed
                // is the same one sendCoinRed records.
                sendCoinNUm = getSendCoinNum();
                initSendCoinView();
                break;
            default:
                clSendCard.setVisibility(View.GONE);
                clSendCoin.setVisibility(View.GONE);
                clSendActive.setVisibility(View.VISIBLE);
                sendActiveNum = getSendActiveNum();
                initSendActiveView();
                break;

        }
    }

    /**
     * Set only in initLayout for the active type and read again when sending; for card mode both
     * stay 0.
     */
    private int sendCoinNUm, sendActiveNum;
    Random random = new Random();

    private void initSendCardView() {

    }

    private void initSendCoinView() {
        mTvSendCoin.setText(String.valueOf(sendCoinNUm));
        mTvSendCoinShow.setText(String.valueOf(sendCoinNUm));
    }

    private void initSendActiveView() {
        mTvSendActiveShow.setText(String.valueOf(sendActiveNum));
        mTvSendActive.setText(String.valueOf(sendActiveNum));
    }

    private int getSendActiveNum() {
        // Fixed amount of 20; the activity panel always shows and sends this value.
        return 20;
    }

    private int getSendCoinNum() {
        // nextInt(20) yields 0–19. The values 11–19 (9 of 20) give 666 and 0–10 (11 of 20) give
        // 288; for example i = 10 returns 288.
        int i = random.nextInt(20);
        if (i > 10) {
            return 666;
        } else {
            return 288;
        }
    }
    @OnClick({R.id.tv_send_coin_btn, R.id.iv_bg_send_card, R.id.tv_send_card_btn, R.id.tv_send_active_btn})
    public void onclick(View v) {
        // Repeated taps on the same view id inside FastClickUtil's window are dropped before any
        // ad starts.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_coin_btn:
                // Sending happens only in onReward, so closing the video without a reward records
                // nothing.
                MediaPlayerUtil.showRewardVideoAd(getContext(), 1, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        sendCoinRed();
                    }
                });
                break;
            case R.id.iv_bg_send_card:
                // Only opens the picker on the activity's fragment manager; the chosen card
                // reaches this fragment later through getCardInfo.
                DialogUtil.showChoiceCard(getActivity().getSupportFragmentManager());
                break;
            case R.id.tv_send_card_btn:
                MediaPlayerUtil.showRewardVideoAd(getContext(), 1, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        // The check runs after the video has rewarded, so without a chosen card
                        // the user sees the video and then only this toast.
                        if (cardComposeBean == null || cardComposeBean.getId() <= 0) {
                            ToastUtil.showAtCenter("请先选择要分享的卡片");
                            return;
                        }
                        sendCardRed();
                    }
                });
                break;
            case R.id.tv_send_active_btn:
                MediaPlayerUtil.showRewardVideoAd(getContext(), 1, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward(SwRewardBean swRewardBean) {
                        sendActiveRed();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * userType 2 and sendType 1 are the same in all three senders; only chatType tells them apart
     * (1 coins, 2 activity, 3 card).
     */
    private void sendCoinRed() {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        chatInfo.setUserType(2);
        chatInfo.setSendType(1);
        chatInfo.setChatType(1);
        chatInfo.setCreateDate(DateUtil.getNowDate());
        chatInfo.setHead("http://www.avatar-host.example/static/head/black_head.png");
        chatInfo.setName("我");
        chatInfo.setMaxCoin(sendCoinNUm);
        // The packet title is the amount plus a unit, for example 666 gives "666金币".
        chatInfo.setRedPaperName(sendCoinNUm + "金币");
        SpRedChat.addRedChatRecord(chatInfo);
        SpRedChat.setUserIsRedChat(true);

        // Both events are posted before finish() so subscribers update while the activity closes.
        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
        EventBusHelper.post(new RedChatShowCoinEvent());
        getActivity().finish();
    }

    private void sendActiveRed() {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        chatInfo.setUserType(2);
        chatInfo.setSendType(1);
        chatInfo.setChatType(2);
        chatInfo.setCreateDate(DateUtil.getNowDate());
        chatInfo.setHead("http://www.avatar-host.example/static/head/black_head.png");
        chatInfo.setName("我");
        chatInfo.setMaxActive(sendActiveNum);
        chatInfo.setRedPaperName(sendActiveNum + "活跃度");
        SpRedChat.addRedChatRecord(chatInfo);
        SpRedChat.setUserIsRedChat(true);

        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
        EventBusHelper.post(new RedChatShowActiveEvent());
        getActivity().finish();
    }

    private void sendCardRed() {
        // Repeats the reward callback's guard so that no caller can record a card packet without a
        // valid card.
        if (cardComposeBean == null || cardComposeBean.getId() <= 0) {
            return;
        }
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        chatInfo.setUserType(2);
        chatInfo.setSendType(1);
        chatInfo.setChatType(3);
        chatInfo.setCreateDate(DateUtil.getNowDate());
        chatInfo.setHead("http://www.avatar-host.example/static/head/black_head.png");
        chatInfo.setName("我");
        chatInfo.setCardName(cardComposeBean.getName());
        chatInfo.setCardId(cardComposeBean.getId());
        chatInfo.setCardImage(cardComposeBean.getPicture());
        chatInfo.setRedPaperName(cardComposeBean.getName());
        SpRedChat.addRedChatRecord(chatInfo);
        SpRedChat.setUserIsRedChat(true);

        // Unlike the coin and activity senders, the show event is posted before the record refresh
        // here.
        EventBusHelper.post(new RedChatShowCardEvent(cardComposeBean));
        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardInfo(RedChatChoiceCardEvent event) {
        // Events outside card mode are ignored, so a coin or activity screen never picks up a
        // card.
        if (type == 0) {
            CardComposeBean bean = event.getBean();
            mIvChoiceAdd.setVisibility(View.GONE);
            // Loads the card picture into the card slot with 6 as the corner radius and replaces
            // the add icon.
            ImageUtils.loadCornersImage(mIvSendCard, event.getBean().getPicture(), 6);
            mTvSendCard.setText(event.getBean().getName());
            mTvSendCard.setVisibility(View.VISIBLE);
            cardComposeBean = bean;
        }
    }
}
