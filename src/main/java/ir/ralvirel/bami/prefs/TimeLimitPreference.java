/*
 * A PreferenceStore subtype whose only addition is a repeated null check of its name.
 */
package ir.ralvirel.bami.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class TimeLimitPreference extends PreferenceStore {

    public TimeLimitPreference(String name) {
        super(name);
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
