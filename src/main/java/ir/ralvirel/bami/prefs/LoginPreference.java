/*
 * A PreferenceStore subtype whose only addition is a repeated null check of its name.
 */
package ir.ralvirel.bami.prefs;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPreference extends PreferenceStore {

    public LoginPreference(String name) {
        super(name);
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
