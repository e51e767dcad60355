package ir.ralvirel.bami.util.musicplayer;

import androidx.lifecycle.r;

/**
 * Live data that falls back to a default value whenever null is read or written.
 */
public final class NonNullLiveData<T> extends r<T> {
    /**
     * Substituted for null on every read and write, so e() never returns null unless defaultValue
     * itself is null.
     */
    private final T defaultValue;

    public NonNullLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
        n(defaultValue);
    }

    @Override
    public T e() {
        T value = super.e();
        return value != null ? value : defaultValue;
    }

    @Override
    public void l(T value) {
        super.l(value != null ? value : defaultValue);
    }

    @Override
    public void n(T value) {
        super.n(value != null ? value : defaultValue);
    }
}
