/*
 * Maps a JSON object with the keys error, device_registered, message, payment_status and
 * confirmed_payment onto nullable fields via Gson; any key that is missing leaves its field null.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @SerializedName("error")
    @Expose
    var error: Int? = null,
    @SerializedName("device_registered")
    @Expose
    var deviceRegistered: Boolean? = null,
    @SerializedName("message")
    @Expose
    var message: String? = null,
    @SerializedName("payment_status")
    @Expose
    var paymentStatus: Int? = null,
    @SerializedName("confirmed_payment")
    @Expose
    var confirmedPayment: Boolean? = null
)
