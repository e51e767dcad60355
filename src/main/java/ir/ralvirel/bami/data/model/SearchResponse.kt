/*
 * Gson-mapped search result holding lists of products and categories; a list stays null when its
 * key is absent.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchResponse(

    @Expose
    @SerializedName("products")
    var products: List<Product>? = null,

    @Expose
    @SerializedName("categories")
    var categories: List<Category>? = null

)
