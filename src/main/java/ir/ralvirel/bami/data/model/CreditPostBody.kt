/*
 * Request body Gson serializes for a credit call, defaulting to no debt and payment type 3.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditPostBody(
    @SerializedName("can_debt")
    @Expose
    var canDebt: Boolean = false,

    @SerializedName("payment_type")
    @Expose
    var paymentType: Int = 3,
)
