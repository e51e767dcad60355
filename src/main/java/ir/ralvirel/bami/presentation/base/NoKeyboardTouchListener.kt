/*
 * Lets an EditText handle each touch, such as cursor placement, with its input type briefly set to
 * TYPE_NULL so no soft keyboard opens; the type is then restored.
 */
package ir.ralvirel.bami.presentation.base

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class NoKeyboardTouchListener(private val editText: EditText): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val inputMethod = editText.inputType
        editText.inputType = InputType.TYPE_NULL
        editText.onTouchEvent(event)
        editText.inputType = inputMethod
        editText.isActivated = true
        return true
    }
}
