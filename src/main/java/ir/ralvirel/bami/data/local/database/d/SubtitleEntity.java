/*
 * Holds one subtitle row (title, type, source, fileId, user and a database id) and moves it
 * between Room, Gson and Android parcels. Only source, title and type carry Gson's Expose and
 * SerializedName annotations, so a Gson instance that requires Expose reads and writes just those
 * three. equals, hashCode and toString cover the five constructor fields but leave out id, and so
 * does the parcel form.
 */
package ir.ralvirel.bami.data.local.database.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleEntity implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SubtitleEntityCreator();
    private Integer fileId;
    /**
     * The constructor does not set it, so it stays null until setId is called, as
     * getByFileIdAndUser does after reading a row.
     */
    private Integer id;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    private String user;

    public SubtitleEntity(String title, String type, String source, Integer fileId, String user) {
        this.title = title;
        this.type = type;
        this.source = source;
        this.fileId = fileId;
        this.user = user;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer num) {
        this.id = num;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getSource() {
        return this.source;
    }

    public final Integer getFileId() {
        return this.fileId;
    }

    public final void setFileId(Integer num) {
        this.fileId = num;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setUser(String str) {
        this.user = str;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubtitleEntity) {
                SubtitleEntity entity = (SubtitleEntity) other;
                if (Intrinsics.areEqual(this.title, entity.title) && Intrinsics.areEqual(this.type, entity.type) && Intrinsics.areEqual(this.source, entity.source) && Intrinsics.areEqual(this.fileId, entity.fileId) && Intrinsics.areEqual(this.user, entity.user)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        // A chain that multiplies by 31 at each step, where a null field adds 0. For example,
        // title "a" with every other field null gives 97 * 31^4 = 89581537.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.type;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.source;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Integer num = this.fileId;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        String str4 = this.user;
        return hashCode4 + (str4 != null ? str4.hashCode() : 0);
    }

    public String toString() {
        return "SubtitleEntity(title=" + this.title + ", type=" + this.type + ", source=" + this.source + ", fileId=" + this.fileId + ", user=" + this.user + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int i = 0;
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.source);
        Integer num = this.fileId;
        // A leading 1 marks that a fileId value follows
        if (num != null) {
            parcel.writeInt(1);
            i = num.intValue();
        }
        // A null fileId writes only the lone 0 flag, with no value after it. A fileId of 7 writes
        // 1 and then 7.
        parcel.writeInt(i);
        parcel.writeString(this.user);
    }

    public static final class SubtitleEntityCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            SubtitleEntity entity;
            // The reads must mirror the order in writeToParcel. Java evaluates arguments left to
            // right, so the flag int is read before the optional fileId, and user is read last.
            // The rebuilt entity has a null id because id is never written.
            entity = new SubtitleEntity(in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString());
            return entity;
        }
        @Override
        public final Object[] newArray(int size) {
            return new SubtitleEntity[size];
        }
    }
}
