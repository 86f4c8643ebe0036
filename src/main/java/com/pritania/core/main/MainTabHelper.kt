/*
 * Connects the main ViewPager2 to a TabLayout whose tabs show only an image from a custom layout.
 * getTabIcon supplies the starting art: tab 0 is selected and tabs 1 to 3 are unselected, matching
 * the pager's first page. A listener added after the mediator attaches then swaps each tab's image
 * between selected and unselected art and plays a click sound. For tab 3, the red or plain variant
 * is chosen from SpCardCompose.getHaveRecordList() at the moment of each swap.
 */
package com.pritania.core.main

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.core.card_compose.cache.SpCardCompose
import com.pritania.util.MediaPlayerUtil

class MainTabHelper(private val activity: MainActivity) {

    /**
     * The mediator calls this once per page to build a fresh tab view. It inflates with a null
     * parent because the TabLayout adds the view itself.
     */
    private fun getTabItemLayout(i: Int): View {
        val customView =
            LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val imageView = customView.findViewById<ImageView>(R.id.tab_image)
        if (getTabIcon(i) != 0) {
            imageView.setImageResource(getTabIcon(i))
        }
        return customView
    }

    private fun getTabIcon(position: Int) : Int{
        // Tab 3 shows the red variant while SpCardCompose.haveRecordList is true; between tab
        // changes MainActivity sets it from each RedPointEvent.
        val icon = if (SpCardCompose.getHaveRecordList()) R.mipmap.ic_tab_three_unselect_red else R.mipmap.ic_tab_three_unselect
        when (position) {
            0 ->{
                return R.mipmap.ic_tab_four_select
            }
            1 -> {
                return R.mipmap.ic_tab_one_unselect
            }
            2 -> {
                return R.mipmap.ic_tab_two_unselect
            }
            3 -> {
                return icon
            }
        }
        // Any position outside 0 to 3 throws. The pager's adapter must therefore have at most four
        // pages, or the mediator callback crashes while building tabs.
        throw IndexOutOfBoundsException()
    }

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        // Swiping is disabled, so pages change only through tab taps, which always pass through
        // the listener below.
        view_pager.isUserInputEnabled = false
        // With tabs 0 to 3, a limit of four keeps every created page attached when switching, so
        // pages are not rebuilt.
        view_pager.offscreenPageLimit = 4
        // The adapter must be set before the mediator attaches, because attach builds one tab per
        // adapter item and throws if no adapter is set.
        view_pager.adapter = VerticalMainAdapter(activity)

        //设置tablayout标签
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab, position -> tab.customView = getTabItemLayout(position) }.attach()

        // The listener is added after attach, so tab 0's initial selection does not reach it. That
        // is why getTabIcon gives tab 0 its selected art up front.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //点击tablayout标签栏播放音效
                MediaPlayerUtil.playMusic(MyApplication.appContext, R.raw.click)
                // A null tab matches no branch, and only the sound plays.
                when (tab?.position) {         //修改选中图标为亮色
                    0 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_four_select)
                    }
                    1 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_one_select)
                    }
                    2 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_two_select)
                    }
                    3 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        // The red flag is read now. If it changes while tab 3 is selected, the
                        // icon shows the new value only at the next selection change.
                        if (SpCardCompose.getHaveRecordList())
                            icon?.setImageResource(R.mipmap.ic_tab_three_select_red)
                        else
                            icon?.setImageResource(R.mipmap.ic_tab_three_select)
                    }
                }
            }
            // This mirrors onTabSelected with the unselected art. Tab 0 switches to
            // ic_tab_four_unselect, which it never shows before its first deselection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (tab?.position) {         //修改未选中图标为未选中样式
                    0 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_four_unselect)
                    }
                    1 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_one_unselect)
                    }
                    2 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        icon?.setImageResource(R.mipmap.ic_tab_two_unselect)
                    }
                    3 -> {
                        val icon = tab.customView?.findViewById<ImageView>(R.id.tab_image)
                        if (SpCardCompose.getHaveRecordList())
                            icon?.setImageResource(R.mipmap.ic_tab_three_unselect_red)
                        else
                            icon?.setImageResource(R.mipmap.ic_tab_three_unselect)
                    }
                }
            }
            // Tapping the current tab again does nothing, not even the click sound.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }
}
