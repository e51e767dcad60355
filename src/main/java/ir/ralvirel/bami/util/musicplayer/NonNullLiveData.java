package ir.ralvirel.bami.util.musicplayer;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data that falls back to a default value whenever null is read or written.
 */
public final class NonNullLiveData<T> extends MutableLiveData<T> {
    /**
     * Substituted for null on every read and write, so e() never returns null unless defaultValue
     * itself is null.
     */
    private final T defaultValue;

    public NonNullLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
        setValue(defaultValue);
    }

    @Override
    public T getValue() {
        T value = super.getValue();
        return value != null ? value : defaultValue;
    }

    @Override
    public void postValue(T value) {
        super.postValue(value != null ? value : defaultValue);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value != null ? value : defaultValue);
    }
}
