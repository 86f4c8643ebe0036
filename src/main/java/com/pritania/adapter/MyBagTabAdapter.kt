package com.pritania.adapter

import androidx.fragment.app.FragmentActivity

import com.pritania.core.card_compose.adpater.CardComposeRecordTabAdapter

/**
 * 我的背包：与奖品记录分页相同（第 n 页为状态 n+1 的卡片合成记录）
 */
class MyBagTabAdapter(activity: FragmentActivity, tabList: List<String>) :
    CardComposeRecordTabAdapter(activity, tabList)
