/*
 * A click handler holding a fixed position; every click calls the fragment's showDeleteDialog with
 * that position.
 */
package ir.ralvirel.bami.presentation.detail

import android.view.View

class PositionClickListener(private val position:Int, private val fragment:DetailFragment):View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.showDeleteDialog(position)
    }
}
