/*
 * Holds a review score and count read from JSON by Gson, parcelable across Android components,
 * with the count formatted in Persian digits for display.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommentsSummery(
    @SerializedName("score")
    @Expose
    var score: Int? = null,
    @SerializedName("count")
    @Expose
    var count: Int? = null
) : Parcelable{
    /**
     * Prefixes " X " to the count; a null count becomes the text "null" before digit conversion.
     */
    fun getStringCount(): String? {
        return " X " + PersianDateUtils.toPersianDigits(count.toString())
    }
}
