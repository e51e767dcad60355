package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of home rows; next is the link to the following page, null on the last one.
 */
data class CategoryHome(
    @SerializedName("count")
    @Expose
    var count: Int? = null,
    @SerializedName("next")
    @Expose
    var next: String? = null,
    @SerializedName("results")
    @Expose
    var results: List<HomeItem>? = null
)
