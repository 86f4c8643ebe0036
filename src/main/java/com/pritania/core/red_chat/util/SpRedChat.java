/*
 * Keeps the red-envelope group chat's state in SPUtils key-value storage as Gson JSON strings and
 * simple flags. The stored state covers the group record, a separate record of the user's own
 * messages, an id counter, daily flags, saved robot heads and names, normal messages, a card pool
 * and card type ids. Each send method builds a ChatInfo, takes its head and name from
 * getRandomImage, and hands it to addRedChatRecord. That method assigns an id, trims the group
 * list, copies user messages into the user record and saves. After the save, the send method posts
 * a RedChatRefreshRecordEvent. Every edit or add reads the whole stored record, changes it in
 * memory and writes it all back.
 */
package com.pritania.core.red_chat.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.silas.log.KLog;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.red_chat.bean.CardTypeListBean;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.pritania.core.red_chat.bean.RedChatRecordBean;
import com.pritania.core.red_chat.event.RedChatRefreshRecordEvent;
import com.pritania.util.CommonUtil;
import com.pritania.util.DateUtil;
import com.pritania.util.DesensitizationUtils;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * All members are static, so the shared Gson and Random below serve every caller.
 */
public class SpRedChat {
    /**
     * Key of the user-only record. It is stored apart from RED_CHAT_RECORD, so trimming the group
     * list never removes entries here.
     */
    private static final String USER_RED_CHAT_RECORD = "user_red_chat_record";
    /**
     * The date is appended on each access, so this flag is per-day; past midnight a new day's key
     * is read.
     */
    private static final String IS_SET_RANDOM_IMAGE = "is_set_random_image";
    private static final String IS_SET_NORMAL_MSG = "is_set_normal_msg";
    private static final String IS_SET_RANDOM_ROBOT_NAME = "is_set_random_robot_name";
    /**
     * Key of the id counter used by addRedChatRecord once the group list is long, or once ids have
     * already passed 40.
     */
    private static final String RED_CHAT_INFO_ID = "red_chat_info_id";
    private static final String RANDOM_IMAGE = "random_image";
    private static final String RANDOM_ROBOT_NAME = "random_robot_name";
    private static final String NORMAL_MSG = "normal_msg";
    private static final String RED_CHAT_RECORD = "red_chat_record";
    private static final String IS_RED_CHAT = "is_red_chat";

    private static final String USER_IS_RED_CHAT = "user_is_red_chat";

    private static final String RED_CARD_INFO = "red_card_info";
    private static final String IS_RED_CARD_INFO = "is_red_card_info";
    /**
     * A single Gson instance serializes and parses every bean this class stores.
     */
    private static Gson mGson = new Gson();
    /**
     * Shared generator for head, name, message, coin and card picks. getRandom makes its own
     * instead.
     */
    private static Random random = new Random();

    /**
     * 保存用户聊天记录【不包括系统自动生成
     */
    public static void saveUserRedChatRecord(RedChatRecordBean redChatRecordBean) {
        // Replaces the whole stored user record with this bean's JSON, so callers must pass the
        // full list and not just new entries.
        SPUtils.put(USER_RED_CHAT_RECORD, mGson.toJson(redChatRecordBean));
    }

