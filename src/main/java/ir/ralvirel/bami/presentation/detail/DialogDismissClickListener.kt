/*
 * A singleton dialog button handler that dismisses the clicked dialog if one is given.
 */
package ir.ralvirel.bami.presentation.detail

import android.content.DialogInterface

object DialogDismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
