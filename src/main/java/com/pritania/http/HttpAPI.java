/*
 * Holds the server endpoint paths as string constants, which callers pass to the request builders
 * in MyHttpUtil. Most values are relative, such as "app/getCardList". The builders that add a
 * prefix put BaseHttpConfig.MINI_APP_URL in front of any path that does not start with "http", so
 * the base address is set in one place. Some constants are built from the shared prefixes URL_APP,
 * URL_CONFIG, URL_USER_EXCHANGE and URL_NEWS, while many others write their prefix out as a
 * literal. A few end in "=" or "/" and expect the caller to append a value before sending.
 */
package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;

/**
 * Holds only constants and no state. Values built purely from literals are compile-time constants,
 * so other classes compile the text into their own code and must be rebuilt when one of these
 * values changes.
 */
public class HttpAPI {
    /**
     * 服务器路径前缀
     */
    public static final String URL_LOGIN = "app/appLogin";
    /**
     * Like URL_LOGIN, this is written out with a literal "app/" rather than joined to URL_APP, so
     * changing URL_APP below does not move it.
     */
    public static final String URL_SKIN_APP_LOGIN = "app/skinAppLogin";
    /**
     * Prefix joined onto the wish-list, address, bidding and other endpoints below; for example
     * URL_ADD_WISHES becomes "app/addWishes". Paths written with their own literal "app/" do not
     * change when this value changes.
     */
    public static final String URL_APP = "app/";
    public static final String URL_VIDEO = "videoNew/";
    public static final String URL_MIGRATE_ACCOUNT = "app/migrateAccount";

    /**
     * 服务器路径前缀
     */
    public static final String URL_CONFIG = "config/";

    /**
     * 用户兑换相关
     */
    public static final String URL_USER_EXCHANGE = "user_exchange/";

    /**
     * 资讯相关
     */
    public static final String URL_NEWS = "news/";

    /**
     * 刮刮卡服务器路径
     */
    public static final String URL_SEARCH = BaseHttpConfig.MINI_APP_URL + "app/getActivityById?keyword=";
    /**
     * Like URL_SEARCH above it, this already carries BaseHttpConfig.MINI_APP_URL and ends at
     * "content=", so the caller appends the search text. The MyHttpUtil helpers skip their own
     * prefix only when the string begins with "http".
     */
    public static final String URL_SEARCH_CARD_COMPOSE = BaseHttpConfig.MINI_APP_URL + "app/searchTJ?content=";   // 卡牌合成搜索路径
    public static final String URL_GET_LOST_INFO = "app/getLostInfo";
    /**
     * The card endpoints in this group are literal "app/" paths, sent relative and resolved
     * against BaseHttpConfig.MINI_APP_URL by the prefixing helpers.
     */
    public static final String URL_GET_CARD_LIST = "app/getCardList";
    public static final String URL_GET_CARD_COLLECT_CARD = "app/collectCard";
    public static final String URL_GET_CARD_COLLECT_CARD_BY_ID = "app/collectCardById";
    public static final String URL_GET_CARD_INFO_BY_ID = "app/getCardById";
    public static final String URL_GET_CARD_COMPOSE_CARD = "app/composeCard";
    public static final String URL_GET_CARD_COMPOSE_CARD_NEW = "app/composeCardNew";
    public static final String URL_GET_CARD_COMPOSE_CARD_LIST = "app/getComposeCardList"; // 获取当前能够合成的卡牌
    public static final String URL_GET_CARD_CONFIRM_COMPOSE = "app/confirmComposeStatus"; // 用户确认合成状态
    public static final String URL_GET_RANDOM_TOP_COMPOSE = "app/getTopCompose";
    public static final String URL_GET_CARD_SPRINT = "app/cardSprint";

