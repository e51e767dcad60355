/*
 * Integer SingleLiveEvent whose observe overload takes a primitive-int callback, wrapped in
 * IntObserverAdapter so null values are skipped.
 */
package ir.ralvirel.bami.util;

import androidx.lifecycle.LifecycleOwner;

public final class IntSingleLiveEvent extends SingleLiveEvent<Integer> {
    public final void observe(LifecycleOwner owner, IntSingleLiveEvent.IntObserver observer) {
        super.observe(owner, new IntObserverAdapter<>(observer));
    }

    public interface IntObserver {
        void onIntChanged(int value);
    }
}
