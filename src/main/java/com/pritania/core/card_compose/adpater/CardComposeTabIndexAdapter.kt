/*
 * Serves ViewPager2 pages of CardCompositionIndexFragment, one per CardComposeType in the given
 * order. Every fragment is created in the constructor with the type's cardTypeId, its list index
 * and its image, and createFragment hands back the instance at that position. An empty list gives
 * zero pages.
 */
package com.pritania.core.card_compose.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.fragement.CardCompositionIndexFragment

import java.util.ArrayList

class CardComposeTabIndexAdapter(activity: FragmentActivity,
                                welfareTabList: List<CardComposeType>, fromSelectSkin: Boolean = false
) : FragmentStateAdapter(activity) {
    private val mTabFragmentsCreators: ArrayList<Fragment> = ArrayList()

    init {
        var i = 0
        for (type in welfareTabList) {
            mTabFragmentsCreators.add(CardCompositionIndexFragment.newInstance(type.cardTypeId, i, type.image))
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
