package ir.ralvirel.bami.util;

import androidx.lifecycle.s;

final class IntObserverAdapter<T> implements s<Integer> {
    final IntSingleLiveEvent.IntObserver observer;

    @Override
    public final void d(Integer t) {
        // Skipping null avoids a NullPointerException when the value is unboxed to int.
        if (t != null) {
            this.observer.onIntChanged(t);
        }

    }

    IntObserverAdapter(IntSingleLiveEvent.IntObserver observer) {
        this.observer = observer;
    }
}
