/*
 * Chart marker that shows the highlighted entry's y value, read as minutes, as hours-and-minutes
 * text, positioned centred above the touched point. Both branches of refreshContent format getY in
 * the same way before the base class updates the marker.
 */
package ir.ralvirel.bami.presentation.parentcontrol

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import ir.ralvirel.bami.R

@SuppressLint("ViewConstructor")
class MyMarkerView(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private val contentText: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if(e is BarEntry)
            contentText.text = formatDuration(e.getY())
        else
            contentText.text = formatDuration(e!!.getY())

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // A shift of minus half the width and minus the full height centres the marker
        // horizontally and places its bottom edge on the point.
        return MPPointF((-(width / 2)).toFloat(), -height.toFloat())
    }

    // Formats a value in minutes as "h, min" text
    private fun formatDuration(h:Float) : String{
        // For example, 135 gives hours 2 and mins 15, so the text is " 2 h, 15 min" with a leading
        // space. 45 gives "45 min". toInt truncates, so 59.9 gives "59 min".
        val hours = (h / 60f).toInt()
        val mins = (h % 60f).toInt()


        return if (hours > 0)
            " ${hours} h, ${mins} min"
        else
            "$mins min"

    }

}