    /**
     * Resolves to "user_exchange/getNewExchangeAllList". Passed to MyHttpUtil.post, it becomes
     * BaseHttpConfig.MINI_APP_URL followed by "user_exchange/getNewExchangeAllList".
     */
    public static final String URL_GET_EXCHANGE_LIST = URL_USER_EXCHANGE + "getNewExchangeAllList";  // 获取用户兑换列表
    public static final String URL_GET_EXCHANGE_BY_ID = URL_USER_EXCHANGE + "getNewExchangeById";
    public static final String URL_GET_NEW_COMER_WELFARE = "app/getNewcomerWelfare";   // 获取新人福利金币
    public static final String URL_GET_NEW_COMER_WELFARE_STATUS = "app/getNewcomerWelfareStatus"; // 获取新人福利状态
    public static final String URL_GET_SIGN = "app/getNewSigns";
    public static final String URL_SIGN = "app/newSign";   // 新版签到
    public static final String URL_SUP_SIGN = "app/supNewSign";
    public static final String URL_TAKE_DRAW = "app/takeDraw"; // 获取大额红包
    public static final String URL_TAKE_INTEGRAL = "app/takeIntegral";  // 获取实物兑换的积分
    public static final String URL_CHECK_DEVICE = "app/checkDeviceNew";
    public static final String URL_EXCHANGE = "app/new_exchange"; // 修改后的兑换
    public static final String URL_EXCHANGE_CARD_NUM = "app/exchangeCardNum2";
    public static final String URL_GET_HOT_WORDS = "app/getHotWords";   // 获取热词
    public static final String URL_GET_RANDOM_IMG = "config/randomImg";
    public static final String URL_SHOW_AD = "config/showNewAd3";
    /**
     * Ends at "type=", so the caller appends the type value. Because the string does not start
     * with "http", the base address is added in front and this query string stays at the end.
     */
    public static final String URL_GET_GAME_CONFIG = "app/gameConfig?type=";   // 获取合成广告配置
    /**
     * Same path as URL_GET_GAME_CONFIG, but with the query key "cardType" instead of "type", so
     * the server receives a different parameter name.
     */
    public static final String URL_GET_GAME_CONFIG_FOR_CARD = "app/gameConfig?cardType=";   // 获取合成广告配置
    public static final String URL_GET_VERSION_INFO = "app/getVersionInfo";
    public static final String URL_GET_SKIN_INTEGRAL_TYPE = "app/getSkinIntegralCacheTypeHasRealName"; // 获取实物兑换的缓存tab
    public static final String URL_GET_SKIN_INTEGRAL_TYPE_NEW = "app/getSkinIntegralCacheTypeNewHasRealName"; // 获取实物兑换的缓存tab
    public static final String URL_GET_ENTITY_INTEGRAL_TYPE = "app/getIntegralCacheType";
    /**
     * Same string as URL_GET_SKIN_INTEGRAL_TYPE, so both constants reach one endpoint. Editing one
     * of them leaves the other unchanged.
     */
    public static final String URL_GET_INTEGRAL_TYPE = "app/getSkinIntegralCacheTypeHasRealName"; // 获取实物兑换的缓存tab
    public final static String ADD_CLICK = "app/addClick";
    public final static String ADD_DOWN = "app/addDown";   // 统计下载和安装
    /**
     * Query ends at "pkg=", so the caller appends the package value before sending.
     */
    public static final String URL_GET_PRELOAD_CONFIG = "config/get_preload_config?pkg="; //获取预加载配置
    public static final String URL_GET_USER_ACTIVITY = "app/getUserActivity"; // 获取用户激活状态
    public static final String URL_CHECK_STORE = "app/checkStore";
    public static final String URL_HAS_REPLY_INFO = "customer/hasReplyInfo";
    /**
     * Resolves to "config/getCommonConfig" by joining URL_CONFIG. KEEP_ALIVE below resolves the
     * same way to "config/keepConfig".
     */
    public static final String URL_GET_COMMON_CONFIG = URL_CONFIG + "getCommonConfig"; // 获取公共配置
    public static final String URL_KEEP_ALIVE_CONFIG = URL_CONFIG + "keepConfig";
    public static final String URL_GET_CARD_INTEGRAL_ACTIVITIES = "app/getTJList"; // 获取用户积分合成的卡片
    public static final String URL_GET_SKIN_INTEGRAL_ACTIVITIES = "app/getSkinNewIntegralActivities"; // 获取新的积分商城数据 ，里面包括了实物商城
    public static final String URL_GET_INTEGRAL_ACTIVITIES = "app/getNewIntegralActivities"; // 获取新的积分商城数据
    /**
     * Same path as URL_GET_SKIN_INTEGRAL_ACTIVITIES, so the two constants reach one endpoint until
     * one is edited alone.
     */
    public static final String URL_GET_ENTITY_INTEGRAL_ACTIVITIES = "app/getSkinNewIntegralActivities"; // 获取新的积分商城数据
    /**
     * The query value is fixed inside the constant, so any further parameter a caller appends must
     * start with "&", not a second "?".
     */
    public static final String URL_GET_DRAW_CARD_TYPE = "app/getTJTypeNew?style=4"; // 获取牵手抽卡分类
    /**
     * Written with a literal "videoNew/" rather than joined to URL_VIDEO. It has the same value as
     * CHECK_WITH_DRAW and differs from URL_ADD_PRAISE_RECORD only in the "videoNew/" versus "app/"
     * prefix.
     */
    public static final String ADD_WITH_DRAW_TASK = "videoNew/addPraiseRecord";    // 添加新任务抽奖机会
    public static final String URL_GET_PRODUCT_TYPE = "app/getProductTypeByPid";    // 查询实物商品商品类型
    public static final String URL_GET_RANDOM_PRAISE = "app/getRandomPraise"; //公告信息
    public static final String URL_GET_INTEGRAL_INFO = "app/getIntegralInfo"; //用户积分信息
    public static final String ADD_EXPERIENCE = "app/addExperience";    // 推送体验开卡活动
    public static final String URL_GET_ACCOUNT_INFO = "app/getAccountInfo";    // 获取用户账号信息
    /**
     * Writes out "user_exchange/" as a literal instead of joining URL_USER_EXCHANGE, so it does
     * not change when that prefix changes.
     */
    public static final String URL_GET_RECEIVING_ORDER = "user_exchange/getReceivingOrder"; // 获取实物开启拼团做任务
    public static final String URL_GET_HELP_INFO = URL_USER_EXCHANGE+"getHelpInfo"; // 获取助力宝箱列表
    public static final String URL_FRIEND_HELP = URL_USER_EXCHANGE+"newFriendHelp"; // 助力
    public static final String URL_GET_EXCHANGE_FRAGMENT = URL_USER_EXCHANGE+"getExchangeFragment"; // 获取助力碎片
    public static final String URL_USE_SPRINT_CARD = URL_USER_EXCHANGE+"newUseSprintCard"; // 使用助力卡
    public static final String URL_HAS_TOWER_COUNT = URL_USER_EXCHANGE+"hasTowerCountAndReminder"; // 是否有助力宝箱
    public static final String URL_TO_RANKING = "app/toNewQueueRanking"; //添加排队
    public static final String URL_JUMP_RANKING = URL_USER_EXCHANGE+"newJumpRanking"; //获取跳一跳排名
    public static final String URL_ADD_JUMP_RANKING = URL_USER_EXCHANGE+"newAddJump"; //添加跳一跳次数
    public static final String URL_NEW_ORDER_BY_ID = "app/getNewOrderById"; //根据排队ID获取排队信息
    public static final String URL_BIND_PAY_ACCOUNT = "app/bindThirdAccount"; //apk提现绑定中奖账号
    public static final String URL_GET_BIND_PAY_ACCOUNT_ = "app/getBindThirdAccount"; //apk获取绑定中奖账号
    public static final String ADD_HIT_RECORD = "app/addHitRecord"; // 中奖产品存入oss
    public static final String GET_HIT_RECORD = "app/getHitRecord"; // 拉取oss中奖数据
    public static final String URL_UPDATE_HIT_RECORD = "app/updateHitRecord"; //更新中奖状态中状态
    public static final String URL_RECEIVE_HIT_PRODUCT = "app/receiveHitProduct"; //领取中奖奖品
    public static final String URL_GET_THIRD_ACCOUNT_INFO = "app/getThirdAccountInfo"; //获取领取所需信息
    public static final String URL_NEW_EXCHANGE_ORDER = "app/getNewExchangeOrderList"; //获取我的订单
    /**
     * Resolves to "user_exchange/toNewQueueWelfareExchange" through URL_USER_EXCHANGE.
     */
    public static final String URL_TO_EXCHANGE_ENTITY_GOODS= URL_USER_EXCHANGE+"toNewQueueWelfareExchange"; //提交实物兑换
    public static final String CUSTOMER_SERVICE = "customer/commitInfo"; //提交在线客服信息
    public static final String CUSTOMER_SERVICE_RECORD = "customer/getCommitList"; //获取提交记录
    public static final String CUSTOMER_SERVICE_REPLY_INFO = "customer/replyList"; //获取提交记录回复消息
    public static final String CUSTOMER_SERVICE_REPLY = "customer/reply"; //回复消息
    public static final String CAN_TOWER_BY_PID = URL_USER_EXCHANGE + "canTowerByPid"; //判断是否展示助力弹窗
    public static final String HAS_TOWER_POP = URL_USER_EXCHANGE + "hasTowerPop"; //判断是否展示助力弹窗
    public static final String GET_RANDOM_TOWER_PRODUCT = "app/getRandomTowerProduct";
    public static final String URL_CONFIRM_RECORD = "app/confirmRecord";

