/*
 * Each getClockInList call launches one request in viewModelScope and posts its data to
 * clockInResult. A thrown exception or a code other than 1 posts null. A null value can also be a
 * code-1 reply without data, so observers cannot tell these cases apart.
 */
package com.pritania.core.clock_in

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.entity.ClockInBean
import com.pritania.http.RetrofitUtils
import kotlinx.coroutines.launch

/**
 * The limited skins of the clock-in tab; a failed request posts null.
 */
class ClockInViewModel : ViewModel() {

    val clockInResult = MutableLiveData<List<ClockInBean>?>()

    fun getClockInList(map: HashMap<String, Any>) {
        viewModelScope.launch {
            clockInResult.value = try {
                val result = RetrofitUtils.getService(ClockInService::class.java).getClockInList(map)
                // Result2 carries code and data, unlike the resultCode and resultBody of Result.
                if (result.code == 1) result.data else null
            } catch (e: Exception) {
                null
            }
        }
    }
}
