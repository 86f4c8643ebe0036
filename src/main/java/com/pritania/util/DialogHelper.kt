/*
 * Adds a DialogFragment through a fragment transaction with an empty tag. The commit allows state
 * loss, so it does not throw once the host's state is saved. The Fragment overload skips dialogs
 * that are already added, while the activity overload skips only null.
 */
package com.pritania.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.pritania.BaseActivity

object DialogHelper {
    @JvmStatic
    fun show(activity: BaseActivity, dialog: DialogFragment?) {
        if (dialog == null) return
        val fragmentManager = activity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.add(dialog, "")
        ft.commitAllowingStateLoss()
    }

    @JvmStatic
    fun show(fragment: Fragment, dialog: DialogFragment?) {
        if (dialog != null && !dialog.isAdded) {
            val fragmentManager = fragment.parentFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, "")
            ft.commitAllowingStateLoss()
        }
    }
}