    /**
     * 邀请相关
     */
    public static final String HAS_NEW_INVITED_USER = "app/hasNewInvitedUser";   // 判断是否有鼓励动画
    public static final String GET_INVITED_USER_LIST = "app/getInvitedUserList"; // 获取是否邀请到人：邀请没成功看这个，然后加了一个鼓励值
    public static final String GET_INVITED_USER = "app/getInvitedUser";  // 获取是否邀请到人，和查询进度
    public static final String GET_INVITE_CODE = "app/getInvitedCode";   // 获取邀请码，然后分享出去
    public static final String INVITED_USER = "app/invitedUser"; // C端输入邀请码，然后查询，一般是你的父亲是否填过，然后成功后会展示该用户
    public static final String GET_INVITE_INFO = "app/getInvitedInfo";   // 获取提示消息

    public static final String GET_FRAGMENT_ORDER = "app/getFragmentOrder";
    public static final String UPDATE_FRAGMENT_ORDER = "app/updateFragmentOrder";

    /**
     * Uses its own "card/" prefix, as the next line uses "daka/". No shared constant exists for
     * either, and both are resolved against the same base address as the "app/" paths.
     */
    public static final String GET_CARDS = "card/get_cache_cards"; // 获取生肖，通过这个生肖更换信息
    public static final String GET_CLOCK_IN_INFO = "daka/get_cache_pifu"; // 获取list的所有信息

