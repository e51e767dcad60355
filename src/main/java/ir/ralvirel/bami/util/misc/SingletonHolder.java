package ir.ralvirel.bami.util.misc;

import kotlin.jvm.functions.Function1;

/**
 * Holder that lazily creates a single instance from a creator with a single argument (A).
 * T is the type of the instance, and A is the type of the argument passed to the creator function.
 * This class ensures that the instance is created only once and the reference to the creator
 * function is set to null after creation to allow garbage collection.
 */
public class SingletonHolder<T, A> {
    // The creator function (lambda/function object). It's stored only until the instance is created.
    private Function1<? super A, ? extends T> creator;

    // The singleton instance. Must be volatile for proper double-checked locking.
    private volatile T value;

    /**
     * Constructor to set the initial creator.
     * @param creator The function that produces the singleton instance.
     */
    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    /**
     * Retrieves the singleton instance, creating it if necessary.
     * Uses double-checked locking for thread safety.
     * @param arg The argument to pass to the creator function.
     * @return The singleton instance.
     */
    public final T getValue(A arg) {
        // First check without synchronization
        T v = this.value;
        // arg is used only by the call that creates the instance; later calls ignore it.
        if (v != null) {
            return v;
        }

        // Synchronize only when the instance might need to be created
        synchronized (this) {
            // Second check inside synchronization
            v = this.value;
            // If the creator threw earlier, value is still null and creator is kept, so the next
            // call retries.
            if (v != null) {
                return v;
            } else {
                // Instance is null, create it using the creator
                T result = creator.invoke(arg);
                // The creator must return non-null. A null result would leave value unset after
                // creator is cleared below.
                this.value = v = result;
                // Clearing only happens after value is published, so no thread can see both fields
                // null.
                this.creator = null; // Set creator to null to avoid holding the lambda reference
                return v;
            }
        }
    }
}
