/*
 * Holds the contact details of the app's support, mapped from JSON by Gson and passed between
 * Android components as a Parcelable. All eight properties are nullable strings, so no presence
 * markers are needed, because writeString and readString carry null themselves.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A detail of support application
 */
data class Support(@Expose
                   @SerializedName("name")
                   var name: String? = null,

                   @Expose
                   @SerializedName("tel")
                   var tel: String? = null,

                   @Expose
                   @SerializedName("email")
                   var email: String? = null,

                   @Expose
                   @SerializedName("website")
                   var website: String? = null,

                   @Expose
                   @SerializedName("linkedin")
                   var linkedin: String? = null,

                   @Expose
                   @SerializedName("google_plus")
                   var googlePlus: String? = null,

                   @Expose
                   @SerializedName("instagram")
                   var instagram: String? = null,

                   @Expose
                   @SerializedName("telegram")
                   var telegram: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * This write order is the contract, since createFromParcel reads by position, so a new property
   * must be added at the same position on both sides.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(name)
      writeString(tel)
      writeString(email)
      writeString(website)
      writeString(linkedin)
      writeString(googlePlus)
      writeString(instagram)
      writeString(telegram)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Support> = object : Parcelable.Creator<Support> {
      // The eight reads fill the constructor parameters in declaration order, name first and
      // telegram last, matching the writes above.
      override fun createFromParcel(parcel: Parcel) = Support(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )


      // Gives the framework an empty array of the requested size for bulk unparceling.
      override fun newArray(size: Int): Array<Support?> {
        return arrayOfNulls<Support>(size)
      }
    }

  }
}
