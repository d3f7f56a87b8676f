package com.ixvino.vehiclekit.mediapicker

import android.content.Context
import android.util.DisplayMetrics
import android.util.NoSuchPropertyException
import com.ixvino.vehiclekit.core.R
import com.ixvino.vehiclekit.core.getResIdFromAttr
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A collection of utility functions for the media picker library.
 */
object MediaPickerUtils {

  /**
   * Picks a section header by age relative to compareToCalendar: older than seven days gives the
   * month name in US English, older than two days gives the "last week" string, and anything newer
   * gives the "recent" string. The default compare time is read fresh on each call.
   */
  fun getDateHeader(context: Context, calendar: Calendar, compareToCalendar: Calendar = Calendar.getInstance()): String {
    val time = calendar.time
    // Both boundaries are built from clones so the caller's compareToCalendar is not changed.
    val oneWeekAgo = compareToCalendar.clone() as Calendar
    val yesterday = compareToCalendar.clone() as Calendar
    oneWeekAgo.add(Calendar.DAY_OF_MONTH, -7)
    yesterday.add(Calendar.DAY_OF_MONTH, -2)

    return when {
      // A fixed locale keeps month names in English whatever the device language is.
      calendar.before(oneWeekAgo) -> SimpleDateFormat("MMMM", Locale.US).format(time)
      calendar.after(oneWeekAgo) && calendar.before(yesterday) -> context.getString(R.string.media_picker_last_week)
      else -> context.getString(R.string.media_picker_recent)
    }
  }

  /**
   * Converts pixels to device independent pixels
   */
  fun convertPixelsToDp(px: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    // densityDpi divided by the 160 dpi baseline gives the scale. For example, at 480 dpi the
    // scale is 3, so 30 px becomes 10 dp.
    return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
  }

  /**
   * Returns an Int for the span count set for the attribute `mp_spanCount`
   */
  fun getGridSpanCount(context: Context): Int {
    val spanCountResId = context.getResIdFromAttr(R.attr.mp_spanCount)
    // A resource id of 0 means the current theme does not set the attribute.
    if (spanCountResId == 0) {
      throw NoSuchPropertyException("The theme must define an integer for the attribute mp_spanCount")
    }
    return context.resources.getInteger(spanCountResId)
  }

  /**
   * Returns a float for the gap size between the thumbnails set for the attribute `mp_gapSize`
   */
  fun getGridGapSize(context: Context): Float {
    val spanCountResId = context.getResIdFromAttr(R.attr.mp_gapSize)
    if (spanCountResId == 0) {
      throw NoSuchPropertyException("The theme must define a dimension for the attribute mp_gapSize")
    }
    return context.resources.getDimension(spanCountResId)
  }

  /**
   * Checks if a file at url is empty (length zero) or doesn't exist
   */
  fun fileIsEmpty(url: String): Boolean {
    val file = File(url)
    // A path that does not exist counts as empty, so callers treat it the same as a zero-length
    // file.
    return !file.exists() || file.length() <= 0
  }
}
