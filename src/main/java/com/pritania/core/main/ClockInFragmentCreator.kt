/*
 * Stateless singleton that returns a new ClockInFragment on each invoke.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.core.clock_in.ClockInFragment

internal object ClockInFragmentCreator : Function0<BaseFragment> {

    override fun invoke(): BaseFragment {
        return ClockInFragment()
    }
}
