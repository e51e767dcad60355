/*
 * A view group that claims every touch gesture passing through it and positions no children,
 * logging both events; when a paint is set it fills its whole area before the normal drawing.
 */
package ir.ralvirel.bami.util.closeapp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup

class CustomViewGroup(context: Context) : ViewGroup(context) {
    private var backgroundPaint: Paint? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(TAG, "onInterceptTouchEvent")
        // Returning true sends the whole gesture to this group's own onTouchEvent, so child views
        // never receive it.
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Log.d(TAG, "onLayout")
    }

    override fun onDraw(canvas: Canvas) {
        backgroundPaint?.let { canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it) }
        super.onDraw(canvas)
    }

    companion object {
        private const val TAG = "CustomViewGroup"
    }
}
