/*
 * Binds a TabLayout to a ViewPager2 of CardComposeRecordTabAdapter pages built from a list of
 * title strings. Each tab gets an inflated text view that can also show a red dot. init first
 * registers the selection listener and then keeps every other page alive offscreen, using the list
 * size minus one but at least 1, because ViewPager2 rejects 0. It then sets the adapter if the
 * pager has none and attaches a TabLayoutMediator whose callback builds each tab through
 * getTabItemLayout. Selection changes go to updateTabTextView, which restyles the tab's tv_tab
 * text.
 */
package com.pritania.core.card_compose.helper

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.card_compose.adpater.CardComposeRecordTabAdapter
import com.pritania.util.MediaPlayerUtil

/**
 * 分类适配器辅助类
 */
class CardComposeRecordTabHelper(private val mActivity: FragmentActivity, private var cardTabList: List<String>) {
    /**
     * 初始化tab与ViewPager
     * @param tab_layout 菜单布局
     * @param view_pager 界面布局
     * @param composeStatus 默认选中的位置
     * @param redPoint 是否显示红点
     */
    fun init(
        tab_layout: TabLayout,
        view_pager: ViewPager2,
        composeStatus: Int,
        redPoint: Boolean
    ) {
        //添加tab选择监听
        tab_layout.addOnTabSelectedListener(object : OnTabSelectedListener {
            // The listener is added before attach, so the selection the mediator makes while it
            // creates the tabs is styled here too.
            override fun onTabSelected(tab: Tab) {
                // The sound plays on every selection, including the ones init causes itself, but
                // not on a reselect.
                MediaPlayerUtil.playMusic(
                    MyApplication.getAppContext(),
                    R.raw.click
                )
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabTextView(tab, false)
            }

            // Tapping the tab that is already selected plays no sound and changes no style.
            override fun onTabReselected(tab: Tab) {}
        })

        //设置缓存的数量
        view_pager.offscreenPageLimit = (cardTabList.size - 1).coerceAtLeast(1)
        //设置是否滑动界面
        view_pager.isUserInputEnabled = true
        // The adapter is set only when the pager has none, so calling init again on the same pager
        // keeps the pages it already shows.
        if (view_pager.adapter == null) {
            //设置Adapter
            view_pager.adapter = CardComposeRecordTabAdapter(mActivity, cardTabList)
        }

        //Tab模式
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab: Tab, position: Int ->
            tab.customView = getTabItemLayout(position, redPoint)
        }.attach()
        // This runs after attach because the tabs exist only once the mediator has created them.
        // The mediator's listener then moves the pager to page composeStatus. If that tab is
        // already selected, TabLayout reports a reselect, which the listener above ignores.
        tab_layout.selectTab(tab_layout.getTabAt(composeStatus))
    }

    /**
     * 设置tab
     *
     * @param position 位置
     * @return 布局
     */
    private fun getTabItemLayout(position: Int, isRedPoint: Boolean): View {
        //Tab自定义样式
        val tabLayout =
            LayoutInflater.from(mActivity).inflate(R.layout.item_card_compose_record_tab, null)
        val tvTab = tabLayout.findViewById<TextView>(R.id.tv_tab)
        val vPoint = tabLayout.findViewById<View>(R.id.v_point)
        tvTab.text = getTabTitle(position)
        // Tab 0 never shows the dot, and tab 1 shows it only when redPoint is true.
        vPoint.visibility = getPointVisibility(position, isRedPoint)
        return tabLayout
    }

    /**
     * 设置tab名称
     *
     * @param position 位置
     * @return 标题
     */
    private fun getTabTitle(position: Int): String {
        // The title is cardTabList[position], and a position beyond the list makes that lookup
        // throw IndexOutOfBoundsException.
        return when (position) {
            position -> {
                cardTabList[position]
            }
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }

    /**
     * 设置红点是否显示
     *
     * @param position 位置
     * @param isRedPoint 是否有红点
     * @return 红点的可见性
     */
    private fun getPointVisibility(
        position: Int,
        isRedPoint: Boolean
    ): Int {
        // Only positions 0 and 1 are handled, so a third entry in cardTabList makes building its
        // tab throw. The tab list must therefore hold at most two titles.
        return when (position) {
            0 -> {
                // INVISIBLE rather than GONE keeps the dot's space in the layout.
                View.INVISIBLE
            }
            1 -> {
                if (isRedPoint) View.VISIBLE else View.INVISIBLE
            }
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }

    /**
     * This looks up tv_tab, the same id that getTabItemLayout fills. If the tab has no custom view
     * or no such id, the ?. calls do nothing.
     */
    private fun updateTabTextView(
        selectTab: Tab,
        selected: Boolean
    ) {
        if (selected) {
            //设置颜色
            val selectTextView = selectTab.customView?.findViewById<TextView>(R.id.tv_tab)
            selectTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            selectTextView?.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.blue_6196F8
                )
            )
        } else {
            //设置颜色
            val selectTextView = selectTab.customView?.findViewById<TextView>(R.id.tv_tab)
            selectTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            selectTextView?.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.card_compose_top_color
                )
            )
        }
    }
}
