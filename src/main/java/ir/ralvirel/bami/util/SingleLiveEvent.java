package ir.ralvirel.bami.util;

import android.util.Log;

import androidx.lifecycle.l;
import androidx.lifecycle.r;
import androidx.lifecycle.s;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value passed to n reaches at most one observer callback.
 */
public class SingleLiveEvent<T> extends r<T> {
    private static final String TAG;
    private final AtomicBoolean pending;

    public SingleLiveEvent() {
        this.pending = new AtomicBoolean(false);
    }

    @Override
    public void h(l owner, s<? super T> observer) {
        if (g()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.h(owner, new s<T>() {
            @Override
            public final void d(T t) {
                // compareAndSet clears pending atomically. With several observers only the first
                // one to run gets the value, and the rest find it false.
                if (pending.compareAndSet(true, false)) {
                    observer.d(t);
                }

            }
        });
    }

    @Override
    public void n(T t) {
        // The flag is set before the value is handed on.
        this.pending.set(true);
        super.n(t);
    }

    static {
        TAG = "SingleLiveEvent";
    }
}
