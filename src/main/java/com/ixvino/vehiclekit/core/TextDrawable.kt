/*
 * Draws one string inside the drawable's bounds using the public textPaint, which callers
 * configure and which also receives alpha and colour filter changes; draw measures the text, picks
 * an x anchor matching the paint's alignment, and centres the text vertically.
 */
package com.ixvino.vehiclekit.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Drawable that only draws text
 *
 */
class TextDrawable(var text: String = "") : Drawable() {

    /**
     * This allows you to configure your text drawable's Paint
     */
    val textPaint = Paint()

    override fun draw(canvas: Canvas) {
        val textBounds = Rect()
        // Only the measured height is used, to centre the glyphs vertically.
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val xOffset: Float
        val yOffset: Float

        when {
            // drawText treats x according to textAlign, so each branch passes the matching edge or
            // the centre.
            textPaint.textAlign == Paint.Align.LEFT -> {
                xOffset = bounds.left.toFloat()
                // The y passed to drawText is the baseline: with bounds 0..100 and text height 20,
                // the baseline is 50 + 10 = 60.
                yOffset = bounds.exactCenterY() + (textBounds.height() / 2)
            }
            textPaint.textAlign == Paint.Align.RIGHT -> {
                xOffset = bounds.right.toFloat()
                yOffset = bounds.exactCenterY() + (textBounds.height() / 2)
            }
            else -> {
                xOffset = bounds.exactCenterX()
                yOffset = bounds.exactCenterY() + (textBounds.height() / 2)
            }
        }

        canvas.drawText(text, xOffset, yOffset, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    /**
     * Reports TRANSLUCENT whatever the alpha or colour.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
