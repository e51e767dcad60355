/*
 * Holds one value and calls each listener, registered under an integer id, with it whenever the
 * value is set and once on registration.
 */
package net.galnetor;

import android.util.SparseArray;

class ObservableValue<T> {
    private SparseArray<ValueListener<T>> listeners;
    private T value;
    ObservableValue(T value) {
        this.listeners = new SparseArray<>();
        this.value = value;
    }

    /**
     * Reusing an id replaces that listener.
     */
    void addListener(int id, ValueListener<T> listener) {
        listeners.put(id, listener);
        notifyListener(id);
    }

    public T getValue() {
        return value;
    }

    void notifyListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(listeners.keyAt(i)).onChanged(value);
        }
    }

    void notifyListener(int id) {
        listeners.get(id).onChanged(value);
    }

    void setValue(T value) {
        this.value = value;
        notifyListeners();
    }


}
