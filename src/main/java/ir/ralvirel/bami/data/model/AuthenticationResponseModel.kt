package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the parent-password calls: whether the password is set or was accepted.
 */
data class AuthenticationResponseModel(
    @SerializedName("result")
    @Expose
    var result: Boolean = false
)
