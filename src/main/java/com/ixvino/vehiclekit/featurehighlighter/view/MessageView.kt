/*
 * Shows a feature-highlight message bubble: a ConstraintLayout that inflates a layout with icon,
 * close icon, title and subtitle, applies the options collected in a Builder, and paints its own
 * rounded background plus triangular arrows. Builder gathers options through chained setters, and
 * build() creates the view only while its weakly held context is still alive. Construction runs in
 * a fixed order: inflate, bind child views, apply builder values, then attach click listeners.
 * Each onDraw builds a fresh paint, draws the background inset by a margin, then one arrow per
 * requested position, aimed at the target rect's center and clamped to stay away from the view's
 * edges.
 */
package com.ixvino.vehiclekit.featurehighlighter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvino.vehiclekit.core.R
import com.ixvino.vehiclekit.featurehighlighter.FeatureHighlighter
import com.ixvino.vehiclekit.util.ScreenUtils
import com.ixvino.vehiclekit.util.ScreenUtils.dpToPx
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads the builder only during init and keeps no reference to it; the Builder's build() in this
 * file creates it.
 */
internal class MessageView(context: Context, builder: Builder) : ConstraintLayout(context) {

    private var messageViewContainer: View? = null
    private var imageViewIcon: ImageView? = null
    private var imageViewClose: ImageView? = null
    private var textViewTitle: TextView? = null
    private var textViewSubtitle: TextView? = null
    /**
     * Default fill for the background and arrows; replaced only when the builder carries a
     * non-null backgroundColor.
     */
    private var messageViewBackgroundColor: Int =
        ContextCompat.getColor(context, android.R.color.holo_blue_dark)
    /**
     * Stays null until the first onDraw, and drawTriangle draws nothing while it is null.
     */
    private var paint: Paint? = null
    /**
     * Target bounds in screen coordinates; when null, every arrow sits at the middle of its edge.
     */
    private var targetViewScreenLocation: RectF? = null
    /**
     * One arrow per entry: an empty list draws none, and a duplicate draws the same triangle
     * twice.
     */
    private var arrowPositionList: ArrayList<FeatureHighlighter.ArrowPosition> = ArrayList()
    /**
     * When true, arrow tips are shortened from 0.75 to 0.55 of the side size.
     */
    private var highlightedViewPadding = false

    /**
     * initView must run first because setAttributes and setMessageViewListener write into the
     * views it binds.
     */
    init {
        initView()
        setAttributes(builder)
        setMessageViewListener(builder)
    }

    private fun initView() {
        // ViewGroups skip onDraw by default, so without this neither the background nor the arrows
        // would paint.
        setWillNotDraw(false)
        inflateXML()
        bindViews()
    }

    private fun inflateXML() {
        // With a non-null root, inflate attaches the layout under this view and returns the root,
        // so the container is this MessageView itself and its click listener covers the whole
        // view.
        val view: View? =
            ViewGroup.inflate(context, R.layout.fh_message_view, this)
        messageViewContainer = view
    }

    private fun bindViews() {
        imageViewIcon = findViewById(R.id.highlighterImageView)
        imageViewClose = findViewById(R.id.highlighterClose)
        textViewTitle = findViewById(R.id.highlighterTitle)
        textViewSubtitle = findViewById(R.id.highlighterDescriptionText)
        findViewById<ConstraintLayout>(R.id.highlighterMessageViewLayout)
    }

    private fun setAttributes(builder: Builder) {

        // Each optional value changes its view only when supplied; otherwise the view keeps what
        // the layout sets.
        builder.image?.let {
            imageViewIcon?.apply {
                setImageDrawable(it)
                visibility = View.VISIBLE
            }
        }

        builder.closeAction?.let {
            imageViewClose?.apply {
                setImageDrawable(it)
                visibility = View.VISIBLE
            }
        }

        // Runs after the closeAction block and can override it, but only when disableCloseAction
        // was set: null leaves visibility alone and also makes showCloseAction have no effect.
        // Example: a close drawable, disableCloseAction false, showCloseAction false gives GONE.
        builder.disableCloseAction?.let {
            imageViewClose?.apply {
                visibility = if (it || !builder.showCloseAction) View.GONE else View.VISIBLE
            }
        }

        if (builder.messageViewTitle != null) {
            textViewTitle?.visibility = View.VISIBLE
            textViewTitle?.text = builder.messageViewTitle
        }

        if (builder.subtitle != null) {
            textViewSubtitle?.visibility = View.VISIBLE
            textViewSubtitle?.text = builder.subtitle
        }

        // One color applies to both title and subtitle.
        builder.textColor?.let {
            textViewTitle?.setTextColor(it)
            textViewSubtitle?.setTextColor(it)
        }

        builder.titleTextSize?.let {
            // Builder sizes are read as sp, so they follow the user's font scale.
            textViewTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }

        builder.subtitleTextSize?.let {
            textViewSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }

        builder.backgroundColor?.let {
            messageViewBackgroundColor = it
        }

        // This is the builder's own list object, so a later arrowPosition() call on the same
        // builder refills it and changes which arrows draw here.
        arrowPositionList = builder.arrowPosition
        targetViewScreenLocation = builder.targetViewScreenLocation
        highlightedViewPadding = builder.addHighlightedViewPadding
    }

