/*
 * Picks the Config subclass for the app variant stored in app. Each getInstance call builds a new
 * object, so values a subclass assigns through the protected setters are not kept between calls,
 * and callers get a different instance each time. Set app before the first read, because changing
 * it later only affects later calls.
 */
package com.pritania.config

import com.pritania.config.channel.AllNationalReceiveWelfareConfig
import com.pritania.config.channel.DailyGetSkinConfig
import com.pritania.config.channel.FreeGetSkinCxConfig
import com.pritania.config.channel.FullSkinBossConfig
import com.pritania.config.channel.FullSkinBossHuaWeiConfig
import com.pritania.config.channel.FullSkinBossVivo127Config
import com.pritania.config.channel.FunnySkinGrabConfig
import com.pritania.config.channel.FunnySkinGrabOppoConfig
import com.pritania.config.channel.GameBoxConfig
import com.pritania.config.channel.HappyTribe268Config
import com.pritania.config.channel.HeHeBoxHuaWeiConfig
import com.pritania.config.channel.HeNiXinYi113Config
import com.pritania.config.channel.HeNiXinYi264Config
import com.pritania.config.channel.HomeOfPlayingSkinConfig
import com.pritania.config.channel.IWantToWinSkin148Config
import com.pritania.config.channel.IWantToWinSkin159Config
import com.pritania.config.channel.IWantToWinSkin255Config
import com.pritania.config.channel.IWantToWinSkinConfig
import com.pritania.config.channel.IWantToWinSkinLgqqConfig
import com.pritania.config.channel.KingChangeSkinConfig
import com.pritania.config.channel.PiPiPaiDuiConfig
import com.pritania.config.channel.PiPiWangZheConfig
import com.pritania.config.channel.QuYouXiaConfig
import com.pritania.config.channel.SkinBoxConfig
import com.pritania.config.channel.SkinChangeKing144Config
import com.pritania.config.channel.SpendMoneyBecomeRichestManConfig
import com.pritania.config.channel.V10GodConfig
import com.pritania.config.channel.WanPiWoZuiNiu149Config
import com.pritania.config.channel.WanPiWoZuiNiu93Config
import com.pritania.config.channel.WanPiWoZuiNiuConfig
import com.pritania.config.channel.WanPiWoZuiNiuGybConfig
import com.pritania.config.channel.YFullSkinBoss178Config
import com.pritania.config.channel.YFunnySkinGrab180Config
import com.pritania.config.channel.YV10God185Config
import com.pritania.config.channel.YuanQiHuanFuConfig

object ConfigManager {

    @JvmField
    var app: APP = APP.QuYouXia

    @JvmStatic
    fun getInstance(): Config {
        // Each constant maps to the config class of the same name, e.g. APP.HeNiXinYi264 to
        // HeNiXinYi264Config. The branches do not follow APP's declaration order, so search by
        // name when adding or checking one.
        return when (app) {
            APP.QuYouXia -> {
                QuYouXiaConfig()
            }
            APP.FullSkinBoss -> {
                FullSkinBossConfig()
            }
            // The HuaWei and vivo FullSkinBoss variants each build their own class instead of
            // reusing FullSkinBossConfig.
            APP.FullSkinBossHuaWei -> {
                FullSkinBossHuaWeiConfig()
            }
            APP.FullSkinBossVivo127 -> {
                FullSkinBossVivo127Config()
            }
            APP.GameBox -> {
                GameBoxConfig()
            }
            APP.V10God -> {
                V10GodConfig()
            }
            APP.FunnySkinGrab -> {
                FunnySkinGrabConfig()
            }
            APP.FunnySkinGrabOppo -> {
                FunnySkinGrabOppoConfig()
            }
            APP.HomeOfPlayingSkin -> {
                HomeOfPlayingSkinConfig()
            }
            APP.HeHeBoxHuaWei -> {
                HeHeBoxHuaWeiConfig()
            }
            APP.AllNationalReceiveWelfare -> {
                AllNationalReceiveWelfareConfig()
            }
            APP.DailyGetSkin -> {
                DailyGetSkinConfig()
            }
            APP.SpendMoneyBecomeRichestMan -> {
                SpendMoneyBecomeRichestManConfig()
            }
            APP.YFullSkinBoss178 -> {
                YFullSkinBoss178Config()
            }
            APP.YFunnySkinGrab180 -> {
                YFunnySkinGrab180Config()
            }
            APP.YV10God185 -> {
                YV10God185Config()
            }
            APP.IWantToWinSkin -> {
                IWantToWinSkinConfig()
            }
            APP.WanPiWoZuiNiu -> {
                WanPiWoZuiNiuConfig()
            }
            APP.PiPiPaiDui -> {
                PiPiPaiDuiConfig()
            }
            APP.IWantToWinSkin159 -> {
                IWantToWinSkin159Config()
            }
            APP.IWantToWinSkin255 -> {
                IWantToWinSkin255Config()
            }
            APP.HeNiXinYi113 -> {
                HeNiXinYi113Config()
            }
            APP.HeNiXinYi264 -> {
                HeNiXinYi264Config()
            }
            APP.SkinChangeKing144 -> {
                SkinChangeKing144Config()
            }
            APP.IWantToWinSkin148 -> {
                IWantToWinSkin148Config()
            }
            APP.WanPiWoZuiNiu149 -> {
                WanPiWoZuiNiu149Config()
            }
            APP.WanPiWoZuiNiu93 -> {
                WanPiWoZuiNiu93Config()
            }
            APP.HappyTribe268 -> {
                HappyTribe268Config()
            }
            APP.SkinBox -> {
                SkinBoxConfig()
            }
            APP.KingChangeSkin -> {
                KingChangeSkinConfig()
            }
            // Variants that share a name stem, such as the WanPiWoZuiNiu family, each map to a
            // distinct class, and none falls back to the config of the plain name.
            APP.WanPiWoZuiNiuGyb -> {
                WanPiWoZuiNiuGybConfig()
            }
            APP.IWantToWinSkinLgqq -> {
                IWantToWinSkinLgqqConfig()
            }
            APP.FreeGetSkinCx -> {
                FreeGetSkinCxConfig()
            }
            APP.YuanQiHuanFu -> {
                YuanQiHuanFuConfig()
            }
            APP.PiPiWangZhe -> {
                PiPiWangZheConfig()
            }
            else -> {
                // All 35 APP constants are matched above, so this runs only for a constant added
                // to APP without its own branch. It then returns FullSkinBossConfig, and the
                // compiler does not flag the gap because else makes the when exhaustive.
                FullSkinBossConfig()
            }
        }
    }
}
