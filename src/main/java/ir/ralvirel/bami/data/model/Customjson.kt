/*
 * Holds display settings parsed from JSON and made parcelable so they can be passed between
 * Android components.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The rotate value has no default, so Kotlin callers must always supply it; the other fields fall
 * back to empty or null.
 */
@Parcelize
data class Customjson(
    @SerializedName("url")
    @Expose
    val url: String? = "",

    @SerializedName("rotate")
    @Expose
    val rotate: Int,

    @SerializedName("action_btn")
    @Expose
    val actionBtn: ActionButton? = null,

    @SerializedName("bazar_link")
    @Expose
    val bazarLink: String? = ""
) : Parcelable