    /**
     * 用户小程序分享关注获取双方金币的文件
     */
    public static final String CHECK_INFO = "app/checkInfo";   // 查询奖励小程序带来用户的红包消息
    public static final String DELETE_ACCOUNT = "app/logoutUser";   // 清理用户的数据数据，金币限制和限制次数
    /**
     * Same value as ADD_WITH_DRAW_TASK, so both names reach one endpoint.
     */
    public static final String CHECK_WITH_DRAW = "videoNew/addPraiseRecord";  // 提现清理用户的状态
    public static final String URL_REDUCE_INTEGRAL = "app/reduceIntegral";
    public static final String GET_USER_LEVEL = "app/getPfLevel";
    public static final String SET_USER_LEVEL = "app/updatePfLevel";

    /**
     * 心愿单
     */
    public static final String GET_HIGH_PRICE_PRODUCT = URL_APP + "getHighPriceProduct";   // 获取高价实物
    /**
     * Resolves to "app/addWishes" through URL_APP.
     */
    public static final String URL_ADD_WISHES = URL_APP + "addWishes"; // 添加心愿
    public static final String URL_GET_WISHES_LIST = URL_APP + "getWishesList"; // 获取心愿列表
    public static final String URL_GET_UNREAD_WISH = URL_APP + "hasUnreadWish"; // 是否有未读心愿
    public static final String URL_GET_PRAISIES = URL_APP + "getPraisies"; // 中奖公告
    /**
     * Ends with "/", so an id appended by the caller becomes the last path segment; for example,
     * appending 12 gives "app/user-address/deleteUserAddressById/12".
     */
    public static final String URL_DELETE_USER_ADDRESS_BY_ID = URL_APP + "user-address/deleteUserAddressById/"; // 删除地址
    /**
     * The trailing slash expects a value appended by the caller, the same as
     * URL_DELETE_USER_ADDRESS_BY_ID.
     */
    public static final String URL_GET_USER_ADDRESS = URL_APP + "user-address/getUserAddress/"; // 获取用户地址信息
    public static final String URL_GET_USER_ADDRESS_BY_ID = URL_APP + "user-address/getUserAddressById/"; // 获取用户地址信息
    /**
     * The "snapUpNew/" paths have no shared prefix constant, so each one is written out in full.
     */
    public static final String GET_DRAW_RECORD = "snapUpNew/getDrawRecord"; // 获取我的抽奖
    public static final String GET_SNAP_UP_NEW_DETAIL = "snapUpNew/getNewDetails"; //抽红包详情fragment
    public static final String GET_SNAP_UP_GET_JACKPOT = "snapUpNew/getJackpot"; //抽红包详情fragment - jackpot
    /**
     * Writes out "user_exchange/" as a literal instead of joining URL_USER_EXCHANGE.
     */
    public static final String URL_GET_SPRINT_CARD_RECORD = "user_exchange/getSprintCardRecord";
    /**
     * Has no trailing slash, unlike the address paths above, so it is sent as it stands.
     */
    public static final String URL_DEFAULT_ADDRESS = URL_APP + "user-address/getUserDefaultAddress"; // 获取默认地址
    public static final String URL_SAVE_ADDRESS = URL_APP + "user-address/saveAddress"; // 保存默认地址
    public static final String TAKE_SNAP_UP_DRAW = "snapUpNew/takeDrawNew"; // 提现老用户
    public static final String GET_LAST_SEVENT_DAY_RECORD = "snapUpNew/getLastSevenDayRecord"; // 获取7天的抽奖记录
    public static final String GET_LAST_DRAW_RECORD = "snapUpNew/getLastDrawRecord"; // 获取7天的中奖次数

