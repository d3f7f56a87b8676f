/*
 * Turns a NewUsed value into a display string from string resources.
 */
package com.oblato.vadroid.util.dchelper

import android.content.Context

import com.oblato.vadroid.R
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.model.inventory.NewUsed

object NewUsedUtil {
    @JvmStatic
    @JvmOverloads
    fun getLabel(nu: NewUsed, context: Context = VaDroid.get()): String = when (nu) {
        // Only NEW is matched here; any other value falls through to the used label.
        NewUsed.NEW -> context.getString(R.string.new_label)
        else -> context.getString(R.string.used)
    }
}