    /**
     * 获取用户聊天记录【不包括系统自动生成
     */
    public static RedChatRecordBean getUserRedChatRecord() {
        // An empty string is the default when nothing is stored, which sends the call to the
        // empty-record branch.
        String json = (String) SPUtils.get(USER_RED_CHAT_RECORD, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, RedChatRecordBean.class);
        } else {
            // Never returns null when nothing is stored; an empty list lets addUserRedChatRecord
            // append without a check.
            return new RedChatRecordBean().setList(new ArrayList<>());
        }
    }

    /**
     * 添加用户聊天记录【不包括系统自动生成
     */
    public static void addUserRedChatRecord(RedChatRecordBean.ChatInfo chatInfo) {
        RedChatRecordBean userRedChatRecord = getUserRedChatRecord();
        // Read, append, write: entries are kept in insertion order and no size limit applies here.
        userRedChatRecord.getList().add(chatInfo);
        saveUserRedChatRecord(userRedChatRecord);
    }

    /**
     * 更新用户聊天记录【不包括系统自动生成
     */
    public static void editUserRedChatRecord(RedChatRecordBean.ChatInfo chatInfo) {
        RedChatRecordBean userRedChatRecord = getUserRedChatRecord();

        // Only the first entry whose id matches is replaced. With no match, the record is written
        // back unchanged.
        for (int i = 0; i < userRedChatRecord.getList().size(); i++) {
            if (userRedChatRecord.getList().get(i).getId() == chatInfo.getId()) {
                userRedChatRecord.getList().set(i, chatInfo);
                break;
            }
        }
        saveUserRedChatRecord(userRedChatRecord);
    }

    /**
     * 是否是用户首次发起红包聊天
     */
    public static void setUserIsRedChat(boolean isRedChat) {
        try {
            SPUtils.put(USER_IS_RED_CHAT, isRedChat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key gives the false default; a failed read or cast is caught and also returns
     * false.
     */
    public static boolean getUserIsRedChat() {
        try {
            return (boolean) SPUtils.get(USER_IS_RED_CHAT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 累加聊天id
     */
    public static void addRedChatTimes() {
        try {
            // Reads the counter and stores it plus one. A counter never set reads as 0, so the
            // first call stores 1.
            SPUtils.put(RED_CHAT_INFO_ID, getRedChatTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始重置聊天id为41
     */
    public static void initRedChatTimes() {
        try {
            // Starting at 41 keeps counter ids clear of positional ids, which addRedChatRecord
            // only hands out while the list has 38 entries or fewer (ids 0 to 38).
            SPUtils.put(RED_CHAT_INFO_ID, 41);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天id
     */
    public static int getRedChatTimes() {
        // Unlike the other getters, this read has no try block, and it returns 0 when the key is
        // absent.
        return (int) SPUtils.get(RED_CHAT_INFO_ID, 0);
    }

    /**
     * 是否设置随机名称和头像
     */
    public static boolean getIsSetRandomName() {
        try {
            // The key passes through DateUtil.dayKey, and setIsSetRandomName derives it the same
            // way, so both must stay in step.
            return (boolean) SPUtils.get(DateUtil.dayKey(IS_SET_RANDOM_ROBOT_NAME), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置随机姓名和头像已设置，当前日期不再设置
     */
    public static void setIsSetRandomName() {
        try {
            SPUtils.put(DateUtil.dayKey(IS_SET_RANDOM_ROBOT_NAME), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置随机姓名和头像保存
     */
    public static void saveRandomRobotName(RedChatRandomStringBean randomStringBean) {
        SPUtils.put(RANDOM_ROBOT_NAME, mGson.toJson(randomStringBean));
    }

    /**
     * 获取随机姓名和头像
     */
    public static RedChatRandomStringBean getRandomRobotName() {
        // Returns null when nothing is saved, unlike the record getters, so callers must check the
        // result.
        String json = (String) SPUtils.get(RANDOM_ROBOT_NAME, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, RedChatRandomStringBean.class);
        } else {
            return null;
        }
    }

    /**
     * 获取随机的头像和名字
     */
    public static List<String> getRandomImage() {
        List<String> list = new ArrayList<>();
        // Draws 0 to 9. Values 7, 8 and 9, three draws in ten, skip the saved names and use the
        // default head with a generated name.
        int i = random.nextInt(10);
        String randomImage = "http://www.redchat-host.example/static/head/black_head.png";
        if (i > 6) {
            list.add(randomImage);
            list.add(DesensitizationUtils.getShowName(CommonUtil.genUid()));
        } else {
            // If today's names are not set, the default head and a generated name are used.
            if (getIsSetRandomName()) {
                RedChatRandomStringBean randomStringBean = getRandomRobotName();
                KLog.d("mmm+randomStringBean:" + randomStringBean);
                if (randomStringBean != null && randomStringBean.getHeadList().size() > 0) {
                    KLog.d("mmm+randomStringBean:" + randomStringBean);
                    // The head index also picks the name, so saved heads and names pair up by
                    // position. If the name list is shorter, a generated name fills in.
                    int index = random.nextInt(randomStringBean.getHeadList().size());
                    randomImage = randomStringBean.getHeadList().get(index);
                    list.add(randomImage);//头像
                    if (index < randomStringBean.getNameList().size()) {
                        list.add(randomStringBean.getNameList().get(index));//名字
                    } else {
                        list.add(DesensitizationUtils.getShowName(CommonUtil.genUid()));
                    }
                } else {
                    // Reached when nothing is saved or the saved head list is empty.
                    list.add("http://www.redchat-host.example/static/head/black_head.png");
                    list.add(DesensitizationUtils.getShowName(CommonUtil.genUid()));
                }
            } else {
                list.add(randomImage);
                list.add(DesensitizationUtils.getShowName(CommonUtil.genUid()));
            }
            KLog.d("mmm+randomImage" + randomImage);
        }
        // Every branch adds exactly two items, the head at 0 and the name at 1; the send methods
        // read them by those positions.
        return list;
    }

    /**
     * 是否已设置随机普通信息
     */
    public static boolean getIsSetNormalMsg() {
        try {
            return (boolean) SPUtils.get(DateUtil.dayKey(IS_SET_NORMAL_MSG), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置随机普通信息设置已设置，当前日期不再设置
     */
    public static void setIsSetNormalMsg() {
        try {
            SPUtils.put(DateUtil.dayKey(IS_SET_NORMAL_MSG), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置随机普通信息保存
     */
    public static void saveNormalMsg(RedChatRandomMsgBean randomImageBean) {
        SPUtils.put(NORMAL_MSG, mGson.toJson(randomImageBean));
    }

    /**
     * 获取普通随机信息
     */
    public static RedChatRandomMsgBean getNormalMsg() {
        // Like getRandomRobotName, this returns null when no messages are stored.
        String json = (String) SPUtils.get(NORMAL_MSG, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, RedChatRandomMsgBean.class);
        } else {
            return null;
        }
    }

    /**
     * 保存红包聊天记录
     */
    public static void saveRedChatRecord(RedChatRecordBean redChatRecordBean) {
        SPUtils.put(RED_CHAT_RECORD, mGson.toJson(redChatRecordBean));
    }

    /**
     * 获取红包聊天记录
     */
    public static RedChatRecordBean getRedChatRecord() {
        String json = (String) SPUtils.get(RED_CHAT_RECORD, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, RedChatRecordBean.class);
        } else {
            return new RedChatRecordBean().setList(new ArrayList<>());
        }
    }

    /**
     * 添加红包聊天记录
     * 记录较少时用列表位置作id，否则从41起累加聊天id
     */
    public static void addRedChatRecord(RedChatRecordBean.ChatInfo chatInfo) {
        RedChatRecordBean redChatRecordBean = getRedChatRecord();

        // Counter ids are used once the counter is past 40 or the list holds more than 38 entries.
        // For example, with 39 entries and the counter at 0, the counter is reset to 41, this
        // entry gets 41, and the counter becomes 42. With 5 entries and the counter at 0, the
        // entry gets id 5.
        if (getRedChatTimes() > 40 || redChatRecordBean.getList().size() > 38) {
            // A counter of exactly 40 is not reset, so it is used as is and the entry gets id 40.
            if (getRedChatTimes() < 40) {
                initRedChatTimes();
            }
            chatInfo.setId(getRedChatTimes());
            addRedChatTimes();
        } else {
            chatInfo.setId(redChatRecordBean.getList().size());
        }
        // The entry is appended before trimming, so it always survives the cut.
        redChatRecordBean.getList().add(chatInfo);

        //超过40条时，只保留最后38条记录
        if (redChatRecordBean.getList().size() > 40) {
            // Keeps only the last 38 entries. When one add takes the list to 41, subList(3, 41)
            // stays, so the stored list moves between 38 and 40 entries.
            redChatRecordBean.setList(redChatRecordBean.getList().subList(redChatRecordBean.getList().size() - 38, redChatRecordBean.getList().size()));
        }

        // userType 2 marks the user's own messages (sendNormalMsgFromUser sets it). Only those go
        // into the user record, carrying the id assigned above.
        if (chatInfo.getUserType() == 2) {
            addUserRedChatRecord(chatInfo);//手动添加用户信息
        }
        // The group record is saved after the user record, and the two are written under separate
        // keys.
        saveRedChatRecord(redChatRecordBean);
    }

    /**
     * 更新红包聊天记录,原数据保存，先找到该id然后更新内容，最后保存
     */
    public static void editRedChatRecord(RedChatRecordBean.ChatInfo chatInfo) {
        RedChatRecordBean redChatRecordBean = getRedChatRecord();
        // Matches by id, as in editUserRedChatRecord. Only the first match is replaced; with no
        // match the list is saved as it was.
        for (int i = 0; i < redChatRecordBean.getList().size(); i++) {
            if (redChatRecordBean.getList().get(i).getId() == chatInfo.getId()) {
                redChatRecordBean.getList().set(i, chatInfo);
                break;
            }
        }
        saveRedChatRecord(redChatRecordBean);
    }

    /**
     * 更新用户聊天记录 + 更新并添加红包聊天记录，先更新用户聊天
     */
    public static void editAndAddRedChatRecord(RedChatRecordBean.ChatInfo addObj, RedChatRecordBean.ChatInfo editObj) {
        // addObj replaces its match in the user record first, then replaces its match in the group
        // record below.
        editUserRedChatRecord(addObj);

        RedChatRecordBean redChatRecordBean = getRedChatRecord();
        for (int i = 0; i < redChatRecordBean.getList().size(); i++) {
            if (redChatRecordBean.getList().get(i).getId() == addObj.getId()) {
                redChatRecordBean.getList().set(i, addObj);
                break;
            }
        }
        // editObj is appended as given. No id is assigned, no trim is applied and nothing is
        // copied to the user record, unlike addRedChatRecord.
        redChatRecordBean.getList().add(editObj);

        saveRedChatRecord(redChatRecordBean);
    }

    /**
     * 是否是首次发起红包聊天
     */
    public static void setIsRedChat() {
        try {
            // This only ever stores true; no method shown here clears the flag.
            SPUtils.put(IS_RED_CHAT, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsRedChat() {
        try {
            return (boolean) SPUtils.get(IS_RED_CHAT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取n个随机数，数字的和为m
     */
    public static List<String> getRandom(int m, int n) {
        // Splits m into n strings whose values add up to the original m. The last slot takes
        // whatever remains, and the list is reversed so that remainder comes first.
        List<String> list = new ArrayList<>();
        Random rand = new Random();
        for (int i = 0; i < n; i++) {
            if (i == n - 1) {
                list.add(String.valueOf(m));
            } else {
                int value;
                if (i == 0) {
                    // The first draw is between 1 and m/2, so m must be at least 2 when n is above
                    // 1, or nextInt gets a bound of zero and throws.
                    value = rand.nextInt(m / 2) + 1;
                    list.add(String.valueOf(value));
                } else if (i == 1) {
                    // The second draw is between 1 and m-1 of what is left, which needs at least 2
                    // remaining.
                    value = rand.nextInt(m - 1) + 1;
                    list.add(String.valueOf(value));
                } else {
                    // Later draws can take up to all that remains. After such a draw, the
                    // remaining value becomes 0.
                    value = rand.nextInt(m) + 1;
                    list.add(String.valueOf(value));
                }
                // Example with m=10 and n=3: the first draw is 2 (m becomes 8), the second is 5 (m
                // becomes 3), and the last slot gets 3. The result [2,5,3] is returned as [3,5,2].
                m -= value;
            }
        }
        Collections.reverse(list);
        return list;
    }


    public static void sendNormalMsg() {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        // userType 1 marks a generated member, so addRedChatRecord does not copy this entry into
        // the user record.
        chatInfo.setUserType(1);
        chatInfo.setSendType(2);
        chatInfo.setChatType(0);
        chatInfo.setCreateDate(DateUtil.getNowDate());

        List<String> randomImage = getRandomImage();
        chatInfo.setHead(randomImage.get(0));
        chatInfo.setName(randomImage.get(1));

        // Uses a saved message only after today's flag is set; otherwise it gets the fixed
        // greeting.
        chatInfo.setMsg(getRandomNormalMsg());
        addRedChatRecord(chatInfo);

        //通知群主列表更新
        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
    }

    public static String getRandomNormalMsg() {
        if (getIsSetNormalMsg()) {
            RedChatRandomMsgBean normalMsg = getNormalMsg();
            if (normalMsg != null && normalMsg.getList().size() > 0) {
                // Picks a saved message uniformly; an empty or missing list falls back to the
                // greeting below.
                return normalMsg.getList().get(random.nextInt(normalMsg.getList().size())).getContent();
            }
        }
        return "大家好";
    }

    public static void sendNormalMsgFromUser(String msg) {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        // userType 2 makes addRedChatRecord also append this message to the user record. The head
        // and name are fixed, not random.
        chatInfo.setUserType(2);
        chatInfo.setSendType(2);
        chatInfo.setChatType(0);
        chatInfo.setCreateDate(DateUtil.getNowDate());

        chatInfo.setHead("http://www.redchat-host.example/static/head/head.png");
        chatInfo.setName("我");
        chatInfo.setMsg(msg);

        addRedChatRecord(chatInfo);

        //通知群主列表更新
        EventBusHelper.post(new RedChatRefreshRecordEvent(""));
    }

    public static void sendCoinRed() {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        chatInfo.setUserType(1);
        chatInfo.setSendType(1);
        chatInfo.setChatType(1);
        chatInfo.setCreateDate(DateUtil.getNowDate());

        List<String> randomImage = getRandomImage();
        chatInfo.setHead(randomImage.get(0));
        chatInfo.setName(randomImage.get(1));

        // nextInt(20) gives 0 to 19, and values 11 to 19 (9 of 20) give 666, otherwise 288. The
        // red paper name is built from the chosen amount.
        chatInfo.setMaxCoin(random.nextInt(20) > 10 ? 666 : 288);
        chatInfo.setRedPaperName(chatInfo.getMaxCoin() + "金币");

        addRedChatRecord(chatInfo);

        //通知群主列表更新
        EventBusHelper.post(new RedChatRefreshRecordEvent(chatInfo.getName()));
    }

    public static void sendActiveRed() {
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        chatInfo.setUserType(1);
        chatInfo.setSendType(1);
        chatInfo.setChatType(2);
        chatInfo.setCreateDate(DateUtil.getNowDate());

        List<String> randomImage = getRandomImage();
        chatInfo.setHead(randomImage.get(0));
        chatInfo.setName(randomImage.get(1));

        // The activity envelope always carries 20, and its name is built from that value.
        chatInfo.setMaxActive(20);
        chatInfo.setRedPaperName(chatInfo.getMaxActive() + "活跃度");

        addRedChatRecord(chatInfo);

        //通知群主列表更新
        EventBusHelper.post(new RedChatRefreshRecordEvent(chatInfo.getName()));
    }


    public static void sendCardRed() {
        // 在红包列表中取出数据
        List<CardComposeBean> list = getRedCardInfo().getList();
        // Collects the cards whose type id is in the saved type list, in the order of that list.
        List<CardComposeBean> list1 = new ArrayList<>();
        // 判断是否恢复类型
        CardTypeListBean cardTypeListBean = getCardListType();
        // An empty type list leaves the full card pool in use.
        List<Integer> list2 = cardTypeListBean.getList();
        if (list2.size() > 0) {
            // 根据指定类型查询
            for (Integer integer : list2) {
                // If a type id appears twice in the saved list, its cards are added twice, which
                // doubles their chance below.
                for (CardComposeBean cardComposeBean : list) {
                    if (cardComposeBean.getTypeId() == integer.intValue()) {
                        list1.add(cardComposeBean);
                    }
                }
            }
            // 防空处理
            if (!list1.isEmpty() || list1.size() >= 2) {
                // The filtered list replaces the full pool only when it holds at least one card.
                list = list1;
            }
        }
        RedChatRecordBean.ChatInfo chatInfo = new RedChatRecordBean.ChatInfo();
        CardComposeBean cardComposeBean;
        // A null or empty pool leads to the fixed fallback card in the else branch.
        if (list != null && list.size() > 0) {

            int i = random.nextInt(list.size());

            chatInfo.setUserType(1);
            chatInfo.setSendType(1);
            chatInfo.setChatType(3);
            chatInfo.setCreateDate(DateUtil.getNowDate());


            List<String> randomImage = getRandomImage();
            if (randomImage.isEmpty()) {
                randomImage.add("http://www.redchat-host.example/static/head/black_head.png");
                randomImage.add(DesensitizationUtils.getShowName(CommonUtil.genUid()));
            }

            chatInfo.setHead(randomImage.get(0));
            chatInfo.setName(randomImage.get(1));

            // The index drawn earlier picks the card, and its name, id and picture fill the chat
            // entry.
            cardComposeBean = list.get(i);
            chatInfo.setCardName(cardComposeBean.getName());
            chatInfo.setCardId(cardComposeBean.getId());
            chatInfo.setCardImage(cardComposeBean.getPicture());
            chatInfo.setRedPaperName(cardComposeBean.getName());

            addRedChatRecord(chatInfo);
        } else {
            // The fallback entry has a fixed head, fixed card name and card id, and a generated
            // name. It sets no card image and no red paper name.
            chatInfo.setUserType(1);
            chatInfo.setSendType(1);
            chatInfo.setChatType(3);
            chatInfo.setCreateDate(DateUtil.getNowDate());
            chatInfo.setHead("http://www.redchat-host.example/static/head/head.png");
            chatInfo.setName(DesensitizationUtils.getShowName(CommonUtil.genUid()));
            chatInfo.setCardName("银刃赛罗");
            chatInfo.setCardId(372);
            addRedChatRecord(chatInfo);
        }
        //通知群主列表更新
        EventBusHelper.post(new RedChatRefreshRecordEvent(chatInfo.getName()));
    }

    public static void saveRedCardInfo(RedChatCardBean redChatCardBean) {
        // Stores the card pool that sendCardRed draws from.
        SPUtils.put(RED_CARD_INFO, mGson.toJson(redChatCardBean));
    }

    /**
     * 获取红包卡片信息
     */
    public static RedChatCardBean getRedCardInfo() {
        // With nothing stored, an empty list is returned, which sends sendCardRed to its fallback
        // card.
        String json = (String) SPUtils.get(RED_CARD_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, RedChatCardBean.class);
        } else {
            return new RedChatCardBean().setList(new ArrayList<>());
        }
    }

    /**
     * 设置已经存储卡片信息
     */
    public static void setIsRedCard() {
        try {
            SPUtils.put(IS_RED_CARD_INFO, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsRedCard() {
        try {
            return (boolean) SPUtils.get(IS_RED_CARD_INFO, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Key of the saved type ids that narrow the card pool in sendCardRed.
     */
    private static final String CARD_LIST_TYPE_ID = "CARD_LIST_TYPE_ID";

    /**
     * 保存卡牌类型
     */
    public static void saveCardListType(CardTypeListBean cardTypeListBean) {
        SPUtils.put(CARD_LIST_TYPE_ID, mGson.toJson(cardTypeListBean));
    }

    /**
     * 获取卡牌类型信息
     */
    public static CardTypeListBean getCardListType() {
        // Never returns null when the key is empty, so sendCardRed can read the list size
        // directly.
        String json = (String) SPUtils.get(CARD_LIST_TYPE_ID, "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, CardTypeListBean.class);
        } else {
            return new CardTypeListBean().setList(new ArrayList<>());
        }
    }

}
