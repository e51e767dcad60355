/*
 * Shows a dialog with a text entry and a button. On each tap the text, after
 * PersianDateUtils.toEnglishDigits, is parsed as an integer. An entry that is not a four-digit
 * number shows a toast and leaves the dialog open. A valid year dismisses the dialog and then goes
 * to the listener given through setListener.
 */
package ir.ralvirel.bami.yearpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.AbstractPinEntryButtonBinding
import ir.ralvirel.bami.util.misc.PersianDateUtils

/**
 * Asks for a four-digit birth year and hands it to the listener; the caller judges the age.
 */
class YearDialogFragment : DialogFragment() {
    /**
     * Kept only in memory, so after the fragment is recreated it is null and the safe call drops
     * the year.
     */
    private var listener: YearSelectedListener? = null

    fun setListener(listener: YearSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractPinEntryButtonBinding>(
            inflater, R.layout.fragment_enter_year_dialog, container, false
        )
        binding.button.setOnClickListener {
            val year = PersianDateUtils.toEnglishDigits(binding.pinEntry.text.toString()).toIntOrNull()
            // Text that is not an integer gives null, and 1000..9999 admits exactly the four-digit
            // values, so 999 or 10000 shows the toast.
            if (year == null || year !in 1000..9999) {
                Toast.makeText(context, R.string.not_a_validated_year, Toast.LENGTH_SHORT).show()
            } else {
                dismiss()
                listener?.onYearSelected(year)
            }
        }
        return binding.root
    }

    companion object {
        const val TAG = "YearDialogFragment"
    }
}
