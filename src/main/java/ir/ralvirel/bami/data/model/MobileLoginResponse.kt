/*
 * Holds the login reply parsed by Gson, with every field exposed and mapped to its JSON key.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MobileLoginResponse(

    @Expose
    @SerializedName("error")
    var error: Int = 1,

    @Expose
    @SerializedName("message")
    var message: String? = null,

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null,

    @Expose
    @SerializedName("avatar")
    var avatarUrl: String? = null,

    @Expose
    @SerializedName("user_id")
    var userId: Int? = null,

    @Expose
    @SerializedName("token")
    var token: String? = null,

    @Expose
    @SerializedName("Fino_token")
    var finoToken: String? = null,

    @Expose
    @SerializedName("is_first_login")
    var isFirstLogin: Boolean = false

    )
