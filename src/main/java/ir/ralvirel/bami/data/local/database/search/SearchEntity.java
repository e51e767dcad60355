/*
 * Holds one search text and its database id, which is set after construction; equality, hash and
 * string form depend on the text alone.
 */
package ir.ralvirel.bami.data.local.database.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEntity {
    private Integer id;

    private String searchText;

    public SearchEntity(String searchText) {
        this.searchText = searchText;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final void setId(Integer p) {
        this.id = p;
    }

    // Equality and hash use searchText only; id is ignored.
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchEntity) {
                // Intrinsics.areEqual treats two null texts as equal, so two entities with null
                // searchText compare equal.
                if (Intrinsics.areEqual(this.searchText, ((SearchEntity) other).searchText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null text hashes to 0, and equal texts give equal hashes, which keeps this consistent with
     * equals.
     */
    public int hashCode() {
        final String local = this.searchText;
        final int hash;
        if (local != null) {
            hash = local.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    /**
     * id is left out, matching equals, which also ignores it.
     */
    public String toString() {
        return "SearchEntity(searchText=" + this.searchText + ")";
    }
}
