/*
 * Common key-value interface over two bundle types. getBundle exposes the wrapped platform object
 * of type T.
 */
package net.galnetor;

public interface KeyValueBundle<T> {
    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putLong(String key, Long value);

    Long getLong(String key);

    T getBundle();

    Integer getInt(String key);

    String getString(String key);

    boolean containsKey(String key);
}
