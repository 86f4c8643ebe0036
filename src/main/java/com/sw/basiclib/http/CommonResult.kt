/*
 * Holds a network response's code, message and typed body; resultCode starts at 0, which equals
 * FAIL_CODE, so a result whose code is never set reads as failure.
 */
package com.sw.basiclib.http

/**
 * @Description 网络请求返回类型
 */
class CommonResult<T> {

    /**
     * 成功时code值为 1
     * 失败时code值为 0
     */
    var resultCode = 0

    var resultMsg: String? = null

    /**
     * Starts null, so callers must handle a missing body even on success.
     */
    var resultBody: T? = null

    override fun toString(): String {
        return "CommonResult{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultBody=" + resultBody +
                '}'
    }

    companion object {
        const val SUCCESS_CODE = 1
        const val FAIL_CODE = 0
    }
}
