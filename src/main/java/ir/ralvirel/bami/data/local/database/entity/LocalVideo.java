/*
 * Holds one locally stored video: an optional localId, title, path and duration text from the
 * constructor, plus an id that is only set afterwards through setId. Equality and hashing cover
 * the four constructor fields and skip id, so two objects that differ only in id are equal.
 */
package ir.ralvirel.bami.data.local.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LocalVideo {
    /**
     * Not a constructor parameter; null until setId is called.
     */
    private Integer id;

    private Integer localId;

    private String title;

    private String path;

    private String duration;

    public final String getDuration() {
        return this.duration;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLocalId() {
        return this.localId;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public LocalVideo(Integer localId, String title, String path, String duration) {
        this.localId = localId;
        this.title = title;
        this.path = path;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocalVideo) {
                LocalVideo other = (LocalVideo) o;
                if (Intrinsics.areEqual(this.localId, other.localId) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.duration, other.duration)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds as result * 31 + hash over localId, title, path and duration, with 0 for null. localId
     * 1 with all else null gives ((1 * 31 + 0) * 31 + 0) * 31 + 0 = 29791.
     */
    @Override
    public int hashCode() {
        int durationHash = 0;
        Integer number = this.localId;
        int localIdHash;
        if (number != null) {
            localIdHash = number.hashCode();
        } else {
            localIdHash = 0;
        }

        localIdHash *= 31;
        String text = this.title;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        text = this.path;
        int pathHash;
        if (text != null) {
            pathHash = text.hashCode();
        } else {
            pathHash = 0;
        }

        text = this.duration;
        if (text != null) {
            durationHash = text.hashCode();
        }

        return ((localIdHash + titleHash) * 31 + pathHash) * 31 + durationHash;
    }

    @Override
    public String toString() {
        return "LocalVideo(localId=" + this.localId + ", title=" + this.title + ", path=" + this.path + ", duartion=" + this.duration + ")";
    }
}
