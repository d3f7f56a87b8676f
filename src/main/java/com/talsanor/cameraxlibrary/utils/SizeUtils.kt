package com.talsanor.cameraxlibrary.utils

import android.util.Size
import android.view.Surface

/**
 * The size as a photo taken at the given target rotation comes out: sizes are given landscape
 * (as the sensor sees), so a portrait rotation (0 or 180) swaps width and height to portrait.
 */
fun Size.matchRotation(rotation: Int): Size {
    val portrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
    val long = maxOf(width, height)
    val short = minOf(width, height)
    return if (portrait) Size(short, long) else Size(long, short)
}