    private fun setMessageViewListener(builder: Builder) {

        // The listener is looked up at click time; when none was set, clicks do nothing.
        imageViewClose?.setOnClickListener {
            builder.messageViewListener?.onCloseActionImageClick()
        }

        messageViewContainer?.setOnClickListener {
            builder.messageViewListener?.onMessageViewClick()
        }
    }

    private val viewWidth: Int
        get() = width
    private val margin: Int
        get() {
            // 20dp, recomputed on each read; it insets the background on all sides and is the base
            // y of TOP and BOTTOM arrows.
            return dpToPx(20)
        }
    // The margin plus an extra 16dp
    private val securityArrowMargin: Int
        get() {
            // Clamp distance of 36dp that keeps an arrow center away from the view's edges when
            // the target lies beyond them.
            return margin + dpToPx(16)
        }

    /**
     * prepareToDraw has to come before any drawing because both draw steps use the paint it
     * creates; child views are drawn after onDraw, so the text sits on top of the background.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        prepareToDraw()
        drawRectangle(canvas)

        for (arrowPosition in arrowPositionList) {
            drawArrow(canvas, arrowPosition, targetViewScreenLocation)
        }
    }

    private fun prepareToDraw() {
        // A new Paint is allocated on every draw, so color changes take effect on the next frame.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint?.color = messageViewBackgroundColor
        paint?.style = Paint.Style.FILL
        paint?.strokeWidth = 4f
    }

    private fun drawRectangle(canvas: Canvas) {
        // Right edge uses the smaller of the view width and the max-width dimension. Example:
        // width 1080px, max width 900px, margin 60px gives the rect from (60,60) to (840,
        // height-60).
        val backgroundRectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            min(
                viewWidth.toDouble(),
                resources.getDimension(R.dimen.fh_message_view_max_width).toDouble()
            ).toInt().toFloat() - margin,
            height.toFloat() - margin
        )
        paint?.let {
            val cornerRadius = context.resources.getDimension(R.dimen.fh_rounded_corner_radius)
            canvas.drawRoundRect(backgroundRectF, cornerRadius, cornerRadius, it)
        }
    }

    private fun drawArrow(
        canvas: Canvas,
        arrowPosition: FeatureHighlighter.ArrowPosition,
        targetViewScreenLocation: RectF?
    ) {
        val baseX: Int
        val baseY: Int

        // LEFT and RIGHT arrows sit on a fixed x and follow the target vertically; TOP and BOTTOM
        // sit on the margin line and follow the target horizontally.
        when (arrowPosition) {
            FeatureHighlighter.ArrowPosition.LEFT -> {
                // 23dp is 3dp inside the background's 20dp edge, so the triangle's base overlaps
                // the fill. With the 0.75 tip, 24dp × 0.75 = 18dp, so the tip reaches x = 5dp.
                baseX = dpToPx(23)
                baseY = targetViewScreenLocation?.let {
                    getArrowVerticalPositionDependingOnTarget(it)
                } ?: height / 2
            }
            FeatureHighlighter.ArrowPosition.RIGHT -> {
                baseX = min(
                    viewWidth,
                    resources.getDimension(R.dimen.fh_message_view_max_width).toInt()
                ) - dpToPx(23)
                baseY = targetViewScreenLocation?.let {
                    getArrowVerticalPositionDependingOnTarget(it)
                } ?: height / 2
            }
            FeatureHighlighter.ArrowPosition.TOP -> {
                baseX = targetViewScreenLocation?.let {
                    getArrowHorizontalPositionDependingOnTarget(it)
                } ?: width / 2
                baseY = margin
            }
            FeatureHighlighter.ArrowPosition.BOTTOM -> {
                baseX = targetViewScreenLocation?.let {
                    getArrowHorizontalPositionDependingOnTarget(it)
                } ?: width / 2
                baseY = height - margin
            }
        }

        // Every arrow uses a 24dp side size, converted to pixels.
        drawTriangle(canvas, paint, baseX, baseY, dpToPx(24), arrowPosition)
    }

    /**
     * Get the X axis to set the arrow horizontal position
     *
     * @param targetViewScreenLocation: The target View location on screen
     *
     * @return The Minimum or Maximum position or the center of the target view
     */
    private fun getArrowHorizontalPositionDependingOnTarget(targetViewScreenLocation: RectF): Int {
        // Converts the target's screen center to view-local x by subtracting this view's screen x.
        // Example: view at x 100, width 800, clamp 108: a center of 500 gives 400, while a center
        // of 850 exceeds 792 and clamps to 692.
        return when {
            isOutOfRightBound(targetViewScreenLocation) -> width - securityArrowMargin
            isOutOfLeftBound(targetViewScreenLocation) -> securityArrowMargin
            else -> (targetViewScreenLocation.centerX() -
                ScreenUtils.getAxisXpositionOfViewOnScreen(this)).roundToInt()
        }
    }

