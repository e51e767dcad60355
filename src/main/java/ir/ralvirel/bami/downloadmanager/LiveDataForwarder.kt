/*
 * Relays each value an observed LiveData delivers into a target MutableLiveData through setValue.
 */
package ir.ralvirel.bami.downloadmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataForwarder<T : Any>(private val target: MutableLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        target.value = value
    }

}
