package ir.ralvirel.bami.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A product's extra button: its caption and the page it opens.
 */
@Parcelize
data class ActionButton(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("link")
    @Expose
    val link: String? = null
) : Parcelable
