/*
 * Gson-mapped reply pairing a numeric code with a message text, both nullable when omitted.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InviteVerifyResponse(
    @Expose
    @SerializedName("code")
    val code: Int? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null
)
