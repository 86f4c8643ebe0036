/*
 * Stateless singleton that returns a new CardFragment on each invoke.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.core.card_compose.fragement.CardFragment

internal object CardFragmentCreator : Function0<BaseFragment> {

    override fun invoke(): BaseFragment {
        return CardFragment()
    }
}
