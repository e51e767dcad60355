/*
 * Lays out a grid whose span count comes from the screen width rather than the spanCount argument.
 * The width is read once, at construction, and replaces the span count on every layout pass.
 */
package ir.ralvirel.bami.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridAutoFitLayoutManager(context: Context, spanCount: Int): GridLayoutManager(context, spanCount) {
	private var columnCount: Int = 0

	companion object {
		/* Default column size in dp. */
		private const val columnSize = 155
	}

	init {
		calculateColumnCount(context)
	}

	private fun calculateColumnCount(context: Context) {
		val displayMetrics = context.resources.displayMetrics
		val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
		/* The screen width in dp divided by the column size, rounded to the nearest integer. */
		columnCount = (dpWidth / columnSize).roundToInt()
		Log.d("col", "calculateNumberOfColumns: dpWidth / 155= "+(dpWidth / columnSize) + " Math.ceil(dpWidth / 155)= "+
				kotlin.math.ceil((dpWidth / columnSize).toDouble()) + " Math.floor(dpWidth / 155)= "+ kotlin.math.floor((dpWidth / columnSize).toDouble()) +
				" Math.round(dpWidth / 155)= "+ (dpWidth / columnSize).roundToInt())
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
		// This overrides the constructor's spanCount and any later change, and columnCount itself
		// is never recomputed.
		spanCount = columnCount
		super.onLayoutChildren(recycler, state)
	}
}
