package com.pritania.core.risk_login

import com.pritania.entity.LoginBean

/**
 * app/skinAppLogin 解密后的结果；resultBody 与 app/appLogin 的 LoginBean 字段相同
 */
class RiskLoginBean {
    var resultCode = 0
    var resultMsg: String? = null
    /**
     * Reading resultBody when it was never set throws UninitializedPropertyAccessException.
     */
    lateinit var resultBody: LoginBean
}
