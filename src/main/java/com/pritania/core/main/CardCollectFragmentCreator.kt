/*
 * Stateless singleton that returns a new CardCollectFragment on each invoke.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.core.card_collect.CardCollectFragment

internal object CardCollectFragmentCreator : Function0<BaseFragment> {

    override fun invoke(): BaseFragment {
        return CardCollectFragment()
    }
}
