package ir.ralvirel.bami.presentation.base

import androidx.fragment.app.FragmentActivity

/**
 * Takes a back press first; returning false lets the activity handle it.
 */
interface ActivityBackHandler {
    fun handleBack(activity: FragmentActivity): Boolean
}
