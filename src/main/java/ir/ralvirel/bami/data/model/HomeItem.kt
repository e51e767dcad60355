/*
 * Holds one row of data mapped by Gson from JSON keys such as row_type, products and banner, and
 * flattens it into an Android Parcel and back. writeToParcel and the Parcel constructor walk the
 * fields in the same fixed order. Nullable numbers, the banner and the product list are each
 * preceded by a presence flag, while strings are written directly.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeItem(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("sub_title")
    var subTitle: String? = null,

    @Expose
    @SerializedName("position")
    var position: Int? = null,

    @Expose
    @SerializedName("module")
    var module: Int? = null,

    @Expose
    @SerializedName("banner")
    var banner: Banner? = null,

    @Expose
    @SerializedName("row_type")
    var rowType: String? = null,

    @Expose
    @SerializedName("products")
    var products: List<Product>? = null,

    @Expose
    @SerializedName("row_mode")
    var rowMode: Int? = null,

    @Expose
    @SerializedName("url_data")
    var urlData: String? = null,

    @Expose
    @SerializedName("row_number")
    var rowNumber: Int? = null,

    var rowIndex: Int = 0
): Parcelable {

    /**
     * Parcel stores no field names, so this must read fields in exactly the order writeToParcel
     * wrote them; changing one method means mirroring it in the other.
     */
    constructor(parcel: Parcel) : this() {
        // A nonzero flag means a value follows: id 5 is written as 1 then 5, null as a lone 0, so
        // the second readInt is skipped.
        id = if (parcel.readInt() != 0) parcel.readInt() else null
        title = parcel.readString()
        subTitle = parcel.readString()
        position = if (parcel.readInt() != 0) parcel.readInt() else null
        module = if (parcel.readInt() != 0) parcel.readInt() else null
        // Banner's CREATOR reads the banner's fields from the position just after its flag.
        banner = if (parcel.readInt() != 0) Banner.CREATOR.createFromParcel(parcel) else null
        rowType = parcel.readString()
        // After the flag comes a count, then that many products, so a two-item list is written as
        // 1, 2, then each product.
        products = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Product>(size).apply {
                repeat(size) {
                    add(Product.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
        rowMode = if (parcel.readInt() != 0) parcel.readInt() else null
        urlData = parcel.readString()
        rowNumber = if (parcel.readInt() != 0) parcel.readInt() else null
        // rowIndex is non-null, so it has no flag, and it carries no Gson annotations.
        rowIndex = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        position?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        module?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        banner?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(rowType)
        // An empty list still writes flag 1 and size 0, so it comes back empty rather than null.
        products?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { product ->
                product.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        rowMode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(urlData)
        rowNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(rowIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Parcelable expects.
     */
    companion object CREATOR : Parcelable.Creator<HomeItem> {
        override fun createFromParcel(parcel: Parcel): HomeItem {
            return HomeItem(parcel)
        }

        override fun newArray(size: Int): Array<HomeItem?> {
            return arrayOfNulls(size)
        }
    }
}
