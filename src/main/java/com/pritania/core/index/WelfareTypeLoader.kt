/*
 * Fetches the welfare type list for IndexViewModel from one of three endpoints. It then moves
 * types that match installed apps to the front and posts the list to welfareTypeResult. Because
 * the loader is a suspend extension, it must run inside a coroutine. A failed request, or a
 * response that is not a success, posts null instead of a list.
 */
package com.pritania.core.index

import android.text.TextUtils

import com.silas.log.KLog
import com.pritania.config.APP
import com.pritania.config.ConfigManager
import com.pritania.config.Constant
import com.pritania.entity.ApplicationBean
import com.pritania.entity.Type
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.utils.ChannelHelper

internal suspend fun IndexViewModel.loadWelfareType(map: java.util.HashMap<String, Any>) {
    try {
        // The ad flag, app and IS_SKIN choose among the three calls whenever ads are on, the app
        // is not FullSkinBoss, or the channel is not qq, wandoujia or baidu. Otherwise the skin
        // endpoint is always used.
        val result =
            if (AdConfig.OPEN_AD || APP.FullSkinBoss != ConfigManager.app || (!(TextUtils.equals(
                    "qq",
                    ChannelHelper.getChannel()
                )) && !(TextUtils.equals(
                    "wandoujia",
                    ChannelHelper.getChannel()
                ))
                        && !(TextUtils.equals("baidu", ChannelHelper.getChannel())))
            ) {
                if (APP.FullSkinBoss == ConfigManager.app) {
                    RetrofitUtils.getService(IndexService::class.java).getSkinWelfareTypeNew(map)
                } else {
                    if (Constant.IS_SKIN) {
                        RetrofitUtils.getService(IndexService::class.java).getSkinWelfareType(map)
                    } else {
                        RetrofitUtils.getService(IndexService::class.java).getEntityWelfareType(map)
                    }
                }
            } else {
                RetrofitUtils.getService(IndexService::class.java).getSkinWelfareType(map)
            }
        // Only a resultCode of 1 with a non-null body and a non-null list counts as success;
        // anything else posts null.
        if (result?.resultCode == 1 && result.resultBody != null && result.resultBody!!.list != null) {
            val list = result.resultBody!!.list
            try {
                val applicationBeans: List<ApplicationBean> =
                    InstallAppHelper.getInstalledApplicationInfo()
                if (applicationBeans != null && applicationBeans.size > 0) {
                    // Types whose app is installed are moved to the front
                    val tempList: MutableList<Type> = java.util.ArrayList<Type>()
                    // Walking backwards keeps the lower indices valid after removeAt. Inserting
                    // each match at 0 keeps the matches in their original relative order. For
                    // example, [A, B, C] with B and C installed gives tempList [B, C] and leaves
                    // [A].
                    for (j in list.indices.reversed()) {
                        val name = list[j].realName
                        if (!TextUtils.isEmpty(name)) {
                            for (i in InstallAppHelper.getInstalledApplicationInfo()) {
                                val appName = i.appName
                                // A type matches when its realName is a substring of an installed
                                // app's name, and the first matching app ends the search.
                                if (appName.contains(name)) {
                                    val remove = list.removeAt(j)
                                    tempList.add(0, remove)
                                    break
                                }
                            }
                        }
                        // This runs once, after the last index is visited. Continuing the example,
                        // if A's title has a recommended or hot marker the list becomes [A, B, C],
                        // otherwise [B, C, A].
                        if (j == 0) {
                            // Keep a leading "recommended" or "hot" entry in first place
                            val recommendOrHot: Int =
                                if (list.isNotEmpty() && (list[0].title.contains("推荐") || list[0].title.contains("热门"))) 1 else 0
                            list.addAll(recommendOrHot, tempList)
                        }
                    }
                }
            } catch (e: Exception) {
                // A reordering error is only logged, and the list is still posted in whatever
                // order it has at that point.
                KLog.e("fuck install error==" + e.message)
            }
            welfareTypeResult.setValue(list)
        } else {
            welfareTypeResult.setValue(null)
        }
    } catch (e2: Exception) {
        // Failures of the network call itself end here and clear the observed value.
        welfareTypeResult.setValue(null)
    }
}
