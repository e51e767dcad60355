/*
 * Holds one promotional entry that Gson fills from JSON by the @SerializedName keys, and that
 * Android can pass between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must stay in lockstep. They handle the same thirteen values in declaration order:
 * strings are written directly, and nullable numbers and booleans sit behind an int flag. CREATOR
 * is the entry point Android uses to rebuild instances from a Parcel.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and any key
 * absent from the JSON leaves its property null.
 */
data class PromotionalContainer(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("video")
    @Expose
    var video: String? = null,
    @SerializedName("external_video")
    @Expose
    var externalVideo: String? = null,
    @SerializedName("external_frame")
    @Expose
    var externalFrame: String? = null,
    @SerializedName("img")
    @Expose
    var img: String? = null,
    @SerializedName("length")
    @Expose
    var length: Long? = null,
    @SerializedName("video_path")
    @Expose
    var videoPath: String? = null,
    @SerializedName("banner")
    @Expose
    var banner: Boolean? = null,
    @SerializedName("is_confirmed")
    @Expose
    var isConfirmed: Boolean? = null,
    @SerializedName("priority")
    @Expose
    var priority: Int? = null,
    @SerializedName("product")
    @Expose
    var product: Int? = null,
    @SerializedName("aparat_key")
    @Expose
    var aparatKey: String? = null,
    @SerializedName("video_redirect")
    @Expose
    var videoRedirect: String? = null
) : Parcelable {
    // Each nullable non-string value is preceded by a presence flag (1 = present, 0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the write order, or to which fields carry a flag, must be mirrored in the
     * Parcel constructor, or every later read shifts. For example, id = null and video = "x" write
     * 0 then "x", and the reader sees flag 0, yields null, then reads "x".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(video)
        parcel.writeString(externalVideo)
        parcel.writeString(externalFrame)
        parcel.writeString(img)

        // length is written as a 64-bit long, so the reader must use readLong here; readInt would
        // desynchronize the rest of the parcel.
        length?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(videoPath)

        // A boolean is written as a flag plus 1 or 0, so a null banner stays distinct from false
        // after unparceling.
        banner?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        isConfirmed?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        priority?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }

        product?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(aparatKey)
        parcel.writeString(videoRedirect)
    }

    /**
     * The name CREATOR is the static field that Parcelable requires; createFromParcel delegates to
     * the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<PromotionalContainer> {
        override fun createFromParcel(parcel: Parcel): PromotionalContainer {
            return PromotionalContainer(parcel)
        }

        override fun newArray(size: Int): Array<PromotionalContainer?> {
            return arrayOfNulls(size)
        }
    }
}
