/*
 * Shows an overlay that points out one target view in an activity. A full-window RelativeLayout is
 * placed at the window root. When dimming is on, a bitmap copy of the target is drawn at the
 * target's own spot, and a MessageView is placed either beside the target or centred. show()
 * checks that the target is visible, initViews handles the showOnce key in shared preferences,
 * initBackgroundDimView gets or reuses the overlay with id 731, and initMessageViews builds and
 * adds the message. Highlighters in a sequence share that overlay: only the first one attaches it
 * and only the last one removes it, and each dismissal fires the sequence listener. All
 * coordinates are taken relative to the overlay's own screen origin once the overlay exists.
 */
package com.ixvino.vehiclekit.featurehighlighter

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ixvino.vehiclekit.core.R
import com.ixvino.vehiclekit.featurehighlighter.view.MessageView
import com.ixvino.vehiclekit.featurehighlighter.view.OnMessageViewListener
import com.ixvino.vehiclekit.util.AnimationUtils
import com.ixvino.vehiclekit.util.ScreenUtils
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

/**
 * Built only from FeatureHighlighterBuilder. The builder's activity, isFirstOfSequence and
 * isLastOfSequence must be non-null, or the !! in the property initialisers throws. The activity
 * and target are held through weak references, so each step quietly does nothing once either has
 * been collected.
 */
class FeatureHighlighter(builder: FeatureHighlighterBuilder) {

    private val parentActivity: WeakReference<Activity> = builder.activity!!
    private val image: Drawable? = builder.image
    private val messageViewTitle: String? = builder.title
    private val subtitle: String? = builder.subtitle
    private val closeAction: Drawable? = builder.closeAction
    private val showCloseAction: Boolean = builder.showCloseAction
    private val backgroundColor: Int? = builder.backgroundColor
    private val textColor: Int? = builder.textColor
    private val titleTextSize: Int? = builder.titleTextSize
    private val subtitleTextSize: Int? = builder.subtitleTextSize
    private val showOnce: String? = builder.showOnce
    private val disableTargetClick: Boolean = builder.disableTargetClick
    private val disableCloseAction: Boolean = builder.disableCloseAction
    private val highlightMode: HighlightMode? = builder.highlightMode
    /**
     * initMessageViews may append to this list, and its size picks the layout path. Zero or one
     * entry places the message next to the target; more than one centres it with no target copy.
     */
    private val arrowPositionList: MutableList<ArrowPosition> = builder.arrowPositionList
    private val targetView: WeakReference<View>? = builder.targetView
    private val featureHighlighterListener: FeatureHighlighterListener? = builder.featureHighlighterListener
    private val animateHighlightedView: Boolean = builder.animateHighlightedView
    private val dimBackground: Boolean = builder.dimBackground
    private val highlightedPadding: Boolean = builder.highlightedViewPadding
    private val featureHighlighterSequenceListener: FeatureHighlighterSequenceListener? = builder.featureHighlighterSequenceListener
    private val isFirstOfSequence: Boolean = builder.isFirstOfSequence!!
    private val isLastOfSequence: Boolean = builder.isLastOfSequence!!
    /**
     * Null until initBackgroundDimView runs and again after removeBackgroundDimLayout. While it is
     * non-null, its screen position is subtracted from every coordinate this class computes.
     */
    private var backgroundDimLayout: RelativeLayout? = null
    private var messageViewBuilder: MessageView.Builder? = null

