/*
 * Holds a download link and a list of hidden ids parsed from JSON by Gson key names, and carries
 * them between Android components as a Parcelable. The parcel constructor must read the fields in
 * exactly the order that writeToParcel writes them.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsonContent(
    @SerializedName("bale_dl_link")
    var baleDlLink: String?,
    @SerializedName("hidden_ids")
    var hiddenIds: List<Int>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a presence flag, then the size and the ids
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baleDlLink)
        val ids = hiddenIds
        // A null list is written as a lone 0 flag, while [4, 9] is written as 1, 2, 4, 9, so the
        // reader can tell null from empty.
        if (ids != null) {
            parcel.writeInt(1)
            parcel.writeInt(ids.size)
            for (id in ids) {
                parcel.writeInt(id)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JsonContent> {
        override fun createFromParcel(parcel: Parcel): JsonContent {
            return JsonContent(parcel)
        }

        override fun newArray(size: Int): Array<JsonContent?> {
            return arrayOfNulls(size)
        }
    }
}
