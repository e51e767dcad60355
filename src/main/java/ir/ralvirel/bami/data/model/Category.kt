package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A store category; parent is 0 for a top-level one. isVisible is not part of the API: a
 * category is shown unless a screen hides it.
 */
data class Category(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("parent")
    @Expose
    var parent: Int? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("description")
    @Expose
    var description: String? = null,
    @SerializedName("avatar")
    @Expose
    var avatar: String? = null,
    @SerializedName("feature_avatar")
    @Expose
    var featureAvatar: String? = null,
    var isVisible: Boolean = true
) : Parcelable {

    // The text of a product's category tag.
    val productCategory: String?
        get() = title

    override fun describeContents() = 0

    // Each Int? is a presence flag followed by the value; the order is the read order below.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id != null) 1 else 0)
        id?.let { parcel.writeInt(it) }
        parcel.writeInt(if (parent != null) 1 else 0)
        parent?.let { parcel.writeInt(it) }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(avatar)
        parcel.writeString(featureAvatar)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
