package ir.ralvirel.bami.util;

import androidx.lifecycle.l;

public final class IntSingleLiveEvent extends SingleLiveEvent<Integer> {
    /**
     * Wraps the int callback so that null values are skipped.
     */
    public final void observe(l owner, IntSingleLiveEvent.IntObserver observer) {
        super.h(owner, new IntObserverAdapter<>(observer));
    }

    public interface IntObserver {
        void onIntChanged(int value);
    }
}
