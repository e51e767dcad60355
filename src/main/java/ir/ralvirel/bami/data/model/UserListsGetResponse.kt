/*
 * Gson model for one paginated page of products: the total count, the next and previous page
 * values, and the results, each nullable and defaulting to null.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserListsGetResponse(@Expose
								   @SerializedName("count") var count: Int? = null,
								   @Expose
								   @SerializedName("next") var next: String? = null,
								   @Expose
								   @SerializedName("previous") var previous: String? = null,
								   @Expose
								   @SerializedName("results") var results: List<Product>? = null)