    /**
     * Get the Y axis to set the arrow vertical position
     *
     * @param targetViewScreenLocation: The target View location on screen
     *
     * @return The min height/max height or the center Y of the one the target view
     */
    private fun getArrowVerticalPositionDependingOnTarget(targetViewScreenLocation: RectF): Int {
        // Adds the status bar height before subtracting this view's screen y, matching the
        // status-bar offset the bound checks subtract. Example: view y 300, bar 72, height 400,
        // clamp 108: a center of 400 lies between 336 and 520, so the result is 400 + 72 − 300 =
        // 172.
        return when {
            isOutOfBottomBound(targetViewScreenLocation) -> height - securityArrowMargin
            isOutOfTopBound(targetViewScreenLocation) -> securityArrowMargin
            else -> (targetViewScreenLocation.centerY() + ScreenUtils.getStatusBarHeight(context) -
                ScreenUtils.getAxisYpositionOfViewOnScreen(this)).roundToInt()
        }
    }

    private fun isOutOfRightBound(targetViewScreenLocation: RectF): Boolean {
        // Compared in screen coordinates against the view's right edge minus the clamp distance.
        return targetViewScreenLocation.centerX() >
            ScreenUtils.getAxisXpositionOfViewOnScreen(this) + width - securityArrowMargin
    }

    private fun isOutOfLeftBound(targetViewScreenLocation: RectF): Boolean {
        return targetViewScreenLocation.centerX() <
            ScreenUtils.getAxisXpositionOfViewOnScreen(this) + securityArrowMargin
    }

    private fun isOutOfBottomBound(targetViewScreenLocation: RectF): Boolean {
        // The status bar height is subtracted here because the target's y is that much smaller
        // than the view's own screen y in the same frame.
        return targetViewScreenLocation.centerY() >
            (ScreenUtils.getAxisYpositionOfViewOnScreen(this) + height - securityArrowMargin) -
            ScreenUtils.getStatusBarHeight(context)
    }

    private fun isOutOfTopBound(targetViewScreenLocation: RectF): Boolean {
        return targetViewScreenLocation.centerY() <
            (ScreenUtils.getAxisYpositionOfViewOnScreen(this) + securityArrowMargin) -
            ScreenUtils.getStatusBarHeight(context)
    }

