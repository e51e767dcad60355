package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A profile picture the user can pick.
 */
data class AvailableAvatar(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("avatar")
    @Expose
    var avatar: String? = null
)
