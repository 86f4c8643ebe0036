/*
 * Config bean whose fields start at fixed defaults, such as firstGold 12000 and five ascending
 * pippyLevel values from 30000 to 50000, and whose toString prints every field.
 */
package com.pritania.entity

class VideoConfigBean {
    var firstGold = 12000
    var firstAmount = 100
    var superRetry = 0
    var withdrawCount = 6
    var withdrawShowReward = 1
    var godSubsidyInterval = 180
    var pippyLevel: List<Int> = arrayListOf(30000, 35000, 40000, 45000, 50000)

    override fun toString(): String {
        return "VideoConfigBean(firstGold=$firstGold, firstAmount=$firstAmount, superRetry=$superRetry, withdrawCount=$withdrawCount, withdrawShowReward=$withdrawShowReward, godSubsidyInterval=$godSubsidyInterval, pippyLevel=$pippyLevel)"
    }


}
