/*
 * Runs a simulated red-packet group chat. On the first resume it loads the stored chat record and
 * shows its last ten entries. It then fetches any missing chat messages, red-packet cards and
 * random names one after another, and only then starts a repeating 59-second countdown. While the
 * user has a red packet out, any tick of that countdown may record a claim on it, and every five
 * seconds a scripted sender posts a red packet or a plain message through SpRedChat. Storage
 * changes are announced with RedChatRefreshRecordEvent, which reloads the record and redraws the
 * visible window; pulling down widens that window ten entries at a time, and the coin, activity
 * and card events credit a reward and then show a reward dialog.
 */
package com.pritania.core.red_chat.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.silas.log.KLog;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.bean.CardComposeAppointCardBean;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.red_chat.activity.RedChatDetailActivity;
import com.pritania.core.red_chat.activity.RedChatSendActivity;
import com.pritania.core.red_chat.adapter.RedChatAdapter;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.core.red_chat.event.RedChatRefreshRecordEvent;
import com.pritania.core.red_chat.event.RedChatShowActiveEvent;
import com.pritania.core.red_chat.event.RedChatShowCardEvent;
import com.pritania.core.red_chat.event.RedChatShowCoinEvent;
import com.pritania.core.red_chat.model.RedChatModel;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;
import com.pritania.util.Util;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包聊天页面
 */

