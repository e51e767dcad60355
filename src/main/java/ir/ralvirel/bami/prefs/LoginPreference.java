package ir.ralvirel.bami.prefs;

import kotlin.t.d.k;

/**
 * Adds nothing to PreferenceStore; the name passed in selects the file.
 */
public final class LoginPreference extends PreferenceStore {

    public LoginPreference(String name) {
        super(name);
        k.f(name, "name");
    }
}
