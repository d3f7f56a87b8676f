/*
 * Resolves a theme attribute through the context's theme, either to its color data or to the
 * resource id it points to, using the passed TypedValue or a new one.
 */
package com.ixvino.vehiclekit.core

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue? = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    // A null holder skips resolution and returns -1 instead.
    if (typedValue == null) return -1
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun Context.getResIdFromAttr(
        @AttrRes attrId: Int,
        typedValue: TypedValue? = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    if (typedValue == null) {
        return -1
    }
    theme.resolveAttribute(attrId, typedValue, resolveRefs)
    return typedValue.resourceId
}
