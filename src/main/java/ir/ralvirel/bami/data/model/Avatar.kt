/*
 * Holds one image URL per screen density. Gson fills it from JSON, and it is passed between
 * components as a Parcelable written and read by hand.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parcelable model of one avatar URL per screen-density bucket, keyed like FeatureAvatar.
 */
data class Avatar(
    @SerializedName("xxxdpi")
    @Expose
    var xxxdpi: String? = null,
    @SerializedName("xxhdpi")
    @Expose
    var xxhdpi: String? = null,
    @SerializedName("xhdpi")
    @Expose
    var xhdpi: String? = null,
    @SerializedName("hdpi")
    @Expose
    var hdpi: String? = null,
    @SerializedName("mdpi")
    @Expose
    var mdpi: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order is xxxdpi, xxhdpi, xhdpi, hdpi, mdpi, and createFromParcel reads the same five
     * strings in the same order. Changing one side alone would shift every value into the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(xxxdpi)
        parcel.writeString(xxhdpi)
        parcel.writeString(xhdpi)
        parcel.writeString(hdpi)
        parcel.writeString(mdpi)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                return Avatar(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