    /**
     * 升级获取金币的模式
     */
    public final static String GET_MINI_FAMILY_ORDER = URL_USER_EXCHANGE+"getMiniFamilyOrder";
    /**
     * This group resolves through URL_USER_EXCHANGE; for example, this constant becomes
     * "user_exchange/updateMiniFamilyOrder".
     */
    public final static String UPDATE_MINI_FAMILY_ORDER = URL_USER_EXCHANGE+"updateMiniFamilyOrder";
    public final static String MINI_EXCHANGE_SKIN_GOODS = URL_USER_EXCHANGE+"toNewQueueMiniFamilyExchange";
    public final static String GET_WELFARE_EXCHANGE_ORDER = URL_USER_EXCHANGE+"getWelfareExchangeOrder";
    public final static String UPDATE_WELFARE_EXCHANGE_ORDER = URL_USER_EXCHANGE+"updateWelfareExchangeOrder";


    public final static String URL_GET_RANDOM_CHAT_LIST = "app/getChatListNew";
    /**
     * Written with a literal "config/" rather than joined to URL_CONFIG.
     */
    public final static String URL_GET_RANDOM_Name = "config/randomHeadAndName";
    public final static String URL_ADD_PRAISE_RECORD = "app/addPraiseRecord";
    public final static String URL_CANCEL_COLLECT = "app/cancelCollect";
    public final static String URL_ADD_COLLECT = "app/addCollect";
    public final static String URL_HAS_PRAISE_RECORD = "app/hasPraiseRecord";
    public static final String URL_GIVE_UP_SUP = URL_APP + "newGiveUpSupSign";
    public static final String URL_ADD_ACTIVITY = URL_APP + "addActivity";
    /**
     * Resolves to "news/add_read_count", the one path here built from URL_NEWS.
     */
    public final static String URL_ADD_READ_COUNT = URL_NEWS + "add_read_count";   // 添加阅读次数
    public static final String URL_GET_WATERFALL_FLOW_GROUP = URL_APP + "getWaterfallFlowGroup";//瀑布流

