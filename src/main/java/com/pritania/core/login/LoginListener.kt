/*
 * A single-method callback, usable as a lambda, that LoginActivity calls once after a successful
 * login.
 */
package com.pritania.core.login

/**
 * 登录成功回调
 */
fun interface LoginListener {
    fun onLogin()
}
