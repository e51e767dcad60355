/*
 * Holds a user profile mapped from JSON by Gson through the SerializedName keys, with nested
 * friend profiles, ISP data and two credit records. Missing province and city ids default to -1
 * and text fields to empty strings, while optional parts stay null. Its helper methods turn stored
 * fields into display text: a Persian-digit mobile, a Persian-digit birth date and a gender label.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils

data class Profile(
    @Expose
    @SerializedName("id")
    var id: Int = 0,
    @Expose
    @SerializedName("friends")
    var friends: List<Profile>? = null,
    @Expose
    @SerializedName("error")
    var error: Boolean = false,
    @Expose
    @SerializedName("nickname")
    var nickname: String = "",
    @Expose
    @SerializedName("date_of_birth")
    var dateOfBirth: String = "",

    @Expose
    @SerializedName("gender")
    var gender: String = "",

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,
    @Expose
    @SerializedName("mobile")
    var mobile: String? = null,
    @Expose
    @SerializedName("email")
    var email: String? = null,
    @Expose
    @SerializedName("isp_data")
    var ispData: IspData? = null,
    @Expose
    @SerializedName("credit")
    var credit: Credit? = null,
    @Expose
    @SerializedName("magic_credit")
    var magicCredit: Credit? = null,
    @Expose
    @SerializedName("state")
    var state: String = "",
    @Expose
    @SerializedName("city")
    var city: String = "",

    @Expose
    @SerializedName("province_id")
    var provinceId: Int = -1,

    @Expose
    @SerializedName("city_id")
    var cityId: Int = -1,

    @Expose
    @SerializedName("national_id_number")
    var nationalIdNumber: String = "",

) {

    fun convertMobileTOPersian(): String {
        // A null mobile becomes an empty string before digit conversion, so the result is never
        // null.
        return PersianDateUtils.toPersianDigits(mobile.orEmpty())
    }

    /**
     * An empty dateOfBirth skips parsing and returns an empty string; otherwise the parts go to
     * formatDateSlash in day, month, year order and the slashed result is converted to Persian
     * digits.
     */
    fun convertDate(): String {

        // dateOfBirth is split on "-" as year, month, day
        val date = dateOfBirth?.takeIf { it.isNotEmpty() }?.split("-")?.let {
            // Needs at least three numeric parts, otherwise this throws; "1390-05-12" gives year
            // 1390, month 5, day 12.
            PersianDateUtils.toPersianDigits(
                PersianDateUtils.formatDateSlash(
                    it[2].toInt(),
                    it[1].toInt(),
                    it[0].toInt()
                )
            )
        }.orEmpty()

        return date
    }

    fun convertGender(): String {

        return if (gender == "Female")
            "دختر"
        else
            "پسر"
    }
}
