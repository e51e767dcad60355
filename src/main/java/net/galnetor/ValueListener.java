/*
 * Receives the current value each time an ObservableValue notifies it.
 */
package net.galnetor;

interface ValueListener<T> {
    void onChanged(T value);
}
