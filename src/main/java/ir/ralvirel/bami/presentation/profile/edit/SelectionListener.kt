package ir.ralvirel.bami.presentation.profile.edit

import ir.ralvirel.bami.data.model.AvailableAvatar
import ir.ralvirel.bami.data.model.City
import ir.ralvirel.bami.data.model.Gender

/**
 * Hands what the user picked in a profile dialog (birth date, nickname, avatar id) back to the
 * screen that opened it; the nested listeners carry the typed picks.
 */
interface SelectionListener {
    fun onValueSelected(value: String)

    interface CityListener {
        fun onCitySelected(province: City, city: City)
    }

    interface GenderListener {
        fun onGenderSelected(value: Gender)
    }

    interface AvatarListener {
        fun onAvatarSelected(avatar: AvailableAvatar)
    }
}
