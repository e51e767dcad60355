/*
 * Represents one locally stored music file as a Song, as a database row and as a Parcelable. The
 * Song overrides expose its fields with empty strings or 0 in place of null, and report the item
 * as local and of type OFFLINE. rowId is the row key, set by the store after construction. It is
 * left out of equals, hashCode, toString and the parcel, so copies differing only in rowId are
 * equal, and an unparcelled copy has a null rowId. writeToParcel and LocalMusicCreator must keep
 * the same field order.
 */
package ir.ralvirel.bami.data.local.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import ir.ralvirel.bami.util.musicplayer.Song;

import kotlin.jvm.internal.Intrinsics;

public final class LocalMusic extends Song implements Parcelable {
    /**
     * Row key in the table, set through setRowId after a row is read; it is not a constructor
     * parameter.
     */
    private Integer rowId;

    /**
     * Set from the constructor's first argument; getId reports it as 0 when it is null.
     */
    private Integer localId;

    private String title;

    private String path;

    private String artist;

    private String clipArt;

    /**
     * Stored as text in the column named duartion; no format is enforced here.
     */
    private String duration;

    private Integer parentId;

    private String hashKey;
    /**
     * Raw Creator that Android uses to rebuild instances from a Parcel; see LocalMusicCreator.
     */
    public static final Parcelable.Creator CREATOR = new LocalMusic.LocalMusicCreator();

    public final String getArtist() {
        return this.artist;
    }

    public final String getClipArt() {
        return this.clipArt;
    }

    public final String getDuration() {
        return this.duration;
    }

    /**
     * Backs getId, so a null localId becomes 0 and cannot be told apart from a stored id of 0.
     */
    public int getLocalIdOrZero() {
        return this.localId != null ? this.localId : 0;
    }

    public final Integer getLocalId() {
        return this.localId;
    }

    public final Integer getParentId() {
        return this.parentId;
    }

    @Override
    public String getCategory() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    public final String getHashKey() {
        return this.hashKey;
    }

    public final Integer getRowId() {
        return this.rowId;
    }

    public final void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Unlike the text getters below, this returns clipArt unchanged, so it can be null.
     */
    @Override
    public String getFeatureAvatar() {
        return this.clipArt;
    }

    /**
     * getSingerName, getSource, getFileHashKey and getName replace a null field with an empty
     * string, so they never return null.
     */
    @Override
    public String getSingerName() {
        String value = this.artist;
        return value != null ? value : "";
    }

    @Override
    public String getSource() {
        String value = this.path;
        return value != null ? value : "";
    }

    @Override
    public Integer getId() {
        return this.getLocalIdOrZero();
    }

    /**
     * Always 0, through getDefaultProductId.
     */
    @Override
    public Integer getProductId() {
        return this.getDefaultProductId();
    }

    public int getDefaultProductId() {
        return 0;
    }

    @Override
    public String getFileHashKey() {
        String value = this.hashKey;
        return value != null ? value : "";
    }

    @Override
    public String getName() {
        String value = this.title;
        return value != null ? value : "";
    }

    public boolean isLocalMusic() {
        return true;
    }

    @Override
    public Boolean isLocal() {
        this.isLocalMusic();
        return true;
    }

    @Override
    public Song.MediaType getType() {
        return Song.MediaType.OFFLINE;
    }

    public LocalMusic(Integer Id, String title, String path, String artist, String clipArt, String duration, Integer parentId, String hashKey) {
        this.localId = Id;
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.clipArt = clipArt;
        this.duration = duration;
        this.parentId = parentId;
        this.hashKey = hashKey;
    }

    /**
     * Compares all eight constructor fields with null-safe equality; rowId is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocalMusic) {
                LocalMusic other = (LocalMusic) o;
                if (Intrinsics.areEqual(this.localId, other.localId) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.artist, other.artist) && Intrinsics.areEqual(this.clipArt, other.clipArt) && Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.parentId, other.parentId) && Intrinsics.areEqual(this.hashKey, other.hashKey)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields as result * 31 + hash in the order localId, title, path, artist, clipArt,
     * duration, parentId, hashKey, with 0 for null. This keeps it consistent with equals, and int
     * overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int hashKeyHash = 0;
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

        text = this.artist;
        int artistHash;
        if (text != null) {
            artistHash = text.hashCode();
        } else {
            artistHash = 0;
        }

        text = this.clipArt;
        int clipArtHash;
        if (text != null) {
            clipArtHash = text.hashCode();
        } else {
            clipArtHash = 0;
        }

        text = this.duration;
        int durationHash;
        if (text != null) {
            durationHash = text.hashCode();
        } else {
            durationHash = 0;
        }

        // Adds title, path, artist, clipArt and duration to the running value; localIdHash already
        // carries its first * 31.
        int result = (clipArtHash + (artistHash + (pathHash + (titleHash + localIdHash) * 31) * 31) * 31) * 31 + durationHash;
        number = this.parentId;
        int parentIdHash;
        if (number != null) {
            parentIdHash = number.hashCode();
        } else {
            parentIdHash = 0;
        }

        text = this.hashKey;
        if (text != null) {
            hashKeyHash = text.hashCode();
        }

        return (result * 31 + parentIdHash) * 31 + hashKeyHash;
    }

    @Override
    public String toString() {
        return "LocalMusic(localId=" + this.localId + ", title=" + this.title + ", path=" + this.path + ", artist=" + this.artist + ", clipArt=" + this.clipArt + ", duartion=" + this.duration + ", parentId=" + this.parentId + ", hashKey=" + this.hashKey + ")";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A nullable int is written as a flag, 1 for present and 0 for absent, followed by the value
     * only when present. A null localId writes a single 0, while localId 5 writes 1 then 5.
     * Strings go through writeString, which accepts null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer it = this.localId;
        if (it != null) {
            parcel.writeInt(1);
            parcel.writeInt(it);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeString(this.artist);
        parcel.writeString(this.clipArt);
        parcel.writeString(this.duration);
        it = this.parentId;
        if (it != null) {
            parcel.writeInt(1);
            parcel.writeInt(it);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.hashKey);
    }

    public static final class LocalMusicCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            LocalMusic localMusic;
            // Reads in exactly the order writeToParcel wrote: flag and localId, five strings, flag
            // and parentId, then hashKey. A change on one side must be mirrored on the other.
            int hasLocalId = in.readInt();
            Integer localId;
            if (hasLocalId != 0) {
                localId = in.readInt();
            } else {
                localId = null;
            }

            String title = in.readString();
            String path = in.readString();
            String artis = in.readString();
            String clipArt = in.readString();
            String duration = in.readString();
            Integer parentId;
            if (in.readInt() != 0) {
                parentId = in.readInt();
            } else {
                parentId = null;
            }
            String hashKey = in.readString();

            // rowId is not in the parcel, so the rebuilt object keeps a null rowId.
            localMusic = new LocalMusic(localId, title, path, artis, clipArt, duration, parentId, hashKey);

            return localMusic;
        }

        /**
         * Returns a LocalMusic array of the given size, filled with nulls.
         */
        @Override
        public final Object[] newArray(int size) {
            return new LocalMusic[size];
        }
    }
}
