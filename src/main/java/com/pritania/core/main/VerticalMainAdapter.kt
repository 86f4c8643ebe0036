package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The four pages of the main screen, in the order of MainTabHelper's tabs; page 3 is the card
 * compose page that SwitchPageEvent(3) opens.
 */
class VerticalMainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * List order is page order. Reordering changes which fragment each position, and so each
     * SwitchPageEvent page, shows.
     */
    private val creators = listOf(
        CardFragmentCreator,
        CardCollectFragmentCreator,
        ClockInFragmentCreator,
        CardComposeIndexFragmentCreator
    )

    override fun getItemCount(): Int = creators.size

    /**
     * Each call invokes a creator for a new fragment, since FragmentStateAdapter may ask again
     * after discarding a page.
     */
    override fun createFragment(position: Int): Fragment = creators[position]()
}
