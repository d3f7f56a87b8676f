/*
 * Resolves strings, colors and dimensions against the Application's resources, so callers need no
 * Activity context.
 */
package com.oblato.vadroid.util

import android.app.Application
import androidx.core.content.ContextCompat

class ResourceProvider(private val app: Application) {

    fun getString(resId: Int): String {
        return app.resources.getString(resId)
    }

    /**
     * formatArgs are spread into the platform's formatted getString.
     */
    fun getString(resId: Int, vararg formatArgs: Any): String {
        return app.resources.getString(resId, *formatArgs)
    }

    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(app, colorId)
    }

    fun getDimension(resId: Int): Float {
        return app.resources.getDimension(resId)
    }
}
