/*
 * Binds a TabLayout to a ViewPager2 of CardComposeTabOpenAdapter pages built from CardComposeType
 * entries. Each tab gets an image view that ImageUtils.loadImg fills from the entry's icon. Unlike
 * the listeners in the other helpers, this one plays no click sound. It only sets the
 * ic_tab_title_select mipmap as the background of the selected tab and resets the tab being left
 * to transparent. The offscreen limit equals the list size, and the first tab is selected after
 * the mediator has built the tabs.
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
import com.pritania.R
import com.pritania.core.card_compose.adpater.CardComposeTabOpenAdapter
import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.util.ImageUtils

/**
 * 分类适配器辅助类
 */
class CardComposeTabOpenHelper(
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
                // This also runs for the selection the mediator makes during attach, because the
                // listener is added first.
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabTextView(tab, false)
            }

            // Reselecting leaves the background as it is.
            override fun onTabReselected(tab: Tab) {}
        })

        //设置缓存的数量
        view_pager.offscreenPageLimit = cardTabList.size
        //设置是否滑动界面
        view_pager.isUserInputEnabled = true
        // The adapter is set only if absent, so a second init keeps the pages already on the
        // pager.
        if (view_pager.adapter == null) {
            //设置Adapter
            view_pager.adapter = CardComposeTabOpenAdapter(mActivity, cardTabList)
        }

        //Tab模式
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab: Tab, position: Int ->
            tab.customView = getTabItemLayout(position)
        }.attach()
        // Selecting tab 0 also moves the pager to page 0 through the mediator's listener.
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
        // The ImageView is looked up by iv_tab, so the id in item_card_compose_tab must match the
        // one used in updateTabTextView.
        val tvTab = tabLayout.findViewById<ImageView>(R.id.iv_tab)
        // getTabTitle supplies cardTabList[position].icon as the image source.
        ImageUtils.loadImg(tvTab, getTabTitle(position))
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
     * The ?. calls skip any tab whose custom view is missing or has no iv_tab.
     */
    private fun updateTabTextView(
        selectTab: Tab,
        selected: Boolean
    ) {
        if (selected) {
            //设置选中背景
            val selectImageView = selectTab.customView?.findViewById<ImageView>(R.id.iv_tab)
            selectImageView?.setBackgroundResource(R.mipmap.ic_tab_title_select)
        } else {
            //清除背景
            val selectImageView  = selectTab.customView?.findViewById<ImageView>(R.id.iv_tab)
            selectImageView?.setBackgroundResource(R.color.transparent)
        }
    }
}
