/*
 * Stateless singleton that returns a new CardComposeIndexFragment on every invoke call.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.core.card_compose.fragement.CardComposeIndexFragment

internal object CardComposeIndexFragmentCreator : Function0<BaseFragment> {

    override fun invoke(): BaseFragment {
        return CardComposeIndexFragment()
    }
}
