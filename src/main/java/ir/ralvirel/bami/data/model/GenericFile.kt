/*
 * Holds a file record that comes as JSON (name, MIME type, extension, SKU state, prices, size and
 * flags) and lets it pass between Android components as a Parcelable. The SerializedName
 * annotations map each JSON key onto a private constructor property. writeToParcel writes every
 * field in a fixed order, and the nested Creator rebuilds the object by reading the same types
 * back in that same order. The companion exposes a Creator instance as CREATOR, which is where the
 * platform looks it up.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenericFile(
    @Expose
    @SerializedName("id")
    private val id: Int,
    @Expose
    @SerializedName("name")
    private val name: String,
    @Expose
    @SerializedName("mime_type")
    private val mimeType: String,
    @Expose
    @SerializedName("file_ext")
    private val fileExt: String,
    @Expose
    @SerializedName("sku")
    private val sku: String,
    @Expose
    @SerializedName("sku_registered")
    private val skuRegistered: Boolean,
    @Expose
    @SerializedName("sku_reg_date")
    private val skuRegDate: String,
    @Expose
    @SerializedName("is_enable")
    private val isEnable: Boolean,
    @Expose
    @SerializedName("is_confirmed")
    private val isConfirmed: Boolean,
    @Expose
    @SerializedName("price")
    private val price: Int,
    @Expose
    @SerializedName("price_show")
    private val priceShow: Int,
    @Expose
    @SerializedName("size")
    private val size: Int,
    @Expose
    @SerializedName("is_downloadable")
    private val isDownloadable: Boolean,
    @Expose
    @SerializedName("date_added")
    private val dateAdded: String,
    @Expose
    @SerializedName("date_modify")
    private val dateModify: String,
    @Expose
    @SerializedName("product")
    private val product: Int,
    @Expose
    @SerializedName("is_purchased")
    private val isPurchased: Int
): Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel exactly, or values
     * land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(mimeType)
        parcel.writeString(fileExt)
        parcel.writeString(sku)
        // Booleans go out as ints. True writes 1, and the reader's readInt() != 0 turns it back
        // into true.
        parcel.writeInt(if (skuRegistered) 1 else 0)
        parcel.writeString(skuRegDate)
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(if (isConfirmed) 1 else 0)
        parcel.writeInt(price)
        parcel.writeInt(priceShow)
        parcel.writeInt(size)
        parcel.writeInt(if (isDownloadable) 1 else 0)
        parcel.writeString(dateAdded)
        parcel.writeString(dateModify)
        parcel.writeInt(product)
        // isPurchased is an Int, not a Boolean, so it is copied as is with no 1/0 conversion.
        parcel.writeInt(isPurchased)
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GenericFile> {
        /**
         * Each readString()!! throws if that slot holds null. Objects written by writeToParcel
         * never give a null there, because every string property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): GenericFile {
            return GenericFile(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<GenericFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericFile> = Creator()
    }

}
