/*
 * Holds a user's credit balances parsed from JSON, starting at zero when built in Kotlin without
 * values.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.misc.PersianDateUtils

data class Credit(

    @SerializedName("price_unit")
    @Expose
    var priceUnit: String? = "",

    @SerializedName("gem")
    @Expose
    var gem: Int? = 0,

    @SerializedName("coin")
    @Expose
    var coin: Int? = 0,

    @SerializedName("cash")
    @Expose
    var cash: Int? = 0
) {
    /**
     * Converts the cash figure to Persian digits; a null cash turns into the text "null" first.
     */
    fun stringCash (): String{
        return PersianDateUtils.toPersianDigits(cash.toString())
    }
}
