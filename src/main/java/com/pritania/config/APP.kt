/*
 * Lists the app variants a build can be set up as. ConfigManager.app holds the chosen constant,
 * and getInstance maps it to that variant's Config subclass.
 */
package com.pritania.config

/**
 * A new constant needs its own branch in ConfigManager.getInstance. Without one, that method's
 * else branch quietly returns FullSkinBossConfig for it.
 */
enum class APP {
    /**曲游侠*/
    QuYouXia,

    /** 全皮肤老板 */
    FullSkinBoss,

    /** 游戏盒子 */
    GameBox,

    /** V10上帝 */
    V10God,

    /** Y-V10上帝18.5 */
    YV10God185,

    /** 趣味抢皮肤 */
    FunnySkinGrab,

    /** 趣味抢皮肤_OPPO */
    FunnySkinGrabOppo,

    /** Y-趣味抢皮肤18.0 */
    YFunnySkinGrab180,

    HomeOfPlayingSkin,

    HeHeBoxHuaWei,

    /** 全国领福利 */
    AllNationalReceiveWelfare,

    /** 每天刮皮肤 */
    DailyGetSkin,

    /** 全皮肤老板华为 */
    FullSkinBossHuaWei,

    /** 花钱成最富 */
    SpendMoneyBecomeRichestMan,

    /** 全皮肤老板vivo */
    FullSkinBossVivo127,

    YFullSkinBoss178,

    IWantToWinSkin,

    WanPiWoZuiNiu,

    /** 皮皮派对 */
    PiPiPaiDui,

    IWantToWinSkin159,

    IWantToWinSkin255,

    HeNiXinYi113,

    HeNiXinYi264,

    SkinChangeKing144,

    IWantToWinSkin148,

    WanPiWoZuiNiu149,

    WanPiWoZuiNiu93,

    /** 快乐部落 */
    HappyTribe268,

    /** 皮肤宝箱 */
    SkinBox,

    /** 国王换皮肤 */
    KingChangeSkin,

    WanPiWoZuiNiuGyb,

    IWantToWinSkinLgqq,

    /** 免费领皮肤cx */
    FreeGetSkinCx,

    /** 原气幻服 */
    YuanQiHuanFu,

    PiPiWangZhe
}
