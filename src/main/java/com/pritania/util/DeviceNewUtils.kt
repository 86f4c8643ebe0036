/*
 * Identity helpers built from three parts. The device id is the configured ad id followed by a
 * UUID from UuidHelper. The user id is 8 random base-36 characters. The last part lists installed
 * non-system apps, but only when AdConfig.OPEN_AD is on.
 */
package com.pritania.util

import android.content.Context
import android.content.pm.PackageManager
import com.pritania.config.ConfigManager
import com.pritania.entity.ApplicationBean
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.utils.UuidHelper
import java.util.UUID

object DeviceNewUtils {

    /**
     * The 36 symbols are the digits followed by the lowercase letters. genUid indexes into them
     * modulo their size.
     */
    private val chars = arrayOf(
        "0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b",
        "c", "d", "e", "f", "g", "h",
        "i", "j", "k", "l", "m", "n",
        "o", "p", "q", "r", "s", "t",
        "u", "v", "w", "x", "y", "z"
    )


    /**
     * 获取设备标识：广告ID拼接UUID
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String {
        // No separator is inserted, so the result is the two strings joined directly.
        return ConfigManager.getInstance().AD_ID+ UuidHelper.obtainUUID(context)
    }



    /**
     * 生成用户名
     */
    @JvmStatic
    fun genUid(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        val randomUUID: String = UUID.randomUUID().toString()
        val s: String = randomUUID.replace("-", "")
        // Eight 4-hex-digit slices cover the 32 characters of the UUID once its dashes are
        // removed. For example, the slice "00ff" is 255, and 255 % 36 = 3, which gives "3". Each
        // slice yields one character, so the result is always 8 long.
        for (i: Int in 0..7) {
            val indexStart = i * 4
            val indexEnd: Int = indexStart + 4
            val x: String = s.substring(indexStart, indexEnd)
            val parseInt: Int = x.toInt(16) % chars.size
            stringBuilder.append(chars[parseInt])
        }
        return stringBuilder.toString()
    }


    /**
     * 获取安装的应用信息（不含系统应用）
     */
    @JvmStatic
    fun getInstalledApplicationInfo(context: Context): ArrayList<ApplicationBean> {
        val installApplications = ArrayList<ApplicationBean>()
        // When OPEN_AD is off, the empty list is returned without querying packages.
        if (AdConfig.OPEN_AD) {
            val flags = PackageManager.GET_UNINSTALLED_PACKAGES
            val installedPackages =
                context.packageManager.getInstalledPackages(flags)
            for (packageInfo in installedPackages) {
                // Packages without applicationInfo are skipped.
                val applicationInfo = packageInfo.applicationInfo ?: continue
                // flags and 1 tests ApplicationInfo.FLAG_SYSTEM (value 1), so only apps without
                // that flag are listed.
                if ((applicationInfo.flags and 1) == 0) {
                    installApplications.add(
                        ApplicationBean(
                            packageInfo.packageName, applicationInfo
                                .loadLabel(context.packageManager).toString()
                        )
                    )
                }
            }
        }
        return installApplications
    }



}
