/*
 * Holds a user's nickname and avatar from JSON and parcels them as two strings, written and read
 * in the same order.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UGCUser (
        @Expose
        @SerializedName("nickname")
        var nickName: String ? ="",

        @Expose
        @SerializedName("avatar")
        var avatar: String ? ="",

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nickName)
            writeString(avatar)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UGCUser> {
            // Values come straight from readString, so the empty-string defaults never apply here,
            // and a written null comes back as null.
            override fun createFromParcel(parcel: Parcel) = UGCUser(
                    parcel.readString(),
                    parcel.readString(),
            )

            override fun newArray(size: Int): Array<UGCUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
