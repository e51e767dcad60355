/*
 * Holds one product entry parsed from JSON by Gson and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens every field into the parcel in declaration order, and the
 * CREATOR companion rebuilds an equal object by reading the same values back in exactly that
 * order. Nested Avatar, FeatureAvatar and Support objects are written and read through their own
 * Parcelable code, in the middle of this object's data. Any field added, removed or reordered must
 * be changed in both the writer and the reader, or every later value is read from the wrong place.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HeaderItem(
        @Expose
        @SerializedName("id")
        var id: Int? = null,
        @Expose
        @SerializedName("name")
        var name: String? = null,
        @Expose
        @SerializedName("name_english")
        var nameEnglish: String? = null,
        @Expose
        @SerializedName("product_type")
        var productType: Int? = null,
        @Expose
        @SerializedName("producer_name")
        var producerName: String? = null,
        @Expose
        @SerializedName("payment_type")
        var paymentType: List<Int>? = null,
        @Expose
        @SerializedName("price")
        var price: Int? = null,
        @Expose
        @SerializedName("price_show")
        var priceShow: Int? = null,
        @Expose
        @SerializedName("avatar")
        var avatar: Avatar? = null,
        @Expose
        @SerializedName("feature_avatar")
        var featureAvatar: FeatureAvatar? = null,
        @Expose
        @SerializedName("rank")
        var rank: Double? = null,
        @Expose
        @SerializedName("short_description")
        var shortDescription: String? = null,
        @Expose
        @SerializedName("is_purchased")
        var isPurchased: Boolean? = null,
        @Expose
        @SerializedName("comments")
        var comments: Int? = null,
        @Expose
        @SerializedName("is_bookmarked")
        var isBookmarked: Boolean? = null,
        @Expose
        @SerializedName("sku")
        var sku: String? = null,
        @Expose
        @SerializedName("price_unit")
        var priceUnit: String? = null,
        @Expose
        @SerializedName("total_view")
        var totalView: Int? = null,
        @Expose
        @SerializedName("date_added")
        var dateAdded: String? = null,
        @Expose
        @SerializedName("support")
        var support: Support? = null,
        @Expose
        @SerializedName("is_special")
        var isSpecial: Boolean? = null,
        @Expose
        @SerializedName("date_published")
        var datePublished: String? = null
) : Parcelable {

    // Nullable values are written as a presence flag (1/0) followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
        // inside the branch; the same pattern repeats for every nullable non-String field below.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // String fields need no presence flag because Parcel.writeString can record null itself
        // and readString returns it as null.
        parcel.writeString(name)
        parcel.writeString(nameEnglish)
        val productType = this.productType
        if (productType != null) {
            parcel.writeInt(1)
            parcel.writeInt(productType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(producerName)
        val paymentType = this.paymentType
        if (paymentType != null) {
            parcel.writeInt(1)
            // The list is stored as its length followed by each element, so [2, 5] becomes 1, 2,
            // 2, 5 and an empty list becomes 1, 0, which reads back as an empty list rather than
            // null.
            parcel.writeInt(paymentType.size)
            for (value in paymentType) {
                parcel.writeInt(value)
            }
        } else {
            parcel.writeInt(0)
        }
        val price = this.price
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price)
        } else {
            parcel.writeInt(0)
        }
        val priceShow = this.priceShow
        if (priceShow != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceShow)
        } else {
            parcel.writeInt(0)
        }
        val avatar = this.avatar
        if (avatar != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields inline with flags 0, so its reader must
            // consume exactly what its writer produced or every later field shifts.
            avatar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val featureAvatar = this.featureAvatar
        if (featureAvatar != null) {
            parcel.writeInt(1)
            featureAvatar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val rank = this.rank
        if (rank != null) {
            parcel.writeInt(1)
            // Only rank is written as a double, so the reader must use readDouble at this
            // position, not readInt.
            parcel.writeDouble(rank)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shortDescription)
        val isPurchased = this.isPurchased
        if (isPurchased != null) {
            parcel.writeInt(1)
            // Booleans are stored as an int after the flag: true gives 1, 1; false gives 1, 0;
            // null gives just 0.
            parcel.writeInt(if (isPurchased) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val comments = this.comments
        if (comments != null) {
            parcel.writeInt(1)
            parcel.writeInt(comments)
        } else {
            parcel.writeInt(0)
        }
        val isBookmarked = this.isBookmarked
        if (isBookmarked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isBookmarked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sku)
        parcel.writeString(priceUnit)
        val totalView = this.totalView
        if (totalView != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalView)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dateAdded)
        val support = this.support
        if (support != null) {
            parcel.writeInt(1)
            support.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val isSpecial = this.isSpecial
        if (isSpecial != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSpecial) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The last write; createFromParcel must read the same sequence of types in this exact
        // order.
        parcel.writeString(datePublished)
    }

    // Zero says the flattened data holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives HeaderItem the static CREATOR field that Android looks up
    // when it rebuilds a Parcelable.
    companion object CREATOR : Parcelable.Creator<HeaderItem> {
        override fun createFromParcel(parcel: Parcel): HeaderItem {
            // Each optional value is read as the flag first and then, only when the flag is
            // non-zero, the value, mirroring writeToParcel.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val name = parcel.readString()
            val nameEnglish = parcel.readString()
            val productType = if (parcel.readInt() != 0) parcel.readInt() else null
            val producerName = parcel.readString()
            val paymentType: ArrayList<Int>?
            if (parcel.readInt() != 0) {
                // The stored length sets both the initial capacity and the loop count, so a length
                // of 3 makes exactly three readInt calls.
                var size = parcel.readInt()
                paymentType = ArrayList(size)
                while (size != 0) {
                    paymentType.add(parcel.readInt())
                    size--
                }
            } else {
                paymentType = null
            }
            val price = if (parcel.readInt() != 0) parcel.readInt() else null
            val priceShow = if (parcel.readInt() != 0) parcel.readInt() else null
            // The nested reader is called only when the flag is set, and it consumes the nested
            // object's fields before the next flag is read.
            val avatar = if (parcel.readInt() != 0) Avatar.CREATOR.createFromParcel(parcel) else null
            val featureAvatar = if (parcel.readInt() != 0) FeatureAvatar.CREATOR.createFromParcel(parcel) else null
            val rank = if (parcel.readInt() != 0) parcel.readDouble() else null
            val shortDescription = parcel.readString()
            // Two ints are read here: the presence flag, then the value, where any non-zero value
            // becomes true.
            val isPurchased = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val comments = if (parcel.readInt() != 0) parcel.readInt() else null
            val isBookmarked = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val sku = parcel.readString()
            val priceUnit = parcel.readString()
            val totalView = if (parcel.readInt() != 0) parcel.readInt() else null
            val dateAdded = parcel.readString()
            val support = if (parcel.readInt() != 0) Support.CREATOR.createFromParcel(parcel) else null
            val isSpecial = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val datePublished = parcel.readString()
            // Arguments are passed by position, so they must follow the constructor's declaration
            // order rather than the parcel's order, even though the two happen to match.
            return HeaderItem(id, name, nameEnglish, productType, producerName, paymentType, price, priceShow,
                    avatar, featureAvatar, rank, shortDescription, isPurchased, comments, isBookmarked, sku,
                    priceUnit, totalView, dateAdded, support, isSpecial, datePublished)
        }

        /**
         * The framework calls this to allocate an array for unparcelling a list of items and then
         * fills its null slots itself.
         */
        override fun newArray(size: Int): Array<HeaderItem?> {
            return arrayOfNulls(size)
        }
    }

}
