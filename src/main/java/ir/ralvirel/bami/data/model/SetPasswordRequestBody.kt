/*
 * Request body that sends the new password and its confirmation as new_password1 and
 * new_password2.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class SetPasswordRequestBody(

    @SerializedName("new_password1")
    var password: String = ""

    , @SerializedName("new_password2")
    var passwordConfirm: String = ""

)
