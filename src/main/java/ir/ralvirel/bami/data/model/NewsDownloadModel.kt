/*
 * Tracks a news item's download status, completion and progress, and carries them between Android
 * components as a Parcelable of three ints.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable

data class NewsDownloadModel(
    var downloadStatus: Int = 0,
    var isDownloadComplete: Boolean = false,
    var downloadProgress: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    /**
     * Writes the status, then completion as 1 or 0, then progress. The parcel constructor reads
     * them back in the same order and turns any nonzero middle int into true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(downloadStatus)
        parcel.writeInt(if (isDownloadComplete) 1 else 0)
        parcel.writeInt(downloadProgress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsDownloadModel> {
        override fun createFromParcel(parcel: Parcel): NewsDownloadModel {
            return NewsDownloadModel(parcel)
        }

        override fun newArray(size: Int): Array<NewsDownloadModel?> {
            return arrayOfNulls(size)
        }
    }
}
