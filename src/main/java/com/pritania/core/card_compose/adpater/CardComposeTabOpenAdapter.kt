/*
 * Builds one CardComposeOpenFragment per CardComposeType when constructed, passing each type's
 * cardTypeId, its index in the list and its image. ViewPager2 reads the page count from
 * getItemCount and gets the already-created fragment for each position from createFragment, so
 * pages follow the list order.
 */
package com.pritania.core.card_compose.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritania.core.card_compose.bean.CardComposeType
import com.pritania.core.card_compose.fragement.CardComposeOpenFragment

import java.util.ArrayList

class CardComposeTabOpenAdapter(activity: FragmentActivity,
                                welfareTabList: List<CardComposeType>
) : FragmentStateAdapter(activity) {
    private val mTabFragmentsCreators: ArrayList<Fragment> = ArrayList()

    init {
        var i = 0
        for (type in welfareTabList) {
            mTabFragmentsCreators.add(CardComposeOpenFragment.newInstance(type.cardTypeId, i, type.image))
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
