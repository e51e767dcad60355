/*
 * Records a file's id, name, date and number of watched seconds, parsed from JSON by Gson and
 * passed between components as a Parcelable. Nullable ints go into the parcel as a presence flag
 * followed by the value. The parcel constructor must read id, name, date and watchedLength in the
 * same order that writeToParcel writes them.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils

data class LastCheckedFile(
    @Expose
    @SerializedName("id")
    var id: Int?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("date")
    var date: String?,

    @Expose
    @SerializedName("watched_length")
    var watchedLength: Int?

    ):Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        ) {


        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value is copied into a local so the smart cast to non-null holds for the mutable
            // property.
            val id = id
            if (id != null) {
                parcel.writeInt(1)
                parcel.writeInt(id)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeString(date)
            val watchedLength = watchedLength
            if (watchedLength != null) {
                parcel.writeInt(1)
                parcel.writeInt(watchedLength)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LastCheckedFile> {
            override fun createFromParcel(parcel: Parcel): LastCheckedFile {
                return LastCheckedFile(parcel)
            }

            override fun newArray(size: Int): Array<LastCheckedFile?> {
                return arrayOfNulls(size)
            }
        }
    // formats the watched seconds as h:m:s
    fun convertTime(): String = PersianDateUtils.toPersianDigits(((watchedLength!!)/3600).toString()+ ":" +((watchedLength!!)-((watchedLength!!)/3600) *3600)/60 + ":" + ((watchedLength!!)-((watchedLength!!)/60) * 60))

}
