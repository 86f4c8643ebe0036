/*
 * Mutable holder whose only field is a retry counter starting at zero.
 */
package com.pritania.entity

class CheckInfoRecordBeanItem {

    /**
     * 重试次数
     */
    var retryCount = 0
}
