package ir.ralvirel.bami.presentation.base

import androidx.databinding.ViewDataBinding

/**
 * A screen with a data-bound layout and a ViewModel of type V.
 */
interface LayoutProvider<V : BaseViewModel, B : ViewDataBinding> {
    val layoutId: Int
}
