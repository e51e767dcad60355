/*
 * A PreferenceStore subtype that repeats the null check on its name. Unlike its siblings it is not
 * final.
 */
package ir.ralvirel.bami.prefs;

import kotlin.jvm.internal.Intrinsics;

public class StoreOperatorPreference extends PreferenceStore {

    public StoreOperatorPreference(String name) {
        super(name);
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