    /**
     * 新人扭蛋机
     */
    public static final String URL_RECEIVE_OLDER_REWARD = URL_USER_EXCHANGE + "receiveOld"; // 老用户领取碎片奖励
    public static final String URL_GET_OLDER_EXCHANGE_LIST = URL_USER_EXCHANGE + "getOlderExChangeList";
    /**
     * Joins URL_APP to give "app/sprintRecord", while most of its neighbours join
     * URL_USER_EXCHANGE.
     */
    public static final String URL_SPRINT_RECORD = URL_APP+"sprintRecord"; // 获取助力头奖记录
    public static final String URL_GET_BIDDING_PRODUCT = URL_APP + "getBiddingProductList"; //竞价商品列表
    public static final String URL_GET_BIDDING_INFO = URL_APP + "getBiddingInfo"; //每个商品出价的列表
    public static final String URL_GET_BIDDING_PRODUCT_PUBLICITY = URL_APP + "getBiddingPublicity"; // 最新的出价通知
    public static final String URL_OUT_BIDDING_INFO = URL_APP + "getOutBiddingInfo"; //我已经出价的列表
    public static final String URL_GET_BIDDING = URL_APP + "bidding"; //出价指定数量的钻石
    public static final String URL_BIDDING_RECEIVE = URL_APP + "receiveBiddingProduct"; //领取竞价成功的商品
    public static final String URL_BIDDING_SUCCESS = URL_APP + "getBiddingSuccessList"; //获取竞价成功商品列表
    public static final String URL_READ_BIDDING_INFO = URL_APP + "readBiddingInfo"; //标记竞价成功已阅读
    public static final String URL_RECEIVE_REWARD = URL_USER_EXCHANGE+"receiveNew"; // 领取老司机奖励
    public static final String URL_GET_FRAGMENT_RECORD = URL_USER_EXCHANGE+"getFragmentRecord"; // 获取当前领取进度
    public static final String URL_HELP_LIST = URL_USER_EXCHANGE+"helpList"; // 助力列表面板
    public static final String URL_GET_OUT_TIME_FRAGMENT_RECORD = URL_USER_EXCHANGE+"getOutTimeFragmentRecord"; // 获取需要提醒领取碎片的记录
    /**
     * Resolves to "user_exchange/getOutTimeFragmentRecordByBatchId".
     */
    public static final String URL_GET_OUT_TIME_FRAGMENT = URL_USER_EXCHANGE+"getOutTimeFragmentRecordByBatchId"; // 获取过期的碎片打包
    public static final String URL_DRAW_FRAGMENT = URL_USER_EXCHANGE + "drawFragment"; // 合成置顶领取
    public static final String URL_CAN_POP_TOWER = URL_APP + "canPopTower";
    public static final String URL_GET_HAS_OLD_RECORD = URL_USER_EXCHANGE+"hasOldRecord";
    public static final String URL_GET_LAST_EXCHANGE_FRAGMENT = URL_USER_EXCHANGE+"getLastExchangeFragment";
    public static final String URL_GET_LAST_DRAW_INFO = URL_USER_EXCHANGE+"getLastDrawInfo";
    public static final String URL_GET_LAST_QUEUE_INFO = URL_USER_EXCHANGE+"getLastQueueInfo";
    public static final String URL_GET_KNAPSACK_INFO = URL_USER_EXCHANGE+"getKnapsackInfo"; // 获取背包中数据列表
    public static final String URL_GET_USER_DRAW_COUNT = URL_USER_EXCHANGE+"getUserDrawCount";
    /**
     * Resolves to "user_exchange/updateQueueStatus", like the other URL_USER_EXCHANGE paths in
     * this group.
     */
    public static final String URL_UPDATE_QUEUE_STATUS = URL_USER_EXCHANGE + "updateQueueStatus"; // 提前结束弹窗
}
