/*
 * A dialog with three number pickers for a Persian date. Day (1–31) and month (1–12) show labels
 * from PersianDateUtils. The year picker holds an offset from 1300, running up to the current
 * Persian year. The pickers are preset from selectedDate when it parses into at least three parts.
 * The confirm button formats the date, sends it through the parent EditProfileFragment's view
 * model, tells the listener and closes.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.os.Bundle
import android.view.View
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.NumberPickerDialogBinding
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel
import ir.ralvirel.bami.util.misc.PersianDateUtils

/**
 * Picks a Persian birth date ("year-month-day"), sends it to the profile and reports it to the
 * listener; the pickers work as in DatePickerFragment.
 */
class BirthDateFragment : BaseDialogFragment<ProfileViewModel, NumberPickerDialogBinding>() {
    override val layoutId: Int get() = R.layout.dialog_numberpicker
    /**
     * Set before the dialog is shown. Null means the pickers keep their defaults.
     */
    private var selectedDate: String? = null
    private var listener: SelectionListener? = null

    fun setSelectedDate(date: String) {
        selectedDate = date
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(PanelViewModelFactory(AppContainer.userRepository, AppContainer.panelRepository))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dates = PersianDateUtils.Companion
        // For example, in 1403 the year picker runs over offsets 1..103, which are years 1301 to
        // 1403.
        val year = PersianCalendar().persianYear
        with(binding) {
            dayPicker.minValue = 1
            dayPicker.maxValue = 31
            dayPicker.displayedValues = dates.dayNumbers
            monthPicker.minValue = 1
            monthPicker.maxValue = 12
            monthPicker.displayedValues = dates.monthNames
            // years are offsets from 1300
            yearPicker.minValue = 1
            yearPicker.maxValue = year - 1300
            // NumberPicker needs at least maxValue - minValue + 1 labels, so the year labels must
            // cover every offset.
            yearPicker.displayedValues = dates.getYearDayLabels(year)
            // Default offset 80, which is 1380, used when there is no preset date.
            yearPicker.value = 80
            // Null or unparsable input gives an empty list and keeps the defaults.
            val parts = selectedDate?.let { dates.parseDateParts(it) }.orEmpty()
            if (parts.size >= 3) {
                // For example, parts [1375, 5, 12] give year offset 75, month 5 and day 12.
                yearPicker.value = parts[0] - 1300
                monthPicker.value = parts[1]
                dayPicker.value = parts[2]
            }
            // The button bound as positiveButton only closes the dialog; negativeButton is the one
            // that saves.
            positiveButton.setOnClickListener { dismiss() }
            // Precondition: the dialog must be a child of EditProfileFragment, or the cast below
            // throws.
            negativeButton.setOnClickListener {
                // Arguments go in the order day, month, then the year picker's value, which is the
                // offset.
                val date = dates.formatDateDash(dayPicker.value, monthPicker.value, yearPicker.value)
                // Sent by the profile screen's view model: this dialog's own is cleared, cancelling its request, when it closes.
                (parentFragment as EditProfileFragment).viewModel.updateBirthDate(date)
                listener?.onValueSelected(date)
                dismiss()
            }
        }
    }

    /**
     * Nothing to release, because no view references are held outside the binding.
     */
    override fun clearViews() {}
}
