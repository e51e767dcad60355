/*
 * Immutable pair of a name and an on/off value. Its constructor is package-private, so only code
 * in this package creates instances.
 */
package net.galnetor;

public class NamedFlag {
    private final String name;
    private final boolean enabled;

    NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
