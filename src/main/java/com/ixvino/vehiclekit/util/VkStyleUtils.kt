package com.ixvino.vehiclekit.util

import android.content.Context
import android.graphics.Paint
import com.ixvino.vehiclekit.core.R

/**
 * Helper class for applying XML styled attributes to certain objects that should be styleable, but
 * aren't by default.
 */
class VkStyleUtils {

  companion object {

    /**
     * Applies a text appearance to a given [Paint].
     *
     * @param context         The context.
     * @param paint           The paint which to apply the text appearance.
     * @param textAppearance  The text appearance resource ID to apply.
     */
    fun applyTextAppearanceToPaint(context: Context, paint: Paint, textAppearance: Int) {
      // -1 means no appearance. In that case the paint, including its shadow layer, is left as it
      // is.
      val a = if (textAppearance != -1) {
        context.obtainStyledAttributes(textAppearance, R.styleable.VkTextPaint)
      } else {
        null
      }

      if (a != null) {
        // Only attributes the appearance actually sets are visited. Paint properties it omits keep
        // their current values, and the fallback defaults here are never reached.
        val count = a.indexCount
        // Shadow values are collected first because setShadowLayer needs all four at once. Any
        // that are unset stay 0.
        var shadowRadius = 0f
        var shadowDx = 0f
        var shadowDy = 0f
        var shadowColor = 0
        for (i in 0 until count) {
          val attr = a.getIndex(i)
          when (attr) {
            R.styleable.VkTextPaint_android_color -> paint.color = a.getColor(attr, 0)
            R.styleable.VkTextPaint_android_textSize -> paint.textSize = a.getDimensionPixelSize(attr, 15).toFloat()
            R.styleable.VkTextPaint_android_antialias -> paint.isAntiAlias = a.getBoolean(attr, false)
            R.styleable.VkTextPaint_android_shadowRadius -> shadowRadius = a.getFloat(attr, shadowRadius)
            R.styleable.VkTextPaint_android_shadowDx -> shadowDx = a.getFloat(attr, shadowDx)
            R.styleable.VkTextPaint_android_shadowDy -> shadowDy = a.getFloat(attr, shadowDy)
            R.styleable.VkTextPaint_android_shadowColor -> shadowColor = a.getColor(attr, shadowColor)
            R.styleable.VkTextPaint_vk_paintStyle -> paint.style = getPaintStyle(a.getInt(attr, 0))
            R.styleable.VkTextPaint_vk_paintAlign -> paint.textAlign = getPaintAlign(a.getInt(attr, 0))
            else -> {
            }
          }
        }
        // Every value has already been copied out, so recycling before the shadow call is fine.
        a.recycle()
        // With a radius of 0, Android removes the shadow layer. An appearance without a shadow
        // radius therefore clears any existing shadow.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
      }
    }

    /**
     * Returns a [Paint.Style] based on the given integer.
     *
     * @param paintStyle  The integer representing a [Paint.Style].
     * @return The [Paint.Style] represented by `paintStyle`.
     */
    private fun getPaintStyle(paintStyle: Int): Paint.Style {
      // The integers must match the enum values declared for vk_paintStyle. Any other value
      // throws.
      return when (paintStyle) {
        0 -> Paint.Style.FILL
        1 -> Paint.Style.STROKE
        2 -> Paint.Style.FILL_AND_STROKE
        else -> throw RuntimeException("Android updated their Paint.Styles.")
      }
    }

    /**
     * Returns a [Paint.Align] based on the given integer.
     *
     * @param paintAlign  The integer representing a [Paint.Align].
     * @return The [Paint.Align] represented by `paintAlign`.
     */
    private fun getPaintAlign(paintAlign: Int): Paint.Align {
      // The integers must match the enum values declared for vk_paintAlign. Any other value
      // throws.
      return when (paintAlign) {
        0 -> Paint.Align.LEFT
        1 -> Paint.Align.CENTER
        2 -> Paint.Align.RIGHT
        else -> throw RuntimeException("Android updated their Paint.Align.")
      }
    }
  }
}
