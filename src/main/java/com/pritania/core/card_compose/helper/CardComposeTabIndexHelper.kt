/*
 * Binds a TabLayout to a ViewPager2 of CardComposeTabIndexAdapter pages built from CardComposeType
 * entries, and passes fromSelectSkin to the adapter. Each tab is an inflated text view titled with
 * the entry's realName. init adds the click-sound listener and keeps every other page alive
 * offscreen. It sets the adapter only if the pager has none, attaches a TabLayoutMediator that
 * builds the tab views, and then selects the first tab.
 */
package com.pritania.core.card_compose.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.card_compose.adpater.CardComposeTabIndexAdapter
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.util.MediaPlayerUtil

/**
 * 分类适配器辅助类
 */
class CardComposeTabIndexHelper(
    private val mActivity: FragmentActivity,
    private var cardTabList: List<CardComposeType>,
    private var fromSelectSkin: Boolean = false
) {

    /**
     * 初始化tab与ViewPager
     * @param tab_layout 菜单布局
     * @param view_pager 界面布局
     */
    fun init(
        tab_layout: TabLayout,
        view_pager: ViewPager2
    ) {
        //添加tab选择监听
        tab_layout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // The sound plays on each selection, including the one the mediator makes during
                // attach, because the listener is registered first.
                MediaPlayerUtil.playMusic(
                    MyApplication.getAppContext(),
                    R.raw.click
                )
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabTextView(tab, false)
            }

            // Reselecting the current tab plays no sound.
            override fun onTabReselected(tab: Tab) {}
        })

        //设置缓存的数量，只有一页时不能设为0
        view_pager.offscreenPageLimit =
            if (cardTabList.size > 1) cardTabList.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        //设置是否滑动界面
        view_pager.isUserInputEnabled = true
        // A second init on the same pager keeps the existing adapter and the list it was built
        // from.
        if (view_pager.adapter == null) {
            //设置Adapter
            view_pager.adapter = CardComposeTabIndexAdapter(mActivity, cardTabList, fromSelectSkin)
        }

        //Tab模式
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab: Tab, position: Int ->
            tab.customView = getTabItemLayout(position)
        }.attach()
        // This runs after attach, once the tabs exist, and the mediator's listener then moves the
        // pager to page 0.
        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    /**
     * 设置tab
     *
     * @param position 位置
     * @return 布局
     */
    private fun getTabItemLayout(position: Int): View {
        //Tab自定义样式
        val tabLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_card_compose_tab_index, null)
        val tvTab = tabLayout.findViewById<TextView>(R.id.tv_tab)
        // The title is cardTabList[position].realName, and a position outside the list throws from
        // the list lookup.
        tvTab.text = getTabTitle(position)
        return tabLayout
    }

    /**
     * 设置tab名称
     *
     * @param position 位置
     * @return 标题
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            position -> {
                cardTabList[position].realName
            }
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }

    private fun updateTabTextView(
        selectTab: Tab,
        selected: Boolean
    ) {
    }
}
