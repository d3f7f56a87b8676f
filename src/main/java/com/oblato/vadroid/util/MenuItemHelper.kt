/*
 * Recolours a menu item's title by replacing it with a span-wrapped copy, choosing between two
 * colors by selection state.
 */
package com.oblato.vadroid.util

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.core.content.ContextCompat

class MenuItemHelper {
    companion object {
        fun updateMenuItem(context: Context, menuItem: MenuItem, selectedColor: Int, defaultColor: Int, selected: Boolean) {
            val spanString = SpannableString(menuItem.title.toString())
            val endIndex = spanString.length
            // Both colors are color resource ids resolved through ContextCompat, not ARGB values.
            // The span covers the whole title, from 0 to its length.
            val tintColor = if (selected) selectedColor else defaultColor

            spanString.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(context, tintColor)), 0, endIndex, 0)
            menuItem.title = spanString
        }
    }
}
