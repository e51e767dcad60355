/*
 * Gson model of a banner's image and link, parcelled by hand as two strings.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A home banner: its background image and the page it opens.
 */
data class Banner(
    @SerializedName("bg_img")
    @Expose
    var bgImg: String? = null,
    @SerializedName("url")
    @Expose
    var url: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * bgImg goes first and url second, and createFromParcel passes the two reads to the
     * constructor in that order, so swapping either side would swap the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgImg)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
