/*
 * Activity that sets a toolbar titled 兑换列表 and shows an empty exchange-record layout.
 */
package com.pritania.core.zero_bidding.exchange

import com.pritania.BaseActivity
import com.pritania.R

class NewExchangeActivity : BaseActivity() {

    override fun initLayout() {
        initToolBar("兑换列表", "", null)
    }

    override fun getLayout() = R.layout.empty_exchange_record_exchange

}
