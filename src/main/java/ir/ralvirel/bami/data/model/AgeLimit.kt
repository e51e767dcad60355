package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An age range the parent can pick; isSet marks the user's current choice.
 */
data class AgeLimit(
    @SerializedName("id")
    @Expose
    var id: Int = 0,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("age")
    @Expose
    var age: Int = 0,
    @SerializedName("is_set")
    @Expose
    var isSet: Boolean = false
)
