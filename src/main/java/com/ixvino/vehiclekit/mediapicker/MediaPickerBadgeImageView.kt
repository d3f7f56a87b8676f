/*
 * Shows an image with an optional text label drawn at its top start corner and a foreground that
 * switches between a corner selection badge and a full-size disabled overlay. The foreground state
 * and the view's selected flag together choose which drawable is used. The badge drawables and
 * text styles are read from style attributes once, at construction. Below API 23 the view keeps
 * its own foreground drawable and gravity in a ForegroundInfo holder and draws them in onDraw.
 * From API 23 on it passes them to the platform's foreground support.
 */
package com.ixvino.vehiclekit.mediapicker

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.ixvino.vehiclekit.core.R
import com.ixvino.vehiclekit.core.TextDrawable
import com.ixvino.vehiclekit.util.VkStyleUtils

/**
 * {@link AppCompatImageView} that overrides the default foreground to provide a popular - check &
 * nested-badge foreground for selection in a multi select UI. It also supports a "TextPaint" (accessible
 * via [getTextPaint]) that can be used for any additional decoration needed.
 *
 * The image view also supports a disabled state via [foregroundState], which replaces the foreground
 * with [disabledForegroundDrawable].
 */
class MediaPickerBadgeImageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mp_badgeImageView
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 0 = no foreground, 1 = selectable badge foreground, 2 = disabled foreground.
     */
    var foregroundState: Int = 0
        set(value) {
            // Setting the same value again does nothing. A value other than 0, 1 or 2 is stored
            // but leaves the current foreground in place, apart from the redraw.
            if (field != value) {
                field = value
                when (value) {
                    0 -> clearForeground()
                    1 -> applySelectableForegroundDrawable()
                    2 -> applyDisabledForegroundDrawable()
                }
                invalidate()
            }
        }

    /**
     * String to be drawn onto the top start of the image.
     * @see #getTextPaint
     */
    var text: String? = null
        set(text) {
            if (field != text) {
                field = text
                invalidate()
            }
        }

    /**
     * Padding that separates [getText] from the edge of the image.
     */
    var textPadding = 0f
        set(textPadding) {
            if (field != textPadding) {
                field = textPadding
                invalidate()
            }
        }

    /**
     * Paint that controls the color/size/style/etc of [text].
     */
    var textPaint = Paint()
        set(textPaint) {
            if (field != textPaint) {
                field = textPaint
                invalidate()
            }
        }

    /**
     * Reused by onDraw to measure the text, so no Rect is allocated on each frame.
     */
    private val textRect = Rect()

    var disabledForegroundDrawable: Drawable? = null

    /**
     * [Drawable] for the un-selected state.
     */
    var unSelectedBadge: Drawable? = null

    /**
     * Whether the optional [TextDrawable] badge for the counter is visible.
     *
     * **Important**: for this to work there also needs to be a valid `selectedBadge` set that contains
     * an instance of [TextDrawable] as the second layer.
     */
    var showBadgeText = false
        /**
         * Read only from the style attribute, so it cannot change after construction. It decides
         * whether textDrawable becomes a layer of selectedBadge.
         */
        private set

    /**
     * Becomes the second layer of selectedBadge only when showBadgeText was true at construction.
     */
    private var textDrawable: TextDrawable

    /**
     * [LayerDrawable] for the selected state.
     */
    var selectedBadge: LayerDrawable

    /**
     * Text to display on the optional [TextDrawable] badge.
     * @see showBadgeText
     */
    var badgeText: String = ""
        set(text) {
            field = text
            // The badge text only reaches the screen when layer 1 of selectedBadge is a
            // TextDrawable. Otherwise the text is kept on the detached textDrawable and no redraw
            // is requested.
            if (this.selectedBadge.numberOfLayers > 1) {
                val contentDrawable = this.selectedBadge.getDrawable(1)
                if (contentDrawable is TextDrawable) {
                    contentDrawable.text = text
                    invalidate()
                }
            } else {
                this.textDrawable.text = text
            }
        }

    private val foregroundInfo: ForegroundInfo = ForegroundInfo()

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MediaPickerBadgeImageView,
            defStyleAttr,
            R.style.Widget_MediaPicker_BadgeImageView
        )
        disabledForegroundDrawable =
                array.getDrawable(R.styleable.MediaPickerBadgeImageView_mp_foregroundDisabled)
        unSelectedBadge = array.getDrawable(R.styleable.MediaPickerBadgeImageView_mp_badgeUnselected)
        val contentDrawable =
            array.getDrawable(R.styleable.MediaPickerBadgeImageView_mp_badgeSelected)
        // Must be read before selectedBadge is built below, because it decides how many layers
        // that drawable gets.
        showBadgeText =
                array.getBoolean(R.styleable.MediaPickerBadgeImageView_mp_showBadgeText, false)
        textPadding = array.getDimension(R.styleable.MediaPickerBadgeImageView_mp_textPadding, textPadding)

        val textPaintAppearance = array
            .getResourceId(
                R.styleable.MediaPickerBadgeImageView_vk_textPaint,
                R.style.Base_Paint_MediaPicker_Widget_BadgeText
            )
        val badgePaintAppearance = array
            .getResourceId(
                R.styleable.MediaPickerBadgeImageView_mp_badgeTextPaint,
                R.style.Base_Paint_MediaPicker_Widget_BadgeText
            )
        // All attribute values must be read before this call, because the TypedArray cannot be
        // used after it is recycled.
        array.recycle()

        VkStyleUtils.applyTextAppearanceToPaint(context, textPaint, textPaintAppearance)
        // The badge paint gets its own text appearance, separate from textPaint, so the counter
        // and the corner label can be styled apart.
        textDrawable = TextDrawable()
        VkStyleUtils.applyTextAppearanceToPaint(
            context,
            textDrawable.textPaint,
            badgePaintAppearance
        )
        if (contentDrawable != null) {
            // Copies the selected badge's current bounds so that both layers start with the same
            // area.
            textDrawable.bounds = contentDrawable.bounds
        }
        selectedBadge = LayerDrawable(
            if (showBadgeText) {
                arrayOf(contentDrawable, textDrawable)
            } else {
                arrayOf(contentDrawable)
            }
        )
    }

    private fun applySelectableForegroundDrawable() {
        // Picks the badge from the current selected flag. setSelected calls this again whenever
        // foregroundState is 1, so the badge follows later selection changes.
        foreground = if (isSelected) {
            selectedBadge
        } else {
            unSelectedBadge
        }
        foregroundGravity = Gravity.END or Gravity.TOP
    }

    private fun applyDisabledForegroundDrawable() {
        foreground = disabledForegroundDrawable
        // FILL stretches the disabled drawable over the whole view, while the badge is pinned to
        // the end/top corner.
        foregroundGravity = Gravity.FILL
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Only the selectable state depends on selection. The disabled and empty foregrounds stay
        // as they are.
        if (foregroundState == 1) {
            applySelectableForegroundDrawable()
        }
        invalidate()
    }

    @TargetApi(VERSION_CODES.M)
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    private fun clearForeground() {
        foreground = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = this.text
        if (text != null && text.isNotEmpty()) {
            textPaint.textAlign = Paint.Align.LEFT
            // The measured height puts the baseline one text height below the padding. For
            // example, with textPadding 8 and bounds 20 high, the text is drawn at x 8 and
            // baseline y 28.
            textPaint.getTextBounds(text, 0, text.length, textRect)
            // TODO - RTL
            canvas.drawText(text, textPadding, textRect.height() + textPadding, textPaint)
        }
        if (Build.VERSION.SDK_INT < VERSION_CODES.M) {
            // We have to draw our own foreground on <M
            onDrawForegroundCopy(canvas)
        }
    }

    override fun setForeground(drawable: Drawable?) {
        // Below API 23 the drawable is only stored in foregroundInfo, and onDraw paints it through
        // onDrawForegroundCopy.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            super.setForeground(drawable)
        } else {
            foregroundInfo.drawable = drawable
        }
    }

    override fun getForeground(): Drawable? {
        return if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            super.getForeground()
        } else {
            foregroundInfo.drawable
        }
    }

    override fun setForegroundGravity(foregroundGravity: Int) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            super.setForegroundGravity(foregroundGravity)
        } else {
            foregroundInfo.gravity = foregroundGravity
        }
    }

    /**
     * Places the foreground at its intrinsic size within the view using the stored gravity. For a
     * 100×100 view, a 24×24 badge and END|TOP in left-to-right layout, the overlay bounds are (76,
     * 0, 100, 24).
     */
    @TargetApi(VERSION_CODES.KITKAT)
    private fun onDrawForegroundCopy(canvas: Canvas) {
        val foreground = this.foreground
        if (foreground != null) {
            val selfBounds = foregroundInfo.selfBounds
            val overlayBounds = foregroundInfo.overlayBounds
            // This is the Kotlin indexed form of Rect.set, which makes the rectangle (0, 0, width,
            // height).
            selfBounds[0, 0, width] = height
            Gravity.apply(
                foregroundInfo.gravity,
                foreground.intrinsicWidth,
                foreground.intrinsicHeight,
                selfBounds,
                overlayBounds,
                layoutDirection
            )
            foreground.bounds = overlayBounds
            foreground.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // foregroundInfo.drawable is only assigned below API 23, so this ripple hotspot forwarding
        // and the jump below act only on those versions.
        if (foregroundInfo.drawable != null) {
            DrawableCompat.setHotspot(foregroundInfo.drawable!!, x, y)
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundInfo.drawable?.jumpToCurrentState()
    }

    private class ForegroundInfo {
        var drawable: Drawable? = null
        var gravity = Gravity.FILL
        val selfBounds = Rect()
        val overlayBounds = Rect()
    }
}
