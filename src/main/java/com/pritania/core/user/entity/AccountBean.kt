package com.pritania.core.user.entity

/**
 * Account summary shown in the binding dialog. Numbers default to 0 and the URL to empty.
 */
class AccountBean {
    //金币
    var integral = 0
    //活跃度
    var activity = 0
    //兑换记录条数
    var exchangeCount = 0
    //头像url
    var imgUrl = ""
}
