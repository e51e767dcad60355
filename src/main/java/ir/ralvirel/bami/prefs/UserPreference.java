package ir.ralvirel.bami.prefs;

import kotlin.t.d.k;

/**
 * Adds nothing to PreferenceStore; the name passed in selects the file.
 */
public final class UserPreference extends PreferenceStore {

    public UserPreference(String name) {
        super(name);
        k.f(name, "name");
    }
}
