/*
 * Gson-mapped page of home items for loading more: position maps to offset and data to the item
 * list, along with next/back strings and the total row count.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreLoadMore(

    @Expose
    @SerializedName("position")
    var offset: Int = 0,

    @Expose
    @SerializedName("data")
    var homeitemList: List<HomeItem>? = null,

    @Expose
    @SerializedName("next")
    var next: String? = null,

    @Expose
    @SerializedName("back")
    var back: String? = null,

    @Expose
    @SerializedName("total_rows")
    var totalRows: Int = 0
)
