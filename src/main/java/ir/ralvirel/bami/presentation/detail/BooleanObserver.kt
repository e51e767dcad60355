/*
 * Copies each Boolean a LiveData emits into a shared Ref holder; a null value throws.
 */
package ir.ralvirel.bami.presentation.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class BooleanObserver(private val refLoading:Ref.ObjectRef<Boolean>):Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        refLoading.element = t!!
    }
}
