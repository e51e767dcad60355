/*
 * Gson model of an account: its id, and the JSON key account_number read into number.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("account_number")
    @Expose
    var number: String? = null
)
