package ir.ralvirel.bami.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

class KeyboardUtils {

    companion object{
        /**
         * Hide the soft keyboard from the fragment's view
         * @param fragment: The Fragment Component
         */
        fun hideKeyboard(fragment: Fragment) {
            val inputMethodService =
                fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodService.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        }
    }

}
