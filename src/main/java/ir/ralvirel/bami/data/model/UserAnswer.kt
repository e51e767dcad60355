/*
 * Holds one answer as Gson maps it by its SerializedName keys; unlike the other models it is not
 * Parcelable.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class UserAnswer(
    @SerializedName("answer")
    var answer: Int? = null,

    @SerializedName("asset")
    var asset: String? = null,

    @SerializedName("asset_content_type")
    var assetContentType: Int? = null,

    @SerializedName("is_answered")
    var isAnswered: Boolean? = null,

    @SerializedName("text")
    var text: String? = ""
) {

}
