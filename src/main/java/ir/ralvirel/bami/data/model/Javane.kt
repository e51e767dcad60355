/*
 * Gson-mapped record of two flags that default to false and a score that has no default.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class Javane(
    @SerializedName("exists")
    var exists: Boolean? = false,
    @SerializedName("is_deactivate")
    var isDeactivate: Boolean? = false,
    @SerializedName("score")
    var score: Int?
)
