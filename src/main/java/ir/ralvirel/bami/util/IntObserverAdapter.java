/*
 * Bridges an IntSingleLiveEvent.IntObserver to a LiveData Observer of Integer, unboxing each value
 * and skipping nulls, which would otherwise fail on unboxing.
 */
package ir.ralvirel.bami.util;

import androidx.lifecycle.Observer;

final class IntObserverAdapter<T> implements Observer<Integer> {
    final IntSingleLiveEvent.IntObserver observer;

    @Override
    public final void onChanged(Integer t) {
        if (t != null) {
            this.observer.onIntChanged(t);
        }

    }

    IntObserverAdapter(IntSingleLiveEvent.IntObserver observer) {
        this.observer = observer;
    }
}
