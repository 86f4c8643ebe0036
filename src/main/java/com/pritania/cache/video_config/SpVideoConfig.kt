/*
 * Stores one VideoConfigBean as a Gson JSON string under a single MMKV key. Each save overwrites
 * the stored value, and reading returns a fresh default bean when nothing was stored.
 */
package com.pritania.cache.video_config

import android.text.TextUtils
import com.google.gson.Gson
import com.pritania.entity.VideoConfigBean
import com.sw.basiclib.utils.MmkvHelper

object SpVideoConfig {

    private const val VIDEO_CONFIG = "video_config"

    private val mGson = Gson()

    @JvmStatic
    fun saveVideoConfig(taskConfigBean: VideoConfigBean) {
        val configBeanJson = mGson.toJson(taskConfigBean)
        MmkvHelper.getMmkv().encode(VIDEO_CONFIG, configBeanJson)
    }

    @JvmStatic
    fun getVideoConfig(): VideoConfigBean {
        // An absent key decodes to the empty default, which selects the VideoConfigBean() branch
        // below.
        val configBeanJson = MmkvHelper.getMmkv().decodeString(VIDEO_CONFIG, "")
        return if (!TextUtils.isEmpty(configBeanJson)) {
            mGson.fromJson(configBeanJson, VideoConfigBean::class.java)
        } else {
            VideoConfigBean()
        }
    }
}
