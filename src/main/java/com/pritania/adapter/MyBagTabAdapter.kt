package com.pritania.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.card_compose.fragement.CardComposeRecordFragment

/**
 * 我的背包：第 n 个 tab 为状态 n+1 的卡片合成记录（1 合成中，2 已合成）
 */
class MyBagTabAdapter(activity: FragmentActivity, private val tabList: List<String>) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment =
        CardComposeRecordFragment.newInstance((position + 1).toString())

    override fun getItemCount() = tabList.size
}
