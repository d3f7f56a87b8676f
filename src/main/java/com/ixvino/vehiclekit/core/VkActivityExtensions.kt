/*
 * Reads the default display's metrics and returns its pixel width and height, in that order.
 */
package com.ixvino.vehiclekit.core

import android.app.Activity
import android.util.DisplayMetrics

fun Activity.getScreenDimensions(): Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels to displayMetrics.heightPixels
}
