/*
 * Base of the per-app settings. Each instance value defaults to empty, false, 0 or the shared
 * logo, and subclasses override the values their app needs.
 */
package com.pritania.config

import com.pritania.R

open class Config {

    /**
     * 是否开启六元支付
     */
    open var IS_OPEN_SIX_RMB_PAYMENT: Boolean = false
        /**
         * The setter is protected, so only Config and its subclasses can assign this. Other code
         * can only read it.
         */
        protected set
    open var SHARE_PIC_RES_ID = 0
        protected set

    open val AD_ID = ""

    open val PLATFORM_ID = ""

    open val PRIVACY_POLICY_URL = ""

    open val ICP = ""

    open val LOGO_RES_ID = R.mipmap.logo

    open val SHARE_URL = ""

    open val FIR_URL = ""

    open val BUGLY_ID = ""

    open val UMENG_ID: String = ""

    open val WECHAT_APP_ID: String = ""

    open val WECHAT_APP_SECRET: String = ""

    open val QQ_APP_ID: String = ""

    open val QQ_APP_KEY: String = ""

    companion object {
        /**
         * 分页每页数量
         */
        const val PAGE_SIZE = 20

        val isDebug = false

        val openShare = true

        /** Risk check mode: true asks for the picture check (mode 0), false the soft one (1). */
        const val USE_PICTURE_CHECK = false

        /**
         * Unlike the open values, this is a single mutable static shared by all Config instances,
         * and Java sees it as a plain field.
         */
        @JvmField
        var INSERT_TIME = 0

    }
}
