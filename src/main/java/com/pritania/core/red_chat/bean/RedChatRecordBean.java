/*
 * Models the red-packet chat record as a list of ChatInfo entries. Each entry carries who sent it,
 * whether it is a packet or a message, its prize setup, and its receivers as PaperInfo entries.
 * All three classes are Serializable, so a ChatInfo can be passed as an Intent extra, as
 * RedChatDetailActivity does. The prizeStatus flag marks a packet as opened, and
 * RedChatDetailActivity checks it before posting prize events.
 */
package com.pritania.core.red_chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红包群聊记录，由 SpRedChat 以 Gson 保存
 */
public class RedChatRecordBean implements Serializable {
    /**
     * Null until setList is called or a parsed value fills it.
     */
    private List<ChatInfo> list;

    public List<ChatInfo> getList() {
        return list;
    }

    /**
     * Returns this for chaining.
     */
    public RedChatRecordBean setList(List<ChatInfo> list) {
        this.list = list;
        return this;
    }

    /**
     * userType 1 其他人 2 自己 3 领取提示；sendType 1 红包 2 消息；chatType 0 消息 1 金币 2 活跃度 3 卡片
     */
    public static class ChatInfo implements Serializable {
        /**
         * With the no-arg constructor every field starts at 0, null or false. In the detail
         * screen, chatType 1 means coins, 2 means activity, and any other value means a card.
         */
        private int id;
        private int userType;
        private int sendType;
        private int chatType;
        private String head;
        private String name;
        private String msg;
        private String cardName;
        private String cardImage;
        private String redPaperName;
        private String createDate;
        /**
         * cardId is the only card value used to build the card prize event; cardName and cardImage
         * are only displayed.
         */
        private int cardId;
        /**
         * maxCoin and maxActive are the amounts shown in the detail screen's coin and activity
         * blocks.
         */
        private int maxCoin;
        private int maxActive;
        /**
         * False until the packet is opened in the detail screen; once true, opening again only
         * reveals the body.
         */
        private boolean prizeStatus;
        /**
         * May be null; the detail screen treats null as no receivers.
         */
        private List<PaperInfo> paperInfos;
        private int coinPrize;
        private int coin1;
        private int coin2;
        private int coin3;
        private int activePrize;
        private int active1;
        private int active2;
        private int active3;
        //领取人名称
        private String getPrizeInfoString;

        public ChatInfo() {
        }

        /**
         * Takes just userType and a text; the name parameter goes into getPrizeInfoString, not
         * into name, so getName() stays null for these entries.
         */
        public ChatInfo(int userType, String name) {
            this.userType = userType;
            this.getPrizeInfoString = name;
        }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUserType() { return userType; }
        public void setUserType(int userType) { this.userType = userType; }
        public int getSendType() { return sendType; }
        public void setSendType(int sendType) { this.sendType = sendType; }
        public int getChatType() { return chatType; }
        public void setChatType(int chatType) { this.chatType = chatType; }
        public String getHead() { return head; }
        public void setHead(String head) { this.head = head; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public String getCardName() { return cardName; }
        public void setCardName(String cardName) { this.cardName = cardName; }
        public String getCardImage() { return cardImage; }
        public void setCardImage(String cardImage) { this.cardImage = cardImage; }
        public String getRedPaperName() { return redPaperName; }
        public void setRedPaperName(String redPaperName) { this.redPaperName = redPaperName; }
        public String getCreateDate() { return createDate; }
        public void setCreateDate(String createDate) { this.createDate = createDate; }
        public int getCardId() { return cardId; }
        public void setCardId(int cardId) { this.cardId = cardId; }
        public int getMaxCoin() { return maxCoin; }
        public void setMaxCoin(int maxCoin) { this.maxCoin = maxCoin; }
        public int getMaxActive() { return maxActive; }
        public void setMaxActive(int maxActive) { this.maxActive = maxActive; }
        public boolean isPrizeStatus() { return prizeStatus; }
        public void setPrizeStatus(boolean prizeStatus) { this.prizeStatus = prizeStatus; }
        public List<PaperInfo> getPaperInfos() { return paperInfos; }
        public void setPaperInfos(List<PaperInfo> paperInfos) { this.paperInfos = paperInfos; }
        public void setCoinPrize(int coinPrize) { this.coinPrize = coinPrize; }
        public int getCoin1() { return coin1; }
        public void setCoin1(int coin1) { this.coin1 = coin1; }
        public int getCoin2() { return coin2; }
        public void setCoin2(int coin2) { this.coin2 = coin2; }
        public int getCoin3() { return coin3; }
        public void setCoin3(int coin3) { this.coin3 = coin3; }
        public void setActivePrize(int activePrize) { this.activePrize = activePrize; }
        public int getActive1() { return active1; }
        public void setActive1(int active1) { this.active1 = active1; }
        public int getActive2() { return active2; }
        public void setActive2(int active2) { this.active2 = active2; }
        public int getActive3() { return active3; }
        public void setActive3(int active3) { this.active3 = active3; }
        public String getGetPrizeInfoString() { return getPrizeInfoString; }
    }

    /**
     * 领取红包的人
     */
    public static class PaperInfo implements Serializable {
        /**
         * All four strings are set once by the constructor and exposed through getters only; date
         * is display text shown as it is.
         */
        private String head;
        private String name;
        private String prizeText;
        private String date;

        public PaperInfo(String head, String name, String prizeText, String date) {
            this.head = head;
            this.name = name;
            this.prizeText = prizeText;
            this.date = date;
        }

        public String getHead() { return head; }
        public String getName() { return name; }
        public String getPrizeText() { return prizeText; }
        public String getDate() { return date; }
    }
}
