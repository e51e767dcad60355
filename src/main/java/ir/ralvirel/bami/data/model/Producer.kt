/*
 * Gson model of a producer's profile fields. The avatar is typed Any, so it accepts a JSON value
 * of any shape.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class Producer(
    @SerializedName("avatar")
    var avatar: Any?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("producer_slug")
    var producerSlug: String?
)
