/*
 * Gson-mapped place whose cities list nests further City entries, so one record can hold a tree.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("cities")
    val cities: List<City?>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("name_en")
    val nameEn: String?
)
