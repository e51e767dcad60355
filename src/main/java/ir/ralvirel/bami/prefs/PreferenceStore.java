/*
 * Wraps one named SharedPreferences file behind untyped get and put calls. initialize must run
 * before either call; until then both throw. The runtime type of the value or default picks the
 * typed SharedPreferences method, and only Long, String, Integer, Boolean and Float are accepted.
 */
package ir.ralvirel.bami.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public class PreferenceStore {

    private final String prefName;
    /**
     * Null until initialize runs. get and put check it and throw
     * UninitializedPropertyAccessException while it is null.
     */
    private SharedPreferences preferences;

    public PreferenceStore(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        prefName = name;

    }

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE keeps the file readable by this app only. Each name maps to its own file,
        // so two stores with different names never share keys.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }


    /**
     * The type of defaultValue chooses the getter: 0 (Integer) calls getInt, while 0L calls
     * getLong. The key must have been written with that same type, or SharedPreferences throws
     * ClassCastException.
     */
    public final Object get(String keyName, final Object defaultValue) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        SharedPreferences prefs = this.preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        Object result;
        if (defaultValue instanceof Long) {
            result = prefs.getLong(keyName, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            result = prefs.getString(keyName, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = prefs.getInt(keyName, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            result = prefs.getBoolean(keyName, (Boolean) defaultValue);
        } else {
            // Float is the last accepted type. Double, Short or any other object ends here with
            // IllegalArgumentException.
            if (!(defaultValue instanceof Float)) {
                throw new IllegalArgumentException("Type not Allowed to save, Try primitive types.");
            }

            result = prefs.getFloat(keyName, (Float) defaultValue);
        }

        Intrinsics.checkNotNullExpressionValue(result, "when (defaultValue) {\n  …mitive types.\")\n        }");
        return result;

    }

    public final void put(String keyName, final Object value) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = this.preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        SharedPreferences.Editor node = prefs.edit();
        SharedPreferences.Editor updatedEditor;
        // Dispatches on the value's runtime type in the same order as get, so a value stored with
        // put(key, 5) is read back by get(key, 0), not get(key, 0L).
        if (value instanceof Long) {
            updatedEditor = node.putLong(keyName, (Long) value);
        } else if (value instanceof String) {
            updatedEditor = node.putString(keyName, (String) value);
        } else if (value instanceof Integer) {
            updatedEditor = node.putInt(keyName, (Integer) value);
        } else if (value instanceof Boolean) {
            updatedEditor = node.putBoolean(keyName, (Boolean) value);
        } else {
            if (!(value instanceof Float)) {
                throw new IllegalArgumentException("Type not Allowed to save, Try primitive types.");
            }

            updatedEditor = node.putFloat(keyName, (Float) value);
        }

        // apply updates the in-memory values at once and writes to disk in the background. It
        // reports no write failure to the caller.
        updatedEditor.apply();
    }
}
