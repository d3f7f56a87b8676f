package com.talsanor.cameraxlibrary.data

/**
 * A focus request in progress at the given point of the preview, in view pixels.
 */
data class FocusState(val x: Float, val y: Float)
