package ir.ralvirel.bami.util.spinner

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import ir.ralvirel.bami.data.model.City

/**
 * Calls [onSelect] with the city at each selected position, whether the user or code selected it.
 * A position without an item (an empty list) is skipped.
 */
fun Spinner.onItemSelect(onSelect: (City) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            (parent.getItemAtPosition(position) as City?)?.let(onSelect)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }
}
