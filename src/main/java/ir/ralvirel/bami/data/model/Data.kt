/*
 * Describes a user profile as read from JSON by Gson, with each field optional and nullable except
 * the official flag.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only fields marked with Expose and a serialized name map to the JSON keys, so renaming a
 * property keeps its key unchanged.
 */
data class Data(
    @SerializedName("nickname")
    @Expose
    val nickname: String? = null,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("mobile")
    @Expose
    val mobile: String? = null,
    @SerializedName("avatar")
    @Expose
    val avatar: String? = null,
    @SerializedName("gender")
    @Expose
    val gender: String? = null,
    @SerializedName("date_of_birth")
    @Expose
    val dateOfBirth: String? = null,
    @SerializedName("is_official")
    @Expose
    val isOfficial: Boolean = false,
    @SerializedName("limit_age")
    @Expose
    val limitAge: AgeLimit? = null
)
