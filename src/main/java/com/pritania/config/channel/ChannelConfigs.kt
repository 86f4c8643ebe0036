/*
 * Declares an empty Config subclass for each channel, so a channel can be chosen as a type. Every
 * class here inherits all Config values unchanged except QuYouXiaConfig.
 */
package com.pritania.config.channel

import com.pritania.config.Config

// One Config per white-label channel (selected in ConfigManager); each overrides only what it needs.
class AllNationalReceiveWelfareConfig : Config()
/**
 * Classes whose names differ only by a suffix, such as the WanPiWoZuiNiu and IWantToWinSkin ones,
 * are separate types but behave identically.
 */
class DailyGetSkinConfig : Config()
class FreeGetSkinCxConfig : Config()
class FullSkinBossConfig : Config()
class FullSkinBossHuaWeiConfig : Config()
class FullSkinBossVivo127Config : Config()
class FunnySkinGrabConfig : Config()
class FunnySkinGrabOppoConfig : Config()
class GameBoxConfig : Config()
class HappyTribe268Config : Config()
class HeHeBoxHuaWeiConfig : Config()
class HeNiXinYi113Config : Config()
class HeNiXinYi264Config : Config()
class HomeOfPlayingSkinConfig : Config()
class IWantToWinSkin148Config : Config()
class IWantToWinSkin159Config : Config()
class IWantToWinSkin255Config : Config()
class IWantToWinSkinConfig : Config()
class IWantToWinSkinLgqqConfig : Config()
class KingChangeSkinConfig : Config()
class PiPiPaiDuiConfig : Config()
class PiPiWangZheConfig : Config()
/**
 * This is the only override in this file, so PRIVACY_POLICY_URL must be open in Config; every
 * other channel keeps Config's value.
 */
class QuYouXiaConfig : Config() {
    override val PRIVACY_POLICY_URL = "http://www.app-site.example/static/html/yszc.html"
}
class SkinBoxConfig : Config()
class SkinChangeKing144Config : Config()
class SpendMoneyBecomeRichestManConfig : Config()
class V10GodConfig : Config()
class WanPiWoZuiNiu149Config : Config()
class WanPiWoZuiNiu93Config : Config()
class WanPiWoZuiNiuConfig : Config()
class WanPiWoZuiNiuGybConfig : Config()
class YFullSkinBoss178Config : Config()
class YFunnySkinGrab180Config : Config()
class YV10God185Config : Config()
class YuanQiHuanFuConfig : Config()
