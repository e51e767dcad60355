/*
 * A singleton dialog button handler that does nothing, leaving the dialog as it is.
 */
package ir.ralvirel.bami.presentation.detail

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        return
    }
}
