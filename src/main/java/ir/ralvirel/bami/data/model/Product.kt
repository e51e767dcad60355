/*
 * Represents one catalog item: Gson fills the fields from JSON by their @SerializedName keys, and
 * the class implements Parcelable so an instance can be written to a Parcel and rebuilt from it.
 * writeToParcel writes every field in a fixed order, and the nested Creator reads them back in
 * that same order into the positional constructor, so any field added, removed or reordered must
 * be changed in all three places together. The last four constructor fields hold local list and UI
 * state rather than API data, and they travel only through the parcel. The remaining members turn
 * price and watch-progress data into Persian display text.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils

data class Product(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("name_english")
    @Expose
    var nameEnglish: String? = null,
    @SerializedName("product_type")
    @Expose
    var productType: Int? = 0,
    @SerializedName("producer_name")
    @Expose
    var producerName: String? = null,
    @SerializedName("payment_type")
    @Expose
    var paymentType: List<Int>? = null,
    @SerializedName("avatar")
    @Expose
    var avatar: Avatar? = null,
    @SerializedName("feature_avatar")
    @Expose
    var featureAvatar: FeatureAvatar? = null,
    @SerializedName("rank")
    @Expose
    var rank: Double? = null,
    @SerializedName("short_description")
    @Expose
    var shortDescription: String? = null,
    @SerializedName("description")
    @Expose
    var description: String? = null,
    @SerializedName("is_purchased")
    @Expose
    var isPurchased: Boolean? = null,
    @SerializedName("comments")
    @Expose
    var comments: Int? = null,
    @SerializedName("is_bookmarked")
    @Expose
    var isBookmarked: Boolean? = null,
    @SerializedName("sku")
    @Expose
    var sku: String? = null,
    @SerializedName("category_model")
    @Expose
    var categoryList: List<Category>? = null,
    @SerializedName("price")
    @Expose
    var price: Int? = null,
    @SerializedName("price_show")
    @Expose
    var priceShow: Int? = null,

    @SerializedName("price_unit")
    @Expose
    var priceUnit: String? = null,
    @SerializedName("total_view")
    @Expose
    var totalView: Int? = null,
    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null,
    @SerializedName("support")
    @Expose
    var support: Support? = null,
    @SerializedName("is_special")
    @Expose
    var isSpecial: Boolean? = null,
    @SerializedName("date_published")
    @Expose
    var datePublished: String? = null,
    @SerializedName("promotionalContainers")
    @Expose
    var promotionalContainers: List<PromotionalContainer>? = null,
    @SerializedName("comments_summery")
    @Expose
    var commentsSummery: List<CommentsSummery>? = null,
    @SerializedName("files")
    @Expose
    var files: ArrayList<File>? = null,
    @SerializedName("last_checked_file")
    @Expose
    var lastCheckedFile: LastCheckedFile? = null,
    @SerializedName("customjson")
    @Expose
    var customJson: Customjson? = null,
    @SerializedName("generic_files")
    @Expose
    var genericFiles: ArrayList<File>? = null,
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null,
    @SerializedName("is_renew")
    @Expose
    var renew: Boolean? = false,
    @SerializedName("user")
    @Expose
    var user: UGCUser? = null,

    var itemIndex: Int = 0, // not part of the API
    var mainCategoryId: Int = 0,
    var expanded: Boolean = false,
    var isLiked: Boolean = false

) : Parcelable {

    // For each nullable field, the layout is an int flag (0 when null, 1 when present) followed by
    // the value only when present. Strings go straight through writeString, which stores null
    // itself, so they have no flag. Lists are written as the flag, the size, then each element.
    // For example, id = 5 writes 1, 5, and id = null writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            id?.let { parcel.writeInt(it) }
        }
        parcel.writeString(name)
        parcel.writeString(nameEnglish)
        if (productType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productType?.let { parcel.writeInt(it) }
        }
        parcel.writeString(producerName)

        if (paymentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentType!!.size)
            // map is used only for its side effect and its result is dropped; each payment type is
            // written as a bare int after the size.
            paymentType!!.map { parcel.writeInt(it) }
        }

        if (avatar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Avatar writes its own fields inline with no class name, so the reader must call
            // Avatar.CREATOR directly at this same position.
            avatar?.writeToParcel(parcel, 0)
        }

        if (featureAvatar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            featureAvatar?.writeToParcel(parcel, 0)
        }

        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // rank is a Double, so it is written with writeDouble, and the reader must use
            // readDouble here.
            rank?.let { parcel.writeDouble(it) }
        }

        parcel.writeString(shortDescription)
        parcel.writeString(description)

        if (isPurchased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isPurchased?.let {
                // Nullable booleans take two ints: the presence flag, then 1 for true or 0 for
                // false.
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comments?.let { parcel.writeInt(it) }
        }

        if (isBookmarked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isBookmarked?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        parcel.writeString(sku)

        if (categoryList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryList!!.size)
            // Each category is written inline with no class name; the reader rebuilds it through
            // Category.CREATOR.
            categoryList!!.map { it.writeToParcel(parcel, 0) }
        }

        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price?.let { parcel.writeInt(it) }
        }

        if (priceShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceShow?.let { parcel.writeInt(it) }
        }

        parcel.writeString(priceUnit)

        if (totalView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalView?.let { parcel.writeInt(it) }
        }

        parcel.writeString(dateAdded)


        if (support == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            support?.writeToParcel(parcel, 0)
        }

        if (isSpecial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isSpecial?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        parcel.writeString(datePublished)

        if (promotionalContainers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotionalContainers!!.size)
            promotionalContainers!!.map { it.writeToParcel(parcel, 0) }
        }

        if (commentsSummery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsSummery!!.size)
            // Unlike the other lists, each comment summary goes through writeParcelable, which
            // also records the class name. The reader must therefore use readParcelable with a
            // class loader; reading it inline instead would shift every later field.
            commentsSummery!!.map { parcel.writeParcelable(it, 0) }
        }


        if (files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(files!!.size)
            files!!.map { it.writeToParcel(parcel, 0) }
        }


        if (lastCheckedFile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastCheckedFile?.writeToParcel(
                parcel,
                0
            )
        }

        if (customJson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // customJson also goes through writeParcelable and must be read back with
            // readParcelable.
            parcel.writeParcelable(customJson, 0)
        }

        if (genericFiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(genericFiles!!.size)
            genericFiles!!.map { it.writeToParcel(parcel, 0) }
        }

        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products!!.size)
            // Nested products are written with this same method, so each child writes its full
            // layout, including its own products list.
            products!!.map { it.writeToParcel(parcel, 0) }
        }


        if (renew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renew?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
        }


        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user?.writeToParcel(
                parcel,
                0
            )
        }


        // These four fields are non-null, so they are written without a presence flag; the two
        // booleans are written as 1 or 0.
        parcel.writeInt(itemIndex)
        parcel.writeInt(mainCategoryId)
        parcel.writeInt(if (expanded) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)

    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Converts the English digits of the text to Persian ones
    fun convertEnglishTOPersian(txt: Any?): String {
        // Any value is first turned into text with toString, so a null argument becomes the text
        // "null" before the digits are converted.
        return PersianDateUtils.convertEnglishToPersian(txt.toString())
    }

    fun checkPriceUnit(number: Int?): Int? {
        // The division happens only when priceUnit equals exactly "rial", and it is integer
        // division, so 12345 becomes 1234. For any other unit, a null unit, or a null number, the
        // number comes back unchanged.
        return if (number != null && priceUnit == "rial")
            number / 10
        else
            number
    }

    // This property has no backing field. It is rebuilt from price on every read and is not
    // written to the parcel. It gives price in Persian digits followed by a fixed suffix and a
    // trailing space, and a null price yields the text "null" converted.
    val priceText: String
        get() = "${convertEnglishTOPersian(price)} ستاره "

    // Persian text telling how much of the last checked file has been watched
    fun makeVideoLogTxt(): String {
        // Text is produced only when lastCheckedFile is present and its watchedLength is above
        // zero. watchedLength must not be null once lastCheckedFile exists, and its name must not
        // be null when this branch runs, or the !! operators throw.
        if (lastCheckedFile != null && lastCheckedFile!!.watchedLength!! > 0) {
            val playedTimeTxt = lastCheckedFile!!.convertTime()
            val bookTitle = PersianDateUtils.convertEnglishToPersian(lastCheckedFile!!.name!!)
            return "شما $playedTimeTxt از $bookTitle را مشاهده کرده اید. "
        }
        // With no last checked file, or nothing watched yet, the result is an empty string.
        return ""
    }

    class Creator : Parcelable.Creator<Product> {
        /**
         * Each read must match the type and position of the write in writeToParcel. One missing or
         * extra read shifts every later field onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            // The presence flag is read first; a flag of 0 means no value follows, and the field
            // becomes null.
            val id = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null


            val name = parcel.readString()
            val nameEnglish = parcel.readString()
            // productType defaults to 0 in the constructor, but a null written to the parcel still
            // reads back as null, not 0.
            val productType = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null

            val producerName = parcel.readString()
            val paymentType = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val paymentType = mutableListOf<Int>()

                // A size of 0 gives an empty list rather than null, so the round trip keeps the
                // difference between an empty list and a missing one.
                for (index in 0 until size) {
                    paymentType.add(parcel.readInt())
                }

                paymentType
            } else null

            val avatar = if (parcel.readInt() != 0) {
                Avatar.CREATOR.createFromParcel(parcel)
            } else null


            val featureAvatar = if (parcel.readInt() != 0) {
                FeatureAvatar.CREATOR.createFromParcel(parcel)
            } else null

            val rank = if (parcel.readInt() != 0) {
                parcel.readDouble()
            } else null

            val shortDescription = parcel.readString()
            val description = parcel.readString()

            val isPurchased = if (parcel.readInt() != 0) {
                // Any nonzero int reads as true, which matches the 1 or 0 written for booleans.
                parcel.readInt() != 0
            } else null


            val comments = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null

            val isBookmarked = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null

            val sku = parcel.readString()

            val categoryList = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = mutableListOf<Category>()
                for (i in 0 until size) {
                    temp.add(Category.CREATOR.createFromParcel(parcel))
                }
                temp
            } else null

            val price = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val priceShow = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null

            val priceUnit = parcel.readString()

            val totalView = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null

            val dateAdded = parcel.readString()

            val support = if (parcel.readInt() != 0) {
                Support.CREATOR.createFromParcel(parcel)
            } else null

            val isSpecial = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val datePublished = parcel.readString()

            val promotionalContainers = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = mutableListOf<PromotionalContainer>()
                for (i in 0 until size) {
                    temp.add(PromotionalContainer.CREATOR.createFromParcel(parcel))
                }
                temp
            } else null

            val commentsSummery = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = mutableListOf<CommentsSummery>()
                for (i in 0 until size) {
                    // readParcelable pairs with the writeParcelable on the writing side and uses
                    // the class loader to find CommentsSummery; the !! throws if an element comes
                    // back null.
                    temp.add(parcel.readParcelable<CommentsSummery>(CommentsSummery::class.java.classLoader)!!)
                }
                temp
            } else null

            val files = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // files is declared as an ArrayList, so an ArrayList is built here, with its
                // capacity preset to the stored size.
                var temp = ArrayList<File>(size)
                for (i in 0 until size) {
                    temp.add(File.CREATOR.createFromParcel(parcel)!!)
                }
                temp
            } else null

            val lastCheckedFile = if (parcel.readInt() != 0) {
                LastCheckedFile.CREATOR.createFromParcel(parcel)
            } else null

            val customJson = if (parcel.readInt() != 0) {
                // Even when the flag is 1, readParcelable may return null, so customJson stays
                // nullable.
                parcel.readParcelable<Customjson>(Customjson::class.java.classLoader)
            } else null

            val genericFiles = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = ArrayList<File>(size)
                for (i in 0 until size) {
                    temp.add(File.CREATOR.createFromParcel(parcel)!!)
                }
                temp
            } else null

            val products = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = mutableListOf<Product>()
                for (i in 0 until size) {
                    // Each nested product is rebuilt through this same creator, following the
                    // recursion used when writing.
                    temp.add(Product.CREATOR.createFromParcel(parcel))
                }
                temp
            } else null

            val renew = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null

            val user = if (parcel.readInt() != 0) {
                UGCUser.CREATOR.createFromParcel(parcel)

            } else null

            // These four values were written without flags, so they are read directly.
            val itemIndex = parcel.readInt()
            val mainCategoryId = parcel.readInt()
            val isExpanded = parcel.readInt() != 0
            val isLiked = parcel.readInt() != 0


            // The arguments are positional, so they must follow the constructor order. Swapping
            // two values of the same type, such as price and priceShow, would still compile but
            // would put each value in the wrong field.
            return Product(
                id,
                name,
                nameEnglish,
                productType,
                producerName,
                paymentType,
                avatar,
                featureAvatar,
                rank,
                shortDescription,
                description,
                isPurchased,
                comments,
                isBookmarked,
                sku,
                categoryList,
                price,
                priceShow,
                priceUnit,
                totalView,
                dateAdded,
                support,
                isSpecial,
                datePublished,
                promotionalContainers,
                commentsSummery,
                files,
                lastCheckedFile,
                customJson,
                genericFiles,
                products,
                renew,
                user,
                itemIndex,
                mainCategoryId,
                isExpanded,
                isLiked
            )
        }

        /**
         * Gives the Parcelable framework a Product array of the requested size, with every slot
         * null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }


}
