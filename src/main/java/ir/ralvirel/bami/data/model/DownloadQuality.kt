/*
 * Describes one downloadable quality option, read from JSON and parcelable, with display helpers
 * for Persian digits and sizes in megabytes.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class DownloadQuality : Parcelable {
    /**
     * Each read converts the stored value to Persian digits; a null stored value throws on read,
     * so it must be set first.
     */
    @SerializedName("quality")
    @Expose
    var quality: String? = null
        get() = PersianDateUtils.toPersianDigits(field!!)

    @SerializedName("path")
    @Expose
    var path: String? = null
        get() = field


    @SerializedName("download_url")
    @Expose
    var download_url: String? = null

    @SerializedName("size")
    @Expose
    var size: Long? = null

    // bytes in one megabyte
    @IgnoredOnParcel
    val FILE_MB_CONSTANT = 1048576L
    /**
     * Integer division truncates, so 1572864 bytes gives 1 before digit conversion and "MB"; size
     * must be non-null.
     */
    fun getMbSize(): String? {
        return (PersianDateUtils.toPersianDigits((size!! / FILE_MB_CONSTANT).toInt().toString()) + "MB")
    }
}
