/*
 * Adds a view the height of the status bar at the top of the screen through the activity's
 * WindowManager, and keeps both so that hide can remove it. Calls must pair up: show2 does nothing
 * while an overlay exists, and hide clears it.
 */
package ir.ralvirel.bami.util.closeapp

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager

/**
 * Lays a CustomViewGroup over the status bar, so the notification shade can't be pulled down to
 * leave the app.
 */
class CloseAppOverlay {
    /**
     * Non-null exactly while the overlay is attached, which is what makes a second show2 do
     * nothing.
     */
    private var overlay: CustomViewGroup? = null
    private var windowManager: WindowManager? = null

    fun show2(activity: Activity) {
        if (overlay != null) return
        val resources = activity.resources
        // Looked up from the framework's dimensions. If it is missing, the height becomes 0.
        val heightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            if (heightId > 0) resources.getDimensionPixelSize(heightId) else 0,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP
        // The same WindowManager that added the view is kept so it can remove it.
        windowManager = activity.windowManager
        overlay = CustomViewGroup(activity).also { windowManager?.addView(it, params) }
    }

    /**
     * With nothing shown, this only resets the field.
     */
    fun hide() {
        overlay?.let { windowManager?.removeView(it) }
        overlay = null
    }
}
