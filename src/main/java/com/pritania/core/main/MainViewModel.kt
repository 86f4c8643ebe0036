package com.pritania.core.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.cache.config.SpConfig
import com.pritania.cache.token.SpToken
import com.pritania.config.ConfigManager
import com.pritania.core.card_compose.bean.CardComposeRecordBean
import com.pritania.core.card_compose.model.queryCardComposeRecords
import com.pritania.core.level.LevelBean
import com.pritania.core.level.SpLevel
import com.pritania.http.RetrofitUtils
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper
import kotlinx.coroutines.launch

/**
 * Calls of the start path and the main screen: the common config, the ad waterfall groups, the
 * user's level (kept in SpLevel) and the card-compose records behind the tab's red point (a failed
 * query posts null).
 */
class MainViewModel : ViewModel() {

    /**
     * Both lists come from queryCardComposeRecords. Separate LiveData let two queries with
     * different maps be observed independently.
     */
    val composeRecordList = MutableLiveData<List<CardComposeRecordBean>?>()
    /**
     * A failed query posts null here too.
     */
    val composeRecordList2 = MutableLiveData<List<CardComposeRecordBean>?>()

    /**
     * The level the server confirmed after setCommonConfigLevel.
     */
    val isLevelResult = MutableLiveData<LevelBean>()

    /**
     * A fresh map for each call, so one request cannot alter another's parameters.
     */
    private fun appParams() = hashMapOf<String, Any>("appId" to ConfigManager.getInstance().PLATFORM_ID)

    /**
     * The common config goes to SpConfig.
     */
    fun getCommonConfig() {
        viewModelScope.launch {
            // Any failure is ignored, and SpConfig keeps what it had.
            try {
                val result = RetrofitUtils.getService(MainService::class.java).getCommonConfig(appParams())
                val bean = result.resultBody
                if (result.resultCode == 1 && bean != null) {
                    SpConfig.saveCommonConfig(bean)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The eCPM floors of the ad waterfall groups go to the ad layer.
     */
    fun getWaterfallFlowGroup() {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(MainService::class.java).getWaterfallFlowGroup(appParams())
                val bean = result.resultBody
                // Only a non-null list reaches the ad layer; otherwise the current groups stay.
                if (result.resultCode == 1 && bean?.list != null) {
                    TopOnWaterfallFlowGroupHelper.setWaterfallFlowGroup(bean.list)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the user's level from the server into SpLevel.
     */
    fun getCommonConfigLevel() {
        viewModelScope.launch {
            try {
                // The token identifies the user. SpLevel changes only on resultCode 1 with a body.
                val result = RetrofitUtils.getService(MainService::class.java).getUserLevel(SpToken.getToken())
                val bean = result.resultBody
                if (result.resultCode == 1 && bean != null) {
                    SpLevel.setUserLevel(bean.level)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * SpLevel and isLevelResult take the level the server returns, not the argument.
     */
    fun setCommonConfigLevel(level: Int) {
        viewModelScope.launch {
            try {
                val result = RetrofitUtils.getService(MainService::class.java)
                    .setUserLevel(SpToken.getToken(), hashMapOf("level" to level))
                val bean = result.resultBody
                if (result.resultCode == 1 && bean != null) {
                    SpLevel.setUserLevel(bean.level)
                    // Posted only on success, so a failure posts nothing at all.
                    isLevelResult.value = bean
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts null when the query fails.
     */
    fun queryCardComposeRecord(map: HashMap<String, Any>) {
        viewModelScope.launch {
            composeRecordList.value = queryCardComposeRecords(map)
        }
    }

    fun queryCardComposeRecord2(map: HashMap<String, Any>) {
        viewModelScope.launch {
            composeRecordList2.value = queryCardComposeRecords(map)
        }
    }
}
