/*
 * Gson-mapped reply carrying a numeric code and an is_enable flag, each nullable when absent.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InviteResponse(
    @Expose
    @SerializedName("code")
    val code: Int? = null,

    @Expose
    @SerializedName("is_enable")
    val isEnable: Boolean? = null
)
