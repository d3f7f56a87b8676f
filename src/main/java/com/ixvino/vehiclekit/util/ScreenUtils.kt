package com.ixvino.vehiclekit.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/**
 * Screen metrics and view positions on screen, in pixels.
 */
object ScreenUtils {

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height of the status bar, or 0 when the platform has no such dimension. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getAxisXpositionOfViewOnScreen(view: View): Int = locationOnScreen(view)[0]

    fun getAxisYpositionOfViewOnScreen(view: View): Int = locationOnScreen(view)[1]

    /** True if the view is shown and no part of it is clipped off screen or by its parents. */
    fun isFullyVisible(view: View): Boolean {
        if (!view.isShown) return false
        val visible = Rect()
        return view.getGlobalVisibleRect(visible) &&
            visible.width() >= view.width && visible.height() >= view.height
    }

    /** True if the view's vertical centre lies in the top half of the screen. */
    fun isViewLocatedAtHalfTopOfTheScreen(activity: Activity, view: View): Boolean =
        getAxisYpositionOfViewOnScreen(view) + view.height / 2 < getScreenHeight(activity) / 2

    /** True if the view's horizontal centre lies in the left half of the screen. */
    fun isViewLocatedAtHalfLeftOfTheScreen(activity: Activity, view: View): Boolean =
        getAxisXpositionOfViewOnScreen(view) + view.width / 2 < getScreenWidth(activity) / 2

    private fun locationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
