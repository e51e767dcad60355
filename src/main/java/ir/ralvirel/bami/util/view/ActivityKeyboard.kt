/*
 * Keyboard and preference helpers for Kotlin callers. The two Activity functions call
 * InputMethodManager directly, and the rest forward to the static methods of KeyboardKt and
 * AppPrefsKt. Each @JvmName is needed because an extension's receiver becomes its first JVM
 * parameter, so each plain function would otherwise clash with the extension of the same name.
 */
package ir.ralvirel.bami.util.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import ir.ralvirel.bami.prefs.PreferenceManager2

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard(editText: EditText) {
    // Focus comes first so that the field is the focused view when showSoftInput runs;
    // SHOW_IMPLICIT is a request the system may decline.
    editText.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

// The Kotlin forms of the Java statics in KeyboardKt and AppPrefsKt, in both call styles the
// Kotlin callers use.
fun Fragment.hideKeyboard() = KeyboardKt.hideKeyboard(this)

@JvmName("hideFragmentKeyboard")
fun hideKeyboard(fragment: Fragment) = KeyboardKt.hideKeyboard(fragment)

fun showKeyboard(fragment: Fragment, editText: EditText) = KeyboardKt.showKeyboard(fragment, editText)

fun Context.getAppPrefs(): PreferenceManager2 = AppPrefsKt.getAppPrefs(this)

@JvmName("appPrefsOf")
fun getAppPrefs(context: Context): PreferenceManager2 = AppPrefsKt.getAppPrefs(context)
