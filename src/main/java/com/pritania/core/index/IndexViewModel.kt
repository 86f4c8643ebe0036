package com.pritania.core.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pritania.entity.Type

import kotlinx.coroutines.launch

/**
 * 首页福利分类；失败时为 null
 */
class IndexViewModel : ViewModel() {
    /**
     * Null after a failed request, per the class comment.
     */
    val welfareTypeResult = MutableLiveData<MutableList<Type>?>()

    fun getWelfareType(map: HashMap<String, Any>) {
        // Launched in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch { loadWelfareType(map) }
    }
}