    private fun drawTriangle(
        canvas: Canvas,
        paint: Paint?,
        baseX: Int,
        baseY: Int,
        sideSize: Int,
        direction: FeatureHighlighter.ArrowPosition
    ) {
        // Nothing is drawn before prepareToDraw has created a paint.
        if (paint == null) return

        // The base extends a third of sideSize to each side. Example: 72px gives 24px on each
        // side, a 48px base.
        val halfSideSize = sideSize / 3
        // Tip distance from the base: 72px gives 54px normally, or 39px (from 39.6, truncated)
        // with highlighted-view padding.
        val vertexSize =
            (sideSize * if (highlightedViewPadding) 0.55 else 0.75).toInt()
        val p1: Point
        val p2: Point
        val p3: Point
        val path = Path()

        // p1 is the tip, pushed outward from the base point in the arrow's direction; p2 and p3
        // are the base ends, lying on a line through the base point across that direction.
        when (direction) {
            FeatureHighlighter.ArrowPosition.LEFT -> {
                p1 = Point(baseX - vertexSize, baseY)
                p2 = Point(baseX, baseY + halfSideSize)
                p3 = Point(baseX, baseY - halfSideSize)
            }

            FeatureHighlighter.ArrowPosition.TOP -> {
                p1 = Point(baseX, baseY - vertexSize)
                p2 = Point(baseX - halfSideSize, baseY)
                p3 = Point(baseX + halfSideSize, baseY)
            }

            FeatureHighlighter.ArrowPosition.RIGHT -> {
                p1 = Point(baseX + vertexSize, baseY)
                p2 = Point(baseX, baseY + halfSideSize)
                p3 = Point(baseX, baseY - halfSideSize)
            }

            FeatureHighlighter.ArrowPosition.BOTTOM -> {
                p1 = Point(baseX, baseY + vertexSize)
                p2 = Point(baseX - halfSideSize, baseY)
                p3 = Point(baseX + halfSideSize, baseY)
            }
        }

        path.moveTo(p1.x.toFloat(), p1.y.toFloat())
        path.lineTo(p2.x.toFloat(), p2.y.toFloat())
        path.lineTo(p3.x.toFloat(), p3.y.toFloat())
        // Returns to the tip so the outline is complete before close().
        path.lineTo(p1.x.toFloat(), p1.y.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }

    /**
     * Fluent options holder: each setter stores one value and returns the same builder, and a null
     * field means the view keeps its layout default.
     */
    class Builder {

        var messageViewTitle: String? = null
            private set
        var subtitle: String? = null
            private set
        var image: Drawable? = null
            private set
        var closeAction: Drawable? = null
            private set
        var showCloseAction: Boolean = true
            private set
        /**
         * Nullable so that "not set" differs from false; see how setAttributes treats null.
         */
        var disableCloseAction: Boolean? = null
            private set
        var targetViewScreenLocation: RectF? = null
            private set
        var messageViewListener: OnMessageViewListener? = null
            private set
        var backgroundColor: Int? = null
            private set
        var textColor: Int? = null
            private set
        var titleTextSize: Int? = null
            private set
        var subtitleTextSize: Int? = null
            private set
        var arrowPosition: ArrayList<FeatureHighlighter.ArrowPosition> = ArrayList()
            private set
        var addHighlightedViewPadding = false
            private set
        /**
         * from() must be called before build(), or reading this lateinit property throws.
         */
        private lateinit var context: WeakReference<Context>

        fun from(context: Context): Builder {
            this.context = WeakReference(context)
            return this
        }

        fun title(messageViewTitle: String?): Builder {
            this.messageViewTitle = messageViewTitle
            return this
        }

        fun subtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun image(image: Drawable?): Builder {
            this.image = image
            return this
        }

        fun closeActionImage(closeAction: Drawable?): Builder {
            this.closeAction = closeAction
            return this
        }

        fun showCloseAction(showCloseAction: Boolean): Builder {
            this.showCloseAction = showCloseAction
            return this
        }

        fun disableCloseAction(disableCloseAction: Boolean): Builder {
            this.disableCloseAction = disableCloseAction
            return this
        }

        fun targetViewScreenLocation(targetViewLocationOnScreen: RectF): Builder {
            this.targetViewScreenLocation = targetViewLocationOnScreen
            return this
        }

        fun backgroundColor(backgroundColor: Int?): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun textColor(textColor: Int?): Builder {
            this.textColor = textColor
            return this
        }

        fun titleTextSize(titleTextSize: Int?): Builder {
            this.titleTextSize = titleTextSize
            return this
        }

        fun subtitleTextSize(subtitleTextSize: Int?): Builder {
            this.subtitleTextSize = subtitleTextSize
            return this
        }

        fun arrowPosition(arrowPosition: List<FeatureHighlighter.ArrowPosition>): Builder {
            // Replaces the whole set of arrows instead of adding to earlier ones.
            this.arrowPosition.clear()
            this.arrowPosition.addAll(arrowPosition)
            return this
        }

        fun listener(listener: OnMessageViewListener): Builder {
            this.messageViewListener = listener
            return this
        }

        fun addHighlightedViewPadding(addHighlightedViewPadding: Boolean): Builder {
            this.addHighlightedViewPadding = addHighlightedViewPadding
            return this
        }

        /**
         * Returns null when the context has already been garbage-collected.
         */
        fun build(): MessageView? {
            return context.get()?.let {
                MessageView(it, this@Builder)
            }
        }
    }
}