public class RedPaperFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_red_paper;
    }

    //应用的现有聊天记录：
    RedChatRecordBean chatRecord = new RedChatRecordBean();

    //展示的聊天列表
    List<RedChatRecordBean.ChatInfo> list = new ArrayList<>();

    //刷新头部控件
    private ClassicsHeader classicsHeader;

    //聊天列表展示控件
    @BindView(R.id.rv_red_paper)
    RecyclerView recyclerView;

    //输入信息控件
    @BindView(R.id.et_red_paper_send)
    EditText mEtSend;

    //刷新控件
    @BindView(R.id.srl_red_paper)
    SmartRefreshLayout mRefreshLayout;

    //适配器
    private RedChatAdapter mAdapter = new RedChatAdapter();

    /**
     * One generator serves three things: the one-in-two claim chance per tick, the 0 to 6 pick of
     * the scripted sender's action and the 1 to 7 activity reward.
     */
    private Random random = new Random();

    //展示的聊天记录起始位置
    private int startNum = 0;

    //定时器
    private CountDownTimerSupport mTimer;

    //是否正在抽取用户红包奖励
    private boolean isGetPrize = false;
    //是刚进来
    private boolean isFirst = true;
    /**
     * Registers for the refresh and reward events, undone in onDestroy, and wires pull-to-refresh.
     * A pull moves startNum, the index in the full record of the first shown entry, back by ten,
     * or to zero when ten or fewer are hidden, then reloads without scrolling. Example: with 25
     * entries startNum starts at 15, a pull takes it to 5, the next to 0, and a further pull only
     * ends the refresh.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);

        //刷新控件
        classicsHeader = new ClassicsHeader(requireContext());
        // The label is assigned through the class rather than this instance, so the text is shared
        // by every ClassicsHeader in the process.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉加载历史记录";
        classicsHeader.setAccentColor(getResources().getColor(R.color.black));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //获取历史记录
            if (startNum > 10){
                startNum = startNum - 10;
                refreshRedChat(false);
            }else if (startNum > 0){
                startNum = 0;
                refreshRedChat(false);
            }else {
                // Nothing older is left to show, so the refresh has to be ended here because
                // refreshRedChat, which normally ends it, is not called.
                if ( mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        initResponseListener();
    }

    /**
     * Fills the list from chatRecord, which onResume must load first, showing at most the last ten
     * entries. startNum keeps where that window begins so later reloads and pulls start from the
     * same place. Example: 14 stored entries give startNum 4 and entries 4 to 13; 7 entries give
     * startNum 0 and the whole list.
     */
    private void initData() {
        recyclerView.setAdapter(mAdapter);
        if (chatRecord.getList() != null && chatRecord.getList().size() > 0) {
            if (chatRecord.getList().size() > 10) {
                startNum = chatRecord.getList().size() - 10;
                // subList is a view over the record's list, not a copy.
                list = chatRecord.getList().subList(startNum, chatRecord.getList().size());
            } else {
                list = chatRecord.getList();
            }
            mAdapter.setList(list);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Scrolls toward the end so the newest entry is in view.
        recyclerView.smoothScrollToPosition(mAdapter.getData().size());
        mAdapter.addChildClickViewIds(R.id.cl_other_send_paper, R.id.cl_my_send_paper);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the field list, which refreshRedChat replaces each time it
            // resets the adapter, so it matches what the adapter shows.
            RedChatRecordBean.ChatInfo cardBean = list.get(position);
            if (FastClickUtil.isFastClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.cl_other_send_paper:
                    //接收的红包已拆开
                    //跳转详情界面
                    if (cardBean.isPrizeStatus()) {
                        RedChatDetailActivity.start(requireContext(), cardBean, true);
                    } else {
                        // An unopened packet opens the detail screen with the entry passed under
                        // key_chat_info and the dialog enter and exit animations.
                        Intent intent = new Intent(requireActivity(), RedChatDetailActivity.class);
                        intent.putExtra("key_chat_info", cardBean);
                        startActivity(intent);
                        requireActivity().overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
                    }
                    break;
                case R.id.cl_my_send_paper:
                    //自己发的红包
                    //跳转详情界面
                    RedChatDetailActivity.start(requireActivity(), cardBean, true);
                    break;
            }
        });
    }


    /**
     * Called with random.nextInt(7), a value from 0 to 6. Values 1 to 4 make the scripted sender
     * post a red packet (4 chances in 7), while 0, 5 and 6 fall through to a plain message. When
     * mTimer is null, as it is right after onFinish, the countdown is built and started again
     * first, which keeps the five-second cycle going; the other two branches only log.
     */
    private void npcSendRedPaper(int randomInt) {
        //红包5秒刷新一次
        KLog.d("mmm+进来了");
        if (mTimer == null) {
            initTimer();
        } else if (mTimer.isFinish()) {
            KLog.d("mmm+进来了isFinish");
        } else {
            KLog.d("mmm+另外情况");
        }

        switch (randomInt) {
            case 1:
            case 2:
            case 3:
            case 4:
                SpRedChat.sendCardRed();
                break;
            case 5:
            case 6:
            default:
                SpRedChat.sendNormalMsg();
        }
    }

    /**
     * tv_customer_reply_send opens the send-red-packet screen. tv_red_paper_send_msg stores the
     * trimmed input as a user message and clears the box; blank or whitespace-only input only
     * shows a toast.
     */
    @OnClick({R.id.tv_customer_reply_send, R.id.tv_red_paper_send_msg})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) { //防连点
            return;
        }
        switch (view.getId()) {
            //去发红包
            case R.id.tv_customer_reply_send:
                toLinkPageNormal(RedChatSendActivity.class);
                break;
            case R.id.tv_red_paper_send_msg:
                //发送信息
                String msgText = mEtSend.getText().toString().trim();
                if (TextUtils.isEmpty(msgText)) {
                    ToastUtil.show("请输入消息");
                    return;
                }
                SpRedChat.sendNormalMsgFromUser(msgText);
                mEtSend.setText("");
                break;
        }
    }


    /**
     * Stops the countdown so its ticks stop writing to the chat store once the fragment is gone,
     * and unregisters the events registered in initLayout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.stop();
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Setup runs only on the first resume; isFirst then stays false, so later resumes neither
     * reload the record nor restart the fetch chain. Each step (chat messages, red-packet cards,
     * names) is skipped when SpRedChat already reports it saved. The first missing step fetches
     * its data and carries on with the rest of the chain from its callback, ending in startSend.
     */
    @Override
    public void onResume() {
        KLog.e("hhh+onResume3");
        super.onResume();
        if (isFirst) {
            chatRecord = SpRedChat.getRedChatRecord();
            initData();
            //是否有设置聊天内容
            if (SpRedChat.getIsSetNormalMsg()){
                //是否有设置红包内容
                if (SpRedChat.getIsRedCard()) {
                    //是否有设置头像名称内容
                    if (SpRedChat.getIsSetRandomName()){
                        startSend();
                    }else {
                        initRandomName();
                    }
                } else {
                    initIsRedCard();
                }
            } else {
                initSendNorMsg();
            }
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Builds and starts a 59-second countdown that ticks once a second, only when none exists.
     * onFinish and onCancel clear mTimer so that npcSendRedPaper or startSend will build a new
     * one.
     */
    private void initTimer() {
        if (mTimer == null) {
            mTimer = new CountDownTimerSupport(59000, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    //每秒都会回调一次时间，单位ms
                    KLog.d("mmm+进来倒计时:millisUntilFinished" + millisUntilFinished);
                    // Claims happen only while the user has a red packet out; getUserPrize clears
                    // that flag after the third claim.
                    if (SpRedChat.getUserIsRedChat()) {
                        if (!isGetPrize) {
                            // nextInt(10) is 0 to 9, so values 5 to 9 give a one-in-two chance per
                            // tick. isGetPrize is set before the claim so no second claim starts
                            // until getUserPrize releases it.
                            if (random.nextInt(10) > 4) {
                                isGetPrize = true;
                                List<RedChatRecordBean.ChatInfo> list1 = SpRedChat.getUserRedChatRecord().getList();
                                // The user's latest red packet is drawn from; the user's record also
                                // holds the messages typed after it.
                                RedChatRecordBean.ChatInfo chatInfo = list1.get(list1.size() - 1);
                                // The loop keeps the last entry with sendType 1, falling back to
                                // the final entry when there is none.
                                for (RedChatRecordBean.ChatInfo info : list1) {
                                    if (info.getSendType() == 1) {
                                        chatInfo = info;
                                    }
                                }
                                // The number of claims already recorded picks the next one: none
                                // gives claim 1, one gives claim 2, two gives claim 3. With three
                                // or more there is nothing left to claim, so the guard is simply
                                // released.
                                if (chatInfo.getPaperInfos() == null || chatInfo.getPaperInfos().size() == 0) {
                                    getUserPrize(chatInfo,1);
                                }else if (chatInfo.getPaperInfos().size() == 1){
                                    getUserPrize(chatInfo,2);
                                }else if (chatInfo.getPaperInfos().size() == 2){
                                    getUserPrize(chatInfo,3);
                                }else{
                                    isGetPrize = false;
                                }

                            }
                        }
                    }
                    long time = millisUntilFinished;
                    // A scripted post happens on ticks whose remaining time is an exact multiple
                    // of 5000 ms, and only while the host activity is not finishing.
                    if (time % (5 * 1000) == 0) {
                        if (!requireActivity().isFinishing()) {
                            npcSendRedPaper(random.nextInt(7));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    //倒计时结束回调
                    KLog.d("mmm+时间结束了");
                    // Clearing mTimer before calling npcSendRedPaper makes that call build and
                    // start a fresh countdown.
                    mTimer = null;
                    npcSendRedPaper(random.nextInt(7));
                }

                @Override
                public void onCancel() {
                    // Cleared so startSend builds a new countdown instead of resuming a cancelled
                    // one.
                    mTimer = null;

                    //倒计时取消监听
                }
            });
            mTimer.start();
        }
    }

    /**
     * Posted by getUserPrize after each claim; reloads the record and scrolls to the newest entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedChatEvent(RedChatRefreshRecordEvent event) {
        refreshRedChat(true);
    }

    /**
     * Reloads the whole record from SpRedChat and reapplies the window from startNum, so entries
     * appended at the end appear. isBottom true scrolls to the end for new messages. isBottom
     * false keeps the position and ends the pull-to-refresh spinner for history loads. An empty or
     * missing record leaves both the list and the spinner as they were.
     */
    private void refreshRedChat(boolean isBottom) {
        //获取聊天列表
        RedChatRecordBean chatRecord = SpRedChat.getRedChatRecord();
        //赋予刷新
        this.chatRecord = chatRecord;
        //展示到页面的数据集合控制
        if (chatRecord.getList() != null && chatRecord.getList().size() > 0) {
            if (startNum != 0) {
                list = chatRecord.getList().subList(startNum, chatRecord.getList().size());
            } else {
                list = chatRecord.getList();
            }
            if (isBottom) {
                mAdapter.setList(list);
                recyclerView.smoothScrollToPosition(mAdapter.getData().size());
            } else {
                if ( mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                mAdapter.setList(list);
            }
        }
    }

    //领取金币
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCoinEvent(RedChatShowCoinEvent event) {
        // The random coin amount is passed to ScoreModel.addScore. The sound and dialog kind 1
        // with the amount appear only in its success callback.
        double d = ScoreManager.getInstance().addRandomScore(requireActivity());
        ScoreModel.getInstance().addScore(requireContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(d), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // MediaPlayer.create returns null when the sound can't be prepared, hence the check.
            MediaPlayer mediaPlayer = MediaPlayer.create(requireContext(), R.raw.base_coin_drop);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            KLog.d("mmm+添加成功金币:" + d);
            DialogUtil.showReceiveCardDialog(requireActivity().getSupportFragmentManager(), 1, String.valueOf(Util.getNoZeroString(d)), "", 1);
        });

    }
    //领取活跃
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowActiveEvent(RedChatShowActiveEvent event) {
        // nextInt(7) + 1 gives 1 to 7; the string round trip leaves the value unchanged, and the
        // amount appears in dialog kind 2 once ActiveModel reports success.
        String s = String.valueOf(random.nextInt(7) + 1);
        int adActive = Integer.parseInt(s);
        KLog.d("mmm+adActive:" + s);
        ActiveModel.getInstance().addActiveCheckLogin(requireActivity(), ActiveModel.TYPE_ACTIVE_MINE_VIDEO, adActive,
                true, activeBean -> {
                    KLog.d("mmm+adActive里面:" + adActive);
                    DialogUtil.showReceiveCardDialog(requireActivity().getSupportFragmentManager(), 2, String.valueOf(adActive), "", 1);
                });
    }
    //领取卡片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCardEvent(RedChatShowCardEvent event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(event.getBean().getId()));
        // Asks the server to collect the card with the event's id. On a response it shows dialog
        // kind 3 with the returned name, picture and quality, and announces the change with
        // CardComposeRefreshCardListEvent. A failed request does nothing.
        MyHttpUtil.postWithToken("app/collectCardById", map).execute(new ClassCallBack<Result<CardComposeAppointCardBean>>() {
            @Override
            public void onResponse(Result<CardComposeAppointCardBean> response, int id) {
                DialogUtil.showReceiveCardDialog(requireActivity().getSupportFragmentManager(), 3, response.getResultBody().getData().getName(), response.getResultBody().getData().getPicture(), response.getResultBody().getData().getCardQuality());
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /*
     *
     * type为抽取次数 传参
     *
     */
    private void getUserPrize(RedChatRecordBean.ChatInfo chatInfo, int type) {
        // Records one claim on the user's red packet. type is the claim number from 1 to 3, and
        // chatType picks coins (1), activity (2) or, for any other value, a card. Claim 1 draws
        // three amounts from SpRedChat.getRandom(max, 3) and stores them, so claims 2 and 3 reuse
        // coin2/coin3 or active2/active3. Each claim adds a PaperInfo for a random claimer, saves
        // the entry with a type-3 chat line carrying that claimer's name, and posts
        // RedChatRefreshRecordEvent.
        switch (type) {
            case 1:
                switch (chatInfo.getChatType()){
                    case 1:
                        //金币
                        List<String> coinList = SpRedChat.getRandom(chatInfo.getMaxCoin(), 3);
                        chatInfo.setCoinPrize(1);
                        // The three amounts come back as strings and are parsed; only the first is
                        // used now, the others wait for later claims.
                        chatInfo.setCoin1(Integer.parseInt(coinList.get(0)));
                        chatInfo.setCoin2(Integer.parseInt(coinList.get(1)));
                        chatInfo.setCoin3(Integer.parseInt(coinList.get(2)));
                        List<RedChatRecordBean.PaperInfo> paperList1 = new ArrayList<>();
                        List<String> list1 = SpRedChat.getRandomImage();
                        // The label joins the amount string and the unit, so "12" gives "12金币".
                        paperList1.add(new RedChatRecordBean.PaperInfo(list1.get(0), list1.get(1), String.valueOf(coinList.get(0) + "金币"), DateUtil.getNowDate()));
                        chatInfo.setPaperInfos(paperList1);
                        // getRandomImage's second element is the claimer's name; later claims
                        // compare it with PaperInfo.getName.
                        RedChatRecordBean.ChatInfo cissInf = new RedChatRecordBean.ChatInfo(3, list1.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf);
                        // Posting comes after saving because the handler reloads the record from
                        // SpRedChat.
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    case 2:
                        //活跃度
                        List<String> activeList = SpRedChat.getRandom(chatInfo.getMaxActive(), 3);
                        chatInfo.setActivePrize(0);
                        chatInfo.setActive1(Integer.parseInt(activeList.get(0)));
                        chatInfo.setActive2(Integer.parseInt(activeList.get(1)));
                        chatInfo.setActive3(Integer.parseInt(activeList.get(2)));
                        List<RedChatRecordBean.PaperInfo> paperList2 = new ArrayList<>();
                        List<String> list2 = SpRedChat.getRandomImage();
                        paperList2.add(new RedChatRecordBean.PaperInfo(list2.get(0), list2.get(1), String.valueOf(activeList.get(0) + "活跃度"), DateUtil.getNowDate()));
                        chatInfo.setPaperInfos(paperList2);
                        RedChatRecordBean.ChatInfo cissInf2 = new RedChatRecordBean.ChatInfo(3, list2.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf2);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    default:
                        //卡牌
                        KLog.d("mmm--进入调取服务已经结束");
                        List<RedChatRecordBean.PaperInfo> paperList = new ArrayList<>();
                        List<String> list = SpRedChat.getRandomImage();
                        paperList.add(new RedChatRecordBean.PaperInfo(list.get(0), list.get(1), "卡片*1", DateUtil.getNowDate()));
                        chatInfo.setPaperInfos(paperList);
                        RedChatRecordBean.ChatInfo chatInfo1 = new RedChatRecordBean.ChatInfo(3, list.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, chatInfo1);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                }

                break;
            case 2:
                switch (chatInfo.getChatType()){
                    case 1:
                        //金币
                        List<RedChatRecordBean.PaperInfo> paperList1 = new ArrayList<>();
                        List<String> list1 = new ArrayList<>();
                        // Tries up to 100 draws for a claimer whose name differs from the first;
                        // if every try repeats it, the last draw is used anyway.
                        for (int i = 0; i < 100; i++) {
                            list1 = SpRedChat.getRandomImage();
                            if (!list1.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                break;
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list1.get(0), list1.get(1), chatInfo.getCoin2()+ "金币", DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo cissInf = new RedChatRecordBean.ChatInfo(3, list1.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    case 2:
                        //活跃度
                        List<String> list2 = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list2 = SpRedChat.getRandomImage();
                            if (!list2.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                break;
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list2.get(0), list2.get(1), String.valueOf(chatInfo.getActive2() + "活跃度"), DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo cissInf2 = new RedChatRecordBean.ChatInfo(3, list2.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf2);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    default:
                        //卡牌
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list = SpRedChat.getRandomImage();
                            if (!list.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                break;
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list.get(0), list.get(1), "卡片*1", DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo chatInfo1 = new RedChatRecordBean.ChatInfo(3, list.get(1));
                        SpRedChat.editAndAddRedChatRecord(chatInfo, chatInfo1);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                }
                break;
            case 3:
                switch (chatInfo.getChatType()){
                    case 1:
                        //金币
                        List<String> list1 = new ArrayList<>();
                        // The third claimer must differ from both earlier ones, under the same
                        // 100-try limit.
                        for (int i = 0; i < 100; i++) {
                            list1 = SpRedChat.getRandomImage();
                            if (!list1.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                if (!list1.get(1).equals(chatInfo.getPaperInfos().get(1).getName())) {
                                    break;
                                }
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list1.get(0), list1.get(1), chatInfo.getCoin3()+ "金币", DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo cissInf = new RedChatRecordBean.ChatInfo(3, list1.get(1));
                        // The third claim marks the packet fully opened, which the item click
                        // handler checks to pick how the detail screen opens.
                        chatInfo.setPrizeStatus(true);
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    case 2:
                        //活跃度
                        List<String> list2 = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list2 = SpRedChat.getRandomImage();
                            if (!list2.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                if (!list2.get(1).equals(chatInfo.getPaperInfos().get(1).getName())) {
                                    break;
                                }
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list2.get(0), list2.get(1), String.valueOf(chatInfo.getActive3() + "活跃度"), DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo cissInf2 = new RedChatRecordBean.ChatInfo(3, list2.get(1));
                        chatInfo.setPrizeStatus(true);
                        SpRedChat.editAndAddRedChatRecord(chatInfo, cissInf2);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                    default:
                        //卡牌
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            list = SpRedChat.getRandomImage();
                            if (!list.get(1).equals(chatInfo.getPaperInfos().get(0).getName())) {
                                if (!list.get(1).equals(chatInfo.getPaperInfos().get(1).getName())) {
                                    break;
                                }
                            }
                        }
                        chatInfo.getPaperInfos().add(new RedChatRecordBean.PaperInfo(list.get(0), list.get(1), "卡片*1", DateUtil.getNowDate()));
                        RedChatRecordBean.ChatInfo chatInfo1 = new RedChatRecordBean.ChatInfo(3, list.get(1));
                        chatInfo.setPrizeStatus(true);
                        SpRedChat.editAndAddRedChatRecord(chatInfo, chatInfo1);
                        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
                        break;
                }

                /* type3为最后一次抽取奖励，需要将用户红包领完成标志置为false了*/
                SpRedChat.setUserIsRedChat(false);
                break;
        }

        // Runs after every type, once the saves above have finished, and releases the tick guard
        // for the next claim.
        isGetPrize = false;
    }

    /**
     * 开始定时发送消息
     */
    private void startSend() {
        // Resumes the existing countdown or builds one. It is reached only at the end of the setup
        // chain.
        if (mTimer != null) {
            mTimer.resume();
        } else {
            initTimer();
        }
    }

    private void initSendNorMsg() {
        //没有正常聊天记录
        if (!SpRedChat.getIsSetNormalMsg()) {
            RedChatModel.getInstance().getRandomChatListMsg(requireContext(), new CommonCallBack<RedChatRandomMsgBean>() {
                @Override
                public void onCallBack(RedChatRandomMsgBean bean) {

                    // Messages are saved and flagged only when the list is non-empty. An empty
                    // list or an error stops the chain, and nothing on this instance calls it
                    // again because isFirst is already false.
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        SpRedChat.saveNormalMsg(bean);
                        SpRedChat.setIsSetNormalMsg();
                        //是否有设置红包内容
                        if (SpRedChat.getIsRedCard()) {
                            //是否有设置头像名称内容
                            if (SpRedChat.getIsSetRandomName()){
                                startSend();
                            }else {
                                initRandomName();
                            }
                        } else {
                            initIsRedCard();
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void initIsRedCard() {
        //没有卡片信息
        if (!SpRedChat.getIsRedCard()) {

            RedChatModel.getInstance().getRandomChatListCard(requireActivity(), new CommonCallBack<RedChatCardBean>() {
                @Override
                public void onCallBack(RedChatCardBean bean) {
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        // With ads turned off, cards of type 1 and 2 are dropped before saving, so
                        // the saved list holds none of them.
                        if (!AdConfig.OPEN_AD) {
                            List<CardComposeBean> newList = new ArrayList<>();
                            for (CardComposeBean item : bean.getList()) {
                                if (item.getTypeId() != 1 && item.getTypeId() != 2) {
                                    newList.add(item);
                                }
                            }
                            bean.setList(newList);
                        }
                        SpRedChat.saveRedCardInfo(bean);
                        SpRedChat.setIsRedCard();
                        //是否有设置头像名称内容
                        if (SpRedChat.getIsSetRandomName()){
                            startSend();
                        }else {
                            initRandomName();
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }


    private void initRandomName() {
        if (!SpRedChat.getIsSetRandomName()){
            RedChatModel.getInstance().getRandomChatListName(requireActivity(), new CommonCallBack<RedChatRandomStringBean>() {
                @Override
                public void onCallBack(RedChatRandomStringBean bean) {
                    // A result is saved only when it has a head list and a non-empty name list;
                    // only then does sending start.
                    if (bean != null && bean.getHeadList() != null && bean.getNameList().size() > 0) {
                      SpRedChat.saveRandomRobotName(bean);
                      SpRedChat.setIsSetRandomName();
                      startSend();
                    }
                }
                @Override
                public void onError() {

                }
            });
        }
    }


    private void initResponseListener() {


    }

}
