/*
 * Gson-mapped reply to a comment submission, carrying an optional error code and message text.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendComment(

    @Expose
    @SerializedName("error")
    var error: Int? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null

)
