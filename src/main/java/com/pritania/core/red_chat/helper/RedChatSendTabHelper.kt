/*
 * Connects a TabLayout to a ViewPager2 with one page per entry in tabList. Each page is
 * RedChatSendFragment.newInstance of its index, and each tab title is the tabList entry at that
 * position. Selecting a tab plays a click sound through MediaPlayerUtil.
 */
package com.pritania.core.red_chat.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.red_chat.fragment.RedChatSendFragment
import com.pritania.util.MediaPlayerUtil

/**
 * 发红包分类辅助类：第 n 个 tab 对应 RedChatSendFragment.newInstance(n)（0 卡片 1 金币 2 活跃度）
 */
class RedChatSendTabHelper(private val mActivity: FragmentActivity, private val tabList: List<String>) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Keeps every page alive offscreen, so switching tabs does not recreate fragments; tabList
        // must not be empty, since ViewPager2 rejects a limit of 0.
        view_pager.offscreenPageLimit = tabList.size
        // An adapter is set only if none is present, so calling init again keeps the existing
        // pages.
        if (view_pager.adapter == null) {
            view_pager.adapter = object : FragmentStateAdapter(mActivity) {
                override fun createFragment(position: Int): Fragment =
                    RedChatSendFragment.newInstance(position)

                override fun getItemCount() = tabList.size
            }
        }
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.text = tabList[position]
        }.attach()
    }
}
