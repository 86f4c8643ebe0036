/*
 * Kinds of ad placement; RewardInfoBean records one per reported ad.
 */
package com.sw.basiclib.advertisement.base

/**
 * 广告类型
 */
enum class AdType {
    SPLASH, REWARD_VIDEO, INSERT, FULL_INSERT, NORMAL_INSERT, BANNER, INFO_FLOW
}
