/*
 * Fetches the draw card types and posts them to the model's cardTypeResult, which gets null on any
 * failure or missing list. When ads are off, types whose realName contains one of three fixed
 * substrings are dropped. When ads are on, types matching an installed app's name move to the
 * front and their ids are saved. The response list itself is modified in place before it is
 * posted.
 */
package com.pritania.core.card_compose.model

import android.text.TextUtils
import com.silas.log.KLog
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.service.CardComposeService
import com.pritania.core.red_chat.bean.CardTypeListBean
import com.pritania.core.red_chat.util.SpRedChat
import com.pritania.http.RetrofitUtils
import com.pritania.util.InstallAppHelper
import com.sw.basiclib.advertisement.config.AdConfig

internal suspend fun loadCardTypes(
    params: HashMap<String, Any>,
    viewModel: CardComposeTypeModel
) {
    try {
        val service = RetrofitUtils.getService(CardComposeService::class.java)
        val result =
            service.getDrawCardType(params)
        // A null result, a resultCode other than 1, a missing body or a missing list all post
        // null.
        if (result == null || result.resultCode != 1 || result.resultBody == null || result.resultBody.list == null) {
            viewModel.cardTypeResult.value = null
        } else {
            val cardComposeTypeList = result.resultBody.list
            if (!AdConfig.OPEN_AD) {
                //广告关闭时过滤王者等
                for (i in cardComposeTypeList.indices.reversed()) {
                    val name = cardComposeTypeList[i].realName
                    if (name.contains("王者") || name.contains("和平精英") || name.contains("原神")) {
                        cardComposeTypeList.removeAt(i)
                    }
                }

                viewModel.cardTypeResult.value = cardComposeTypeList
                // The early return means the installed-app reordering runs only when ads are on.
                return
            }

            try {
                if (InstallAppHelper.getInstalledApplicationInfo() != null && InstallAppHelper.getInstalledApplicationInfo().size > 0) {
                    val list: MutableList<CardComposeType> = ArrayList()
                    val intList: MutableList<Int> = ArrayList()
                    // Each match is removed and inserted at the head of list, so list keeps the
                    // server order. For example, matches at indices 4 and 1 give [type1, type4].
                    for (i in cardComposeTypeList.indices.reversed()) {
                        val composeType = cardComposeTypeList[i]
                        if (!TextUtils.isEmpty(composeType.realName)) {
                            for (item in InstallAppHelper.getInstalledApplicationInfo()) {
                                // The break moves a type at most once, even if several app names
                                // contain its realName.
                                if (item.appName.contains(composeType.realName)) {
                                    cardComposeTypeList.removeAt(i)
                                    list.add(0, composeType)
                                    intList.add(0, composeType.cardTypeId)
                                    break
                                }
                            }
                        }
                        // Index 0 is the last iteration, so matches are put back only after every
                        // removal. Ids are saved only if something matched.
                        if (i == 0) {
                            cardComposeTypeList.addAll(0, list)
                            if (intList.size > 0) {
                                //保存已安装的卡券类型
                                val comboListTypeBean = CardTypeListBean()
                                comboListTypeBean.setList(intList)
                                SpRedChat.saveCardListType(comboListTypeBean)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The error is logged, and the list in its current state is still posted below.
                KLog.e("fuck install error==" + e.message)
            }
            viewModel.cardTypeResult.value = cardComposeTypeList
        }
    } catch (e: Exception) {
        viewModel.cardTypeResult.value = null
    }
}
