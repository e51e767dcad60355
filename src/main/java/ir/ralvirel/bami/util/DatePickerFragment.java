/*
 * Date dialog with three NumberPickers for Persian day, month and year. The year picker holds an
 * offset rather than the full year. Calling setSelectedDate before the view is created preselects
 * that date, because applyDateToPickers runs after the pickers are configured. The negative
 * button's handler formats the picked values, stores them in selectedDate and passes them to the
 * optional listener.
 */
package ir.ralvirel.bami.util;

import android.os.Bundle;
import android.view.View;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.NumberPickerDialogBinding;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;
import ir.ralvirel.bami.login.DateSelectedListener;
import ir.ralvirel.bami.login.LoginViewModel;
import ir.ralvirel.bami.login.LoginViewModelFactory;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

public final class DatePickerFragment extends BaseDialogFragment<LoginViewModel,
            NumberPickerDialogBinding> {

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Supplies the repositories the base dialog needs to build its LoginViewModel.
        setViewModelFactory(new LoginViewModelFactory(
                AppContainer.getLoginRepository(),
                AppContainer.getUserRepository(),
                AppContainer.getInviteRepository()));
        // Today's Persian year sets the upper bound of the year range.
        final PersianCalendar today = new PersianCalendar();
        final String[] dNumbers = PersianDateUtils.Companion.getDayNumbers();
        final String[] mNames = PersianDateUtils.Companion.getMonthNames();
        final String[] yNumbers = PersianDateUtils.Companion
                .getYearDayLabels(today.getPersianYear());

        getBinding().dayPicker.setMinValue(1);
        getBinding().dayPicker.setMaxValue(31);
        getBinding().dayPicker.setDisplayedValues(dNumbers);

        getBinding().monthPicker.setMinValue(1);
        getBinding().monthPicker.setMaxValue(12);
        getBinding().monthPicker.setDisplayedValues(mNames);

        // years are shown as offsets from 1300 of the Persian calendar
        getBinding().yearPicker.setMinValue(1);
        // The largest offset is the current Persian year minus 1300, so the current year is the
        // newest one that can be picked.
        getBinding().yearPicker.setMaxValue(today.getPersianYear() - 1300);
        // The default offset is 80, which is replaced when a stored date is applied just below.
        getBinding().yearPicker.setValue(80);
        getBinding().yearPicker.setDisplayedValues(yNumbers);

        applyDateToPickers();

        // Closes the dialog without storing or reporting a date.
        getBinding().positiveButton.setOnClickListener((View it) -> dismissDialog());

        getBinding().negativeButton.setOnClickListener((View v) -> {
            // The year argument is the picker offset, not the full Persian year.
            setSelectedDate(
                    PersianDateUtils.Companion.formatDateDash(
                            getBinding().dayPicker.getValue(),
                            getBinding().monthPicker.getValue(),
                            getBinding().yearPicker.getValue()
                    ));

            // The listener is optional; with none set, the date is only stored.
            final DateSelectedListener listener = selectionListenerOf(this);
            if (listener != null) {
                listener.onDateSelected(getSelectedDate());
            }

            dismissDialog();
        });

    }

    public final String getSelectedDate() {
        return this.selectedDate;
    }

    public final void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public final void setSelectionListener(DateSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Reads parts as year, month, day, by index 0, 1 and 2. Fewer than three parts leave the
     * pickers at their defaults. The year is turned back into an offset by subtracting 1300.
     */
    private final void applyDateToPickers() {
        if (this.selectedDate == null) {
            return;
        }
        final List<Integer> dateParts = PersianDateUtils.Companion
                .parseDateParts(this.selectedDate);

        if (dateParts.isEmpty() || dateParts.size() < 3) {
            return;
        }

        getBinding().dayPicker.setValue(dateParts.get(2));
        getBinding().monthPicker.setValue(dateParts.get(1));
        getBinding().yearPicker.setValue(dateParts.get(0) - 1300);
    }

    private String selectedDate;
    private final int layoutRes = R.layout.dialog_numberpicker;
    private DateSelectedListener selectionListener;
    private HashMap viewCache;

    /**
     * Static read access to the listener field.
     */
    public static final DateSelectedListener selectionListenerOf(DatePickerFragment fragment) {
        return fragment.selectionListener;
    }

    /**
     * Empties the view cache when it exists; onDestroyView calls it after the base class tears
     * down the view.
     */
    @Override
    public void clearViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }


}
