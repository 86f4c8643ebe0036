/*
 * Pages the prize records with one fragment per tab title; the page index becomes the status
 * string passed to CardComposeRecordFragment.
 */
package com.pritania.core.card_compose.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.core.card_compose.fragement.CardComposeRecordFragment

/**
 * 奖品记录分页: 第 n 页列出状态 n+1 的记录 (1 合成中, 2 待领取)
 */
open class CardComposeRecordTabAdapter(
    activity: FragmentActivity,
    private val tabList: List<String>
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Position 0 becomes "1" and position 1 becomes "2"; a third title would request status
        // "3".
        return CardComposeRecordFragment.newInstance((position + 1).toString())
    }

    override fun getItemCount(): Int {
        return tabList.size
    }
}

/**
 * Adds nothing to the parent: same pages, same count.
 */
class CardComposeRecordTypePagerAdapter(activity: FragmentActivity, tabList: List<String>) :
    CardComposeRecordTabAdapter(activity, tabList)
