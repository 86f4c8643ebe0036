/*
 * Binds a TabLayout to a ViewPager2 of CardComposePageTabAdapter pages built from CardComposeType
 * entries, and passes fromSelectSkin on to the adapter. Each tab is an inflated image view that
 * shows the entry's icon through ImageUtils.loadCornersImage. The selection listener is registered
 * before the mediator attaches, so every selection, including the first one, plays a click sound.
 * Each selection also swaps the image's background between a highlight shape and transparent.
 */
package com.pritania.core.card_compose.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.card_compose.adpater.CardComposePageTabAdapter
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.util.ImageUtils
import com.pritania.util.MediaPlayerUtil

/**
 * 分类适配器辅助类
 */
class CardComposeTabHelper(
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
                MediaPlayerUtil.playMusic(
                    MyApplication.getAppContext(),
                    R.raw.click
                )
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabTextView(tab, false)
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: Tab) {}
        })

        //设置缓存的数量，只有一页时不能设为0
        view_pager.offscreenPageLimit =
            if (cardTabList.size > 1) cardTabList.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        //设置是否滑动界面
        view_pager.isUserInputEnabled = true
        // The adapter is set only when the pager has none, so a second init keeps the existing
        // pages and their fromSelectSkin value.
        if (view_pager.adapter == null) {
            //设置Adapter
            view_pager.adapter = CardComposePageTabAdapter(mActivity, cardTabList, fromSelectSkin)
        }

        //Tab模式
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab: Tab, position: Int ->
            tab.customView = getTabItemLayout(position)
        }.attach()
        // After attach has created the tabs, the first tab is always selected, and the mediator's
        // listener moves the pager to page 0.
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
        val tabLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_card_compose_tab, null)
        val tvTab = tabLayout.findViewById<ImageView>(R.id.iv_tab)
        // The image source is cardTabList[position].icon, and 6 is passed unchanged to
        // ImageUtils.loadCornersImage.
        ImageUtils.loadCornersImage(tvTab, getTabTitle(position), 6)
        return tabLayout
    }

    /**
     * 获取tab图标
     *
     * @param position 位置
     * @return 图标地址
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            position -> {
                // A position beyond the list makes this lookup throw IndexOutOfBoundsException.
                cardTabList[position].icon
            }
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }

    /**
     * Only the background of iv_tab changes, the view that getTabItemLayout filled. If a tab lacks
     * that custom view, the ?. calls leave it untouched.
     */
    private fun updateTabTextView(
        selectTab: Tab,
        selected: Boolean
    ) {
        if (selected) {
            //设置选中背景
            val selectImageView = selectTab.customView?.findViewById<ImageView>(R.id.iv_tab)
            selectImageView?.setBackgroundResource(R.drawable.shape_rect_303664_cornners6)
        } else {
            //清除背景
            val selectImageView =  selectTab.customView?.findViewById<ImageView>(R.id.iv_tab)
            selectImageView?.setBackgroundResource(R.color.transparent)
        }
    }
}
