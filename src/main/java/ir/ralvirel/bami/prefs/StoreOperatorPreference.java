package ir.ralvirel.bami.prefs;

import kotlin.t.d.k;

/**
 * Adds nothing to PreferenceStore and, unlike its siblings, is not final.
 */
public class StoreOperatorPreference extends PreferenceStore {

    public StoreOperatorPreference(String name) {
        super(name);
        k.f(name, "name");
    }
}
