/*
 * Holds one row of the localApk table: a required package name, an optional name, and an id that
 * is only set after construction through setId. Equality and hashing use packageName and name
 * only. Two objects that differ only in id therefore compare equal and hash alike.
 */
package ir.ralvirel.bami.data.local.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LocalApk {
    private Integer id;

    private String packageName;

    private String name;

    /**
     * The Kotlin check throws on a null packageName before any field is set, while name may be
     * null.
     */
    public LocalApk(String packageName, String name) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.name = name;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocalApk) {
                LocalApk other = (LocalApk) o;
                if (Intrinsics.areEqual(this.packageName, other.packageName) && Intrinsics.areEqual(this.name, other.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.packageName;
        int nameHash = 0;
        int packageNameHash;
        if (text != null) {
            packageNameHash = text.hashCode();
        } else {
            packageNameHash = 0;
        }

        // Combines as packageName hash * 31 + name hash, using 0 for a null field; packageName "a"
        // with a null name gives 97 * 31 + 0 = 3007.
        int result = packageNameHash * 31;
        text = this.name;
        if (text != null) {
            nameHash = text.hashCode();
        }

        return result + nameHash;
    }

    @Override
    public String toString() {
        return "LocalApk(packageName=" + this.packageName + ", name=" + this.name + ")";
    }
}
