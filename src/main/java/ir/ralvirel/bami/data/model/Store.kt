/*
 * Gson-mapped store with categories, header items and home items, made Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must stay in step. Each nullable field is written as
 * a 0/1 presence flag, and each list as a size followed by its elements. The name is written as a
 * plain string. The reader consumes the same values in the same order, and Category, HeaderItem
 * and HomeItem encode their own elements.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Store(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("parent_categories")
    var parentCategories: List<Category>? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("headeritem")
    var headerItems: List<HeaderItem>? = null,

    @Expose
    @SerializedName("homeitem")
    var homeItem: List<HomeItem>? = null

) : Parcelable {

    /**
     * Fields are written in the order id, parentCategories, name, headerItems, homeItem; changing
     * this without changing createFromParcel corrupts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the flag 0, while an id of 5 writes 1 and then 5.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else parcel.writeInt(0)
        if (parentCategories != null) {
            parcel.writeInt(1)
            parcel.writeInt(parentCategories!!.size)
            for (i in parentCategories!!) {
                i.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        // Parcel.writeString accepts null, so name needs no presence flag.
        parcel.writeString(name)
        if (headerItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(headerItems!!.size)
            for (i in headerItems!!) {
                i.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        if (homeItem != null) {
            parcel.writeInt(1)
            parcel.writeInt(homeItem!!.size)
            for (i in homeItem!!) {
                i.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            // The flag is read first, and a value is read only when the flag is nonzero.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val parentCategories = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Elements come back in the order they were written, and an empty list is restored
                // as empty rather than null.
                val list = ArrayList<Category>(size)
                repeat(size) {
                    list.add(Category.CREATOR.createFromParcel(parcel))
                }
                list
            } else null
            val name = parcel.readString()
            val headerItems = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<HeaderItem>(size)
                repeat(size) {
                    list.add(HeaderItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else null
            val homeItem = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<HomeItem>(size)
                repeat(size) {
                    list.add(HomeItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else null
            return Store(id, parentCategories, name, headerItems, homeItem)
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }

}
