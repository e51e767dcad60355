/*
 * Holds a reply to a profile post: nullable error and message strings plus an optional Data
 * payload.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfilePostResponse(

    @Expose
    @SerializedName("error")
    var error: String? = null,
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null


)
