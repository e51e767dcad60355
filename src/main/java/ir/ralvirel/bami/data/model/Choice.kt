/*
 * Gson-mapped answer option; isChecked has no SerializedName, so Gson matches it by field name,
 * defaulting to false.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class Choice(
    @SerializedName("asset")
    var asset: String?,
    @SerializedName("asset_content_type")
    var assetContentType: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("text")
    var text: String?,
    var isChecked: Boolean = false
)
