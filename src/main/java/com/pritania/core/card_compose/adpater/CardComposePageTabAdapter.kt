/*
 * Supplies ViewPager2 with one CardCompositionFragment per tab type, built in list order in the
 * constructor. createFragment returns the stored instance for a position, and getItemCount returns
 * the list size.
 */
package com.pritania.core.card_compose.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.fragement.CardCompositionFragment

import java.util.ArrayList

class CardComposePageTabAdapter(
    activity: FragmentActivity,
    welfareTabList: List<CardComposeType>,
    fromSelectSkin: Boolean = false
) : FragmentStateAdapter(activity) {

    private val mTabFragmentsCreators = ArrayList<Fragment>()

    init {
        var i = 0
        // The counter i passes each tab's list position to newInstance along with the type's
        // cardTypeId and image, so page 0 is the first list entry.
        for (type in welfareTabList) {
            mTabFragmentsCreators.add(
                CardCompositionFragment.newInstance(
                    type.cardTypeId,
                    i,
                    type.image
                )
            )
            i++
        }
    }

    override fun createFragment(position: Int): Fragment {
        return mTabFragmentsCreators[position]
    }

    override fun getItemCount(): Int {
        return mTabFragmentsCreators.size
    }

}
