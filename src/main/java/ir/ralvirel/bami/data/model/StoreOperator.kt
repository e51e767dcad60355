/*
 * Holds the operator details returned by the server, with Gson mapping each JSON key to a nullable
 * property, and passes them between Android components as a Parcelable. writeToParcel and CREATOR
 * go through the properties in the same constructor order, so the two must change together.
 * Nullable numbers, the Boolean and the nested JsonContent carry a leading 1 or 0 presence marker.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response of get operator details
 */
data class StoreOperator(@Expose
                         @SerializedName("id")
                         var id: Int? = null,

                         @Expose
                         @SerializedName("ads_rate")
                         var adsRate: Int? = null,

                         @Expose
                         @SerializedName("json_content")
                         var jsonContent: JsonContent? = null,

                         @Expose
                         @SerializedName("operator")
                         var operator: String? = null,

                         @Expose
                         @SerializedName("version")
                         var version: String? = null,

                         @Expose
                         @SerializedName("download_url")
                         var downloadUrl: String? = null,

                         @Expose
                         @SerializedName("is_force")
                         var isForce: Boolean? = null,

                         @Expose
                         @SerializedName("message")
                         var message: String? = null,

                         @Expose
                         @SerializedName("about")
                         var about: String? = null,

                         @Expose
                         @SerializedName("store")
                         var store: Int? = null

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every value here is read back by position in createFromParcel, so adding, removing or
   * reordering a property means editing both sides, or each later field reads the wrong data.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // For example id = 5 writes 1 then 5, while a null id writes only 0, and the reader checks
      // that marker before reading a second int.
      id?.let {
        parcel.writeInt(1)
        parcel.writeInt(it)
      } ?: parcel.writeInt(0)

      adsRate?.let {
        parcel.writeInt(1)
        parcel.writeInt(it)
      } ?: parcel.writeInt(0)

      // The nested object writes itself into the same Parcel, so JsonContent.CREATOR must consume
      // exactly what it wrote, or operator and every field after it is misaligned.
      jsonContent?.let {
        parcel.writeInt(1)
        it.writeToParcel(parcel, 0)
      } ?: parcel.writeInt(0)

      // Strings need no marker, since writeString and readString carry null themselves.
      parcel.writeString(operator)
      parcel.writeString(version)
      parcel.writeString(downloadUrl)

      // The flag goes out as an int after the marker: true becomes 1, 1; false becomes 1, 0; null
      // becomes just 0.
      isForce?.let {
        parcel.writeInt(1)
        parcel.writeInt(if (it) 1 else 0)
      } ?: parcel.writeInt(0)

      parcel.writeString(message)
      parcel.writeString(about)

      store?.let {
        parcel.writeInt(1)
        parcel.writeInt(it)
      } ?: parcel.writeInt(0)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<StoreOperator> = object : Parcelable.Creator<StoreOperator> {
      override fun createFromParcel(parcel: Parcel): StoreOperator {
        // The arguments follow the constructor's parameter order, which matches the write order
        // above.
        return StoreOperator(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) JsonContent.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )
      }

      override fun newArray(size: Int): Array<StoreOperator?> {
        return arrayOfNulls<StoreOperator>(size)
      }
    }

  }


}
