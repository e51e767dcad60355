/*
 * Gson-mapped search query with a category, an optional tag and a paging window; by default it
 * asks for 24 items from offset 0.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Search(

    @Expose
    @SerializedName("category")
    var category: Int = 0,

    @Expose
    @SerializedName("tag")
    var tag: String? = null,

    @Expose
    @SerializedName("limit")
    var limit: Int = 24,

    @Expose
    @SerializedName("offset")
    var offset: Int = 0

)
