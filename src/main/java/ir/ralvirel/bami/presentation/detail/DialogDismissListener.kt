/*
 * A singleton dialog button handler that dismisses the clicked dialog for any button pressed.
 */
package ir.ralvirel.bami.presentation.detail

import android.content.DialogInterface

object DialogDismissListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
