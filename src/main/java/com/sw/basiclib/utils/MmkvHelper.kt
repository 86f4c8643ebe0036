/*
 * Opens two MMKV stores, each by its own fixed ID, so data written to one does not show in the
 * other.
 */
package com.sw.basiclib.utils

import com.tencent.mmkv.MMKV

/**
 * @Package com.sw.basiclib.utils
 * @Description mmkv工具类
 */
object MmkvHelper {
    @JvmStatic
    fun getMmkv(): MMKV {
        return MMKV.mmkvWithID("sw_mmkv")
    }

    @JvmStatic
    fun getSuperMmkv(): MMKV {
        return MMKV.mmkvWithID("super_mmkv")
    }
}
