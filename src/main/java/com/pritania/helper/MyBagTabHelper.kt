/*
 * Links a TabLayout to a ViewPager2 for a list of tab titles. init registers a selection listener,
 * sizes and fills the pager, then attaches a mediator that inflates a custom tab view for each
 * page. A selected tab plays a click sound and gets bold white text on a rounded yellow
 * background. An unselected tab goes back to normal brown text on a transparent background. Each
 * call to init adds another listener and another mediator.
 */
package com.pritania.helper

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.adapter.MyBagTabAdapter
import com.pritania.util.MediaPlayerUtil

class MyBagTabHelper(
    private val mActivity: FragmentActivity,
    private var tabList: List<String>
) {
    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The click sound plays on every selection, before the tab is restyled.
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
                updateTabTextView(tab, select = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, select = false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        //tab限制数量
        view_pager.offscreenPageLimit = (tabList.size - 1).coerceAtLeast(1)
        //允许滑动
        view_pager.isUserInputEnabled = true
        // An adapter that is already set is kept, so calling init again does not replace the
        // pages.
        if (view_pager.adapter == null) {
            val adapter = MyBagTabAdapter(mActivity, tabList)
            view_pager.adapter = adapter
        }

        val mediator =
            TabLayoutMediator(tab_layout, view_pager) { tab, position ->
                tab.customView = getTabItemLayout(position)
            }
        mediator.attach()
        // This runs after attach() because the tabs exist only once the mediator has populated
        // them.
        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    /**
     * The view is inflated with no parent, so the root layout params from the XML are not applied.
     */
    private fun getTabItemLayout(position: Int): View {
        val tabItem =
            LayoutInflater.from(mActivity).inflate(R.layout.item_my_bag_tab, null)
        val textView = tabItem.findViewById<TextView>(R.id.tv_tab)
        textView.text = getTabTitle(position)
        return tabItem
    }

    private fun getTabTitle(position: Int): String {
        return when (position) {
            position -> tabList[position]
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Both branches restyle only tv_tab inside the custom view. The null-safe calls leave a tab
     * with no custom view unchanged.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, select: Boolean) {
        if (select) {
            val text: TextView? = tab.customView?.findViewById(R.id.tv_tab)
            text?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text?.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
            text?.setBackgroundResource(R.drawable.shape_rect_yellow_cornners32)

        } else {
            val text: TextView? = tab.customView?.findViewById(R.id.tv_tab)
            text?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            text?.setTextColor(ContextCompat.getColor(mActivity, R.color.text_brown_7E3F00))
            text?.setBackgroundResource(R.color.transparent)
        }
    }
}
