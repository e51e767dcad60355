/*
 * Gson request body carrying a single password under "password", defaulting to an empty string.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class VerifyPasswordRequestBody(@SerializedName("password") var password: String = "")