    /**
     * Does nothing when there is no target or the target has been collected. If the target is not
     * fully visible, any overlay already shown is removed and a Snackbar appears instead, and the
     * sequence listener is not called.
     */
    fun show() {
        targetView?.get()?.let {
            if (ScreenUtils.isFullyVisible(it)) {
                initViews(it)
            } else {
                parentActivity.get()?.let { activity ->
                    removeBackgroundDimLayout()
                    Snackbar.make(getViewRoot(activity), "Highlighted view not fully visible.", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initViews(view: View) {
        // A key that was already stored skips the highlight but still fires onDismiss, so a
        // sequence can move on. A new key is stored before anything is drawn, so it counts as
        // shown even if a later step gives up.
        showOnce?.let {
            if (isFeatureHighlighterHasBeenShowedPreviously(it)) {
                notifyDismissToSequenceListener()
                return
            } else {
                registerFeatureHighlighterInPreferences(it)
            }
        }
        initBackgroundDimView(view)
    }

    private fun initBackgroundDimView(view: View) {
        parentActivity.get()?.let { activity ->
            val viewRoot = getViewRoot(activity)
            // Reuses an overlay left in the window by an earlier highlighter of the same sequence,
            // which is how several steps share one dim layer.
            backgroundDimLayout = getBackgroundDimLayout()
            backgroundDimLayout?.let { dimLayout ->
                setBackgroundDimListener(dimLayout)
                initMessageViews(activity, viewRoot, view, dimLayout)
            }
        }
    }

    /**
     * With at most one arrow position, placement is posted with a 100 ms delay. The posted block
     * runs after the synchronous code below, so the first step's overlay is already attached when
     * the offsets in getXposition and getYposition are read.
     */
    private fun initMessageViews(activity: Activity, viewRoot: ViewGroup, highlightedView: View, backgroundDimLayout: RelativeLayout) {
        if (arrowPositionList.size <= 1) {
            Handler().postDelayed({
                // if Arrow position is not set in builder, automatically selecting top or bottom depending on location of target view
                if (arrowPositionList.isEmpty()) {
                    if (ScreenUtils.isViewLocatedAtHalfTopOfTheScreen(activity, highlightedView)) {
                        arrowPositionList.add(ArrowPosition.TOP)
                    } else {
                        arrowPositionList.add(ArrowPosition.BOTTOM)
                    }
                }
                // The target copy is drawn only when dimming. Without dimming the overlay is
                // transparent and the real target shows through it.
                if (dimBackground) {
                    highlightTargetView(highlightedView, backgroundDimLayout)
                }
                messageViewBuilder = getMessageViewBuilder(activity)
                addMessageViewDependingOnTargetView(highlightedView, messageViewBuilder, backgroundDimLayout)
            }, 100)
        } else {
            // More than one arrow position: the message is centred right away, and neither the
            // target copy nor the delay is used.
            messageViewBuilder = getMessageViewBuilder(activity)
            addMessageViewOnScreenCenter(messageViewBuilder, backgroundDimLayout)
        }
        // Only the first step attaches the overlay and fades it in. Later steps add their views to
        // the layout that findViewById(731) returns, which an earlier step must already have
        // attached.
        if (isFirstOfSequence) {
            AnimationUtils.setAnimationToView(backgroundDimLayout, AnimationUtils.getFadeInAnimation(0, 100))
            viewRoot.addView(backgroundDimLayout)
        }
    }

    /**
     * The last step removes the whole overlay. Earlier steps only clear their own children, so the
     * dim background stays visible for the next step.
     */
    fun dismiss() {
        if (isLastOfSequence) {
            removeBackgroundDimLayout()
        } else {
            backgroundDimLayout?.removeAllViews()
        }
        notifyDismissToSequenceListener()
    }

    /**
     * Removes the view by id, not through the field, so it also removes an overlay created by an
     * earlier highlighter. If the activity is gone, nothing is removed and the field stays set.
     */
    private fun removeBackgroundDimLayout() {
        parentActivity.get()?.let {
            getViewRoot(it).removeView(it.findViewById(731))
            backgroundDimLayout = null
        }
    }

    private fun notifyDismissToSequenceListener() {
        featureHighlighterSequenceListener?.onDismiss()
    }

    /**
     * Climbs two levels above android.R.id.content. The cast throws if that ancestor is not a
     * ViewGroup.
     */
    private fun getViewRoot(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).parent.parent as ViewGroup

    /**
     * Returns null only when the activity has been collected, and then initBackgroundDimView shows
     * nothing.
     */
    private fun getBackgroundDimLayout(): RelativeLayout?{
        parentActivity.get()?.let {
            var relativeLayout: RelativeLayout?
            if (it.findViewById<View>(731) != null) {
                relativeLayout = it.findViewById(731)
                // The colour is reset on reuse because each step may choose differently whether to
                // dim.
                relativeLayout?.setBackgroundColor(ContextCompat.getColor(it, if (dimBackground) R.color.vk_transparent_grey else android.R.color.transparent))
            } else {
                relativeLayout = RelativeLayout(it)
                relativeLayout.id = 731
                relativeLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                relativeLayout.setBackgroundColor(ContextCompat.getColor(it, if (dimBackground) R.color.vk_transparent_grey else android.R.color.transparent))
                // Only a newly created overlay is made clickable. That lets it take touches meant
                // for the views beneath and report them through setBackgroundDimListener.
                relativeLayout.isClickable = true
            }
            return relativeLayout
        }
        return null
    }

    /**
     * Each highlighter replaces the click listener, so a shared overlay reports background clicks
     * to whichever step set it up most recently.
     */
    private fun setBackgroundDimListener(backgroundDimLayout: RelativeLayout?) {
        backgroundDimLayout?.setOnClickListener {
            featureHighlighterListener?.onBackgroundDimClick(this@FeatureHighlighter)
        }
    }

    private fun getMessageViewBuilder(activity: Activity): MessageView.Builder{
        return MessageView.Builder().apply {
            from(activity)
            // Passes the list that initMessageViews may already have filled with an automatic TOP
            // or BOTTOM entry.
            arrowPosition(arrowPositionList)
            // Inside apply the builder's own same-named (empty) fields would be read: the
            // highlighter's values are named through this@FeatureHighlighter.
            backgroundColor(this@FeatureHighlighter.backgroundColor)
            textColor(this@FeatureHighlighter.textColor)
            titleTextSize(this@FeatureHighlighter.titleTextSize)
            subtitleTextSize(this@FeatureHighlighter.subtitleTextSize)
            title(this@FeatureHighlighter.messageViewTitle)
            subtitle(this@FeatureHighlighter.subtitle)
            image(this@FeatureHighlighter.image)
            closeActionImage(this@FeatureHighlighter.closeAction)
            disableCloseAction(this@FeatureHighlighter.disableCloseAction)
            showCloseAction(this@FeatureHighlighter.showCloseAction)
            addHighlightedViewPadding(highlightedPadding)
            listener(object : OnMessageViewListener {
                override fun onMessageViewClick() {
                    featureHighlighterListener?.onMessageViewClick(this@FeatureHighlighter)
                }

                // The highlighter is dismissed before the listener hears about it, so a sequence's
                // onDismiss runs first.
                override fun onCloseActionImageClick() {
                    dismiss()
                    featureHighlighterListener?.onCloseActionImageClick(this@FeatureHighlighter)
                }
            })
        }
    }

    /**
     * Returns false when the activity has been collected. The highlight then goes ahead, but
     * registering the key is skipped as well.
     */
    private fun isFeatureHighlighterHasBeenShowedPreviously(key: String): Boolean {
        parentActivity.get()?.let {
            val prefs = it.getSharedPreferences("FeatureHighlighterPrefs", Context.MODE_PRIVATE)
            return getString(prefs, key) != null
        }
        return false
    }

    private fun registerFeatureHighlighterInPreferences(key: String) {
        parentActivity.get()?.let {
            val prefs = it.getSharedPreferences("FeatureHighlighterPrefs", Context.MODE_PRIVATE)
            // Only the key's presence is checked, so the stored value is simply the key itself.
            // apply() writes in the background.
            setString(prefs, key, key)
        }
    }

    private fun getString(prefs: SharedPreferences, key: String) = prefs.getString(key, null)

    private fun setString(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    private fun highlightTargetView(view: View?, backgroundDimLayout: RelativeLayout?) {
        if (view == null) return
        parentActivity.get()?.let {
            // Margins place the copy over the target, widened by padding. Example: target at
            // x=100, y=300, width 200, screen width 1080, padding 16 gives left 84, top 284 and
            // right 1080-(100+200+16)=764. Together with the 232-pixel bitmap width that fills
            // 1080 exactly.
            val bitmap = takeScreenshot(view, highlightMode)
            val imageView = ImageView(it).apply {
                setImageBitmap(bitmap)
                // With target clicks disabled, no listener is set. The image is then not
                // clickable, so clicks pass to the overlay's own listener.
                if (!disableTargetClick) setOnClickListener {
                    dismiss()
                    featureHighlighterListener?.onTargetClick(this@FeatureHighlighter)
                }
            }
            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val padding = if (highlightedPadding) {
                16
            } else {
                0
            }
            layoutParams.setMargins(
                    getXposition(view) - padding,
                    getYposition(view) - padding,
                    getScreenWidth(it) - (getXposition(view) + view.width + padding),
                    padding
            )

            if (animateHighlightedView) AnimationUtils.setBouncingAnimation(imageView, 0, 700)
            imageView.id = 4478
            backgroundDimLayout?.addView(imageView, layoutParams)
        }
    }

    /**
     * Only the first arrow position is used for placement. The builder receives the target's
     * rectangle in overlay coordinates. build() may return null, and then nothing is added.
     */
    private fun addMessageViewDependingOnTargetView(view: View?, messageViewBuilder: MessageView.Builder?, backgroundDimLayout: RelativeLayout?) {
        if (view == null) return
        val layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        parentActivity.get()?.let { activity ->
            messageViewBuilder?.let {
                // Cannot be empty here: initMessageViews adds an entry when the list is empty.
                val arrowPosition = it.arrowPosition[0]
                setMessageViewParams(activity, view, layoutParams, arrowPosition)
                it.targetViewScreenLocation(RectF(getXposition(view).toFloat(), getYposition(view).toFloat(), getXposition(view) + view.width.toFloat(), getYposition(view) + view.height.toFloat()))
                val messageView = it.build()
                messageView?.let { messageView1 ->
                    messageView1.id = createViewId()
                    val messageViewAnim = AnimationUtils.getScaleAnimation(0, 100)
                    backgroundDimLayout?.let { dimLayout ->
                        AnimationUtils.setAnimationToView(messageView1, messageViewAnim)
                        dimLayout.addView(messageView1, layoutParams)
                    }
                }
            }
        }
    }

    /**
     * Margins fix the message's horizontal span and one vertical edge. The alignment rule anchors
     * it to the top or bottom of the overlay. Example: BOTTOM on a phone with screen height 2000
     * and target y=1500 gives bottom margin 500 under ALIGN_PARENT_BOTTOM, so the message ends at
     * the target's top.
     */
    private fun setMessageViewParams(activity: Activity, view: View, layoutParams: RelativeLayout.LayoutParams, arrowPosition: ArrowPosition) {
        val isViewUpper = ScreenUtils.isViewLocatedAtHalfTopOfTheScreen(activity, view)
        val isViewLefter = ScreenUtils.isViewLocatedAtHalfLeftOfTheScreen(activity, view)

        layoutParams.setMargins(
                getLeftMargin(view, arrowPosition, isViewLefter, isViewUpper),
                getTopMargin(view, arrowPosition, isViewUpper),
                getRightMargin(activity, view, arrowPosition, isViewLefter),
                getBottomMargin(activity, view, arrowPosition, isViewUpper))
        layoutParams.addRule(
                when (arrowPosition) {
                    FeatureHighlighter.ArrowPosition.TOP -> RelativeLayout.ALIGN_PARENT_TOP
                    FeatureHighlighter.ArrowPosition.BOTTOM -> RelativeLayout.ALIGN_PARENT_BOTTOM
                    FeatureHighlighter.ArrowPosition.LEFT -> if (isViewUpper) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM
                    FeatureHighlighter.ArrowPosition.RIGHT -> if (isViewUpper) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM
                })
    }

    /**
     * Phones use full width, so every 0 branch lets the message span the screen. On a tablet with
     * the target in the right half, TOP aligns the right edges. Example: x=700, width 200, clamped
     * width 400 gives a left margin of 500.
     */
    private fun getLeftMargin(view: View, arrowPosition: ArrowPosition, isViewLefter: Boolean, isViewUpper: Boolean): Int = when (arrowPosition) {
        FeatureHighlighter.ArrowPosition.LEFT -> getXposition(view) + view.width
        FeatureHighlighter.ArrowPosition.TOP -> if (isViewLefter)
                                                    if (isTablet()) getXposition(view) else 0
                                                else
                                                    if (isTablet()) getXposition(view) + view.width - getMessageViewWidthOnTablet(getXposition(view)) else 0
        FeatureHighlighter.ArrowPosition.RIGHT ->  if (isViewUpper)
                                                        if (isTablet()) getXposition(view) - getMessageViewWidthOnTablet(getXposition(view)) else 0
                                                    else
                                                        if (isTablet()) getXposition(view) - getMessageViewWidthOnTablet(getXposition(view)) else 0
        FeatureHighlighter.ArrowPosition.BOTTOM -> if (isViewLefter)
                                                        if (isTablet()) getXposition(view) else 0
                                                    else
                                                        if (isTablet()) getXposition(view) + view.width - getMessageViewWidthOnTablet(getXposition(view)) else 0
    }

    /**
     * TOP starts the message just below the target (y+height). LEFT and RIGHT align the top with
     * the target when it is in the upper half, and otherwise rely on the bottom margin.
     */
    private fun getTopMargin(view: View, arrowPosition: ArrowPosition, isViewUpper: Boolean): Int = when (arrowPosition) {
        FeatureHighlighter.ArrowPosition.LEFT -> if (isViewUpper) getYposition(view) else 0
        FeatureHighlighter.ArrowPosition.TOP -> getYposition(view) + view.height
        FeatureHighlighter.ArrowPosition.RIGHT -> if (isViewUpper) getYposition(view) else 0
        FeatureHighlighter.ArrowPosition.BOTTOM -> 0
    }

    /**
     * RIGHT ends the message at the target's left edge, which mirrors LEFT starting it at the
     * target's right edge in getLeftMargin.
     */
    private fun getRightMargin(activity: Activity, view: View, arrowPosition: ArrowPosition, isViewLefter: Boolean): Int = when (arrowPosition) {
        FeatureHighlighter.ArrowPosition.LEFT -> if (isTablet()) getScreenWidth(activity) - (getXposition(view) + view.width) - getMessageViewWidthOnTablet(getScreenWidth(activity) - (getXposition(view) + view.width)) else 0
        FeatureHighlighter.ArrowPosition.TOP -> if (isViewLefter)
                                                    if (isTablet()) getScreenWidth(activity) - getXposition(view) - getMessageViewWidthOnTablet(getScreenWidth(activity) - getXposition(view)) else 0
                                                else
                                                    if (isTablet()) getScreenWidth(activity) - getXposition(view) - view.width else 0
        FeatureHighlighter.ArrowPosition.RIGHT -> getScreenWidth(activity) - getXposition(view)
        FeatureHighlighter.ArrowPosition.BOTTOM -> if (isViewLefter)
                                                        if (isTablet()) getScreenWidth(activity) - getXposition(view) - getMessageViewWidthOnTablet(getScreenWidth(activity) - getXposition(view)) else 0
                                                    else
                                                        if (isTablet()) getScreenWidth(activity) - getXposition(view) - view.width else 0
    }

    /**
     * LEFT and RIGHT in the lower half align the message's bottom with the target's bottom.
     * Example: screen height 2000, y=1500, height 100 gives a margin of 400.
     */
    private fun getBottomMargin(activity: Activity, view: View, arrowPosition: ArrowPosition, isViewUpper: Boolean): Int = when (arrowPosition) {
        FeatureHighlighter.ArrowPosition.LEFT -> if (isViewUpper) 0 else getScreenHeight(activity) - getYposition(view) - view.height
        FeatureHighlighter.ArrowPosition.TOP -> 0
        FeatureHighlighter.ArrowPosition.RIGHT -> if (isViewUpper) 0 else getScreenHeight(activity) - getYposition(view) - view.height
        FeatureHighlighter.ArrowPosition.BOTTOM -> getScreenHeight(activity) - getYposition(view)
    }

    private fun addMessageViewOnScreenCenter(messageViewBuilder: MessageView.Builder?, backgroundLayout: RelativeLayout) {
        val layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        val messageView = messageViewBuilder?.build()
        messageView?.let {
            it.id = createViewId()
            parentActivity.get()?.let { activity ->
                if (isTablet()) {
                    // Centres a band on tablets: half the screen width minus half the converted
                    // maximum width. Example: width 1600 and a converted width of 800 give margins
                    // of 400 on each side.
                    val leftMargin = if (isTablet()) getScreenWidth(activity) / 2 - ScreenUtils.dpToPx(activity.resources.getDimensionPixelOffset(R.dimen.fh_message_view_max_width)) / 2 else 0
                    val rightMargin = if (isTablet()) getScreenWidth(activity) / 2 - ScreenUtils.dpToPx(activity.resources.getDimensionPixelOffset(R.dimen.fh_message_view_max_width)) / 2 else 0
                    layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
                }

                val messageViewAnim = AnimationUtils.getScaleAnimation(0, 100)
                backgroundLayout.let { dimLayout ->
                    AnimationUtils.setAnimationToView(messageView, messageViewAnim)
                    dimLayout.addView(messageView, layoutParams)
                }
            }
        }
    }

    /**
     * Generated ids are unique at runtime, so repeated message views never share an id.
     */
    private fun createViewId() = View.generateViewId()

    private fun takeScreenshot(view: View, mode: HighlightMode?): Bitmap? {
        // A null mode is treated as VIEW_LAYOUT.
        if (mode == null || mode == HighlightMode.VIEW_LAYOUT) {
            return takeScreenshotOfLayoutView(view)
        }
        return takeScreenshotOfSurfaceView(view)

    }

    /**
     * A zero-sized view gives null, and the ImageView then shows nothing. The copy is cut from the
     * drawing cache of the root's first child. Example: x=100, y=300, padding 16 draws the cache
     * at (-84, -284), so screen pixel (100, 300) lands at (16, 16).
     */
    private fun takeScreenshotOfLayoutView(view: View): Bitmap?{
        if (view.width == 0 || view.height == 0) {
            return null
        }
        parentActivity.get()?.let {
            val currentScreenView = getViewRoot(it).getChildAt(0)
            currentScreenView.buildDrawingCache()
            val padding = if (highlightedPadding) {
                16
            } else {
                0
            }
            // The crop is padded by 16 on each side when padding is on. Parts of the crop that
            // fall outside the cached bitmap are left transparent.
            val bitmap = Bitmap.createBitmap(view.width + padding*2,
                    view.height + padding*2,
                    Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawBitmap(currentScreenView.drawingCache,
                    (padding - getXposition(view)).toFloat(),
                    (padding - getYposition(view)).toFloat(), null)
            currentScreenView.isDrawingCacheEnabled = false
            currentScreenView.destroyDrawingCache()
            return bitmap
        }
        return null
    }

    /**
     * Copies the view's own cache before caching is turned off again. No padding is added, unlike
     * the layout mode.
     */
    private fun takeScreenshotOfSurfaceView(view: View): Bitmap?{
        if (view.width == 0 || view.height == 0) {
            return null
        }
        view.isDrawingCacheEnabled = true
        val cache = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false

        return cache
    }

    /**
     * Example: overlay at screen y 63 and view at screen y 363 gives 300 in overlay coordinates.
     */
    private fun getXposition(view: View): Int = ScreenUtils.getAxisXpositionOfViewOnScreen(view) - getScreenHorizontalOffset()

    private fun getYposition(view: View): Int = ScreenUtils.getAxisYpositionOfViewOnScreen(view) - getScreenVerticalOffset()

    /**
     * Shrinks the screen size by the same overlay offset, so margins computed from both stay
     * consistent.
     */
    private fun getScreenHeight(context: Context): Int = ScreenUtils.getScreenHeight(context) - getScreenVerticalOffset()

    private fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth(context) - getScreenHorizontalOffset()

    /**
     * Zero until the overlay exists. The field is set before initMessageViews runs, so positions
     * measured inside it use the overlay's current location.
     */
    private fun getScreenVerticalOffset(): Int = if (backgroundDimLayout != null)
                                                    ScreenUtils.getAxisYpositionOfViewOnScreen(backgroundDimLayout!!)
                                                else 0

    private fun getScreenHorizontalOffset(): Int = if (backgroundDimLayout != null) ScreenUtils.getAxisXpositionOfViewOnScreen(backgroundDimLayout!!) else 0

    /**
     * Clamps the width to the maximum dimension after dpToPx. Example: with a converted maximum of
     * 400, 700 becomes 400 and 300 stays 300. Returns 0 once the activity is gone.
     */
    private fun getMessageViewWidthOnTablet(width: Int): Int {
        parentActivity.get()?.let {
            val maxWidth = it.resources.getDimension(R.dimen.fh_message_view_max_width).toInt()
            return if (width > ScreenUtils.dpToPx(maxWidth)) ScreenUtils.dpToPx(maxWidth) else width
        }
        return 0
    }

    /**
     * Reads the isTablet boolean resource, and gives false once the activity has been collected.
     */
    private fun isTablet() = if (parentActivity.get() != null) parentActivity.get()!!.resources.getBoolean(R.bool.isTablet) else false

    /**
     * VIEW_LAYOUT, or a null mode, crops the window's cache. VIEW_SURFACE copies the target's own
     * cache.
     */
    enum class HighlightMode { VIEW_LAYOUT, VIEW_SURFACE }
    /**
     * Judged by the margins: TOP places the message below the target, BOTTOM above it, LEFT to its
     * right and RIGHT to its left.
     */
    enum class ArrowPosition { TOP, BOTTOM, LEFT, RIGHT }
}
