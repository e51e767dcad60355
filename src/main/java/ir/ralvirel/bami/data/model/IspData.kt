/*
 * Gson-mapped record of a description, a network name and its custom variant, a logo string and
 * two color strings, read from description, net_name, net_name_custom, logo, color1 and color2.
 * Every field is mutable and nullable.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IspData(
    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("net_name")
    var netName: String? = null,

    @Expose
    @SerializedName("net_name_custom")
    var netNameCustom: String? = null,

    @Expose
    @SerializedName("logo")
    var logo: String? = null,

    @Expose
    @SerializedName("color1")
    var color1: String? = null,

    @Expose
    @SerializedName("color2")
    var color2: String? = null
)
