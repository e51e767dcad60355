/*
 * Holds the server_time JSON value as an unparsed string.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class ServerTime(

    @SerializedName("server_time")
    var time: String? = null

)
