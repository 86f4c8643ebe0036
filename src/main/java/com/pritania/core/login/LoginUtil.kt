/*
 * Builds the login form as a map of strings: the third-party user's id, name, icon and platform
 * name, plus device id, channel, platform id and app version code.
 */
package com.pritania.core.login

import android.content.Context

import com.pritania.config.ConfigManager
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.AppUtils
import com.pritania.util.DeviceUtils
import com.sw.basiclib.utils.ChannelHelper

/**
 * app/appLogin 与 app/skinAppLogin 的登录参数
 */
object LoginUtil {

    fun getLoginParameter(entity: ThreePlatformUserInfoEntity, context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["openId"] = entity.id
        map["name"] = entity.name
        map["iconUrl"] = entity.iconUrl
        // The enum constant's name, e.g. Wechat for LoginPlatform.Wechat.
        map["loginPlatform"] = entity.loginPlatform.name
        map["deviceId"] = DeviceUtils.getDeviceId(context)
        map["channel"] = ChannelHelper.getChannel()
        map["appId"] = ConfigManager.getInstance().PLATFORM_ID
        // Turned into text because the map holds only strings.
        map["versionCode"] = AppUtils.getVersionCode(context).toString()
        return map
    }
}
