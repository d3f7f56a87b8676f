/*
 * Collects the settings for one feature highlight, and FeatureHighlighter reads them from the
 * internal fields. Setters return the builder so calls can be chained. Resource setters resolve
 * strings and colors at once through a weakly held activity, and the target view is also weakly
 * held. show builds first, which fills defaults for the sequence flags, and shows the highlighter
 * only while the target view still exists.
 */
package com.ixvino.vehiclekit.featurehighlighter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class FeatureHighlighterBuilder(activity: Activity) {

    /**
     * Weak, so the builder does not keep the activity alive; once it is collected, resource
     * lookups yield null.
     */
    internal var activity: WeakReference<Activity>?
    internal var featureHighlighterListener: FeatureHighlighterListener? = null
    internal var featureHighlighterSequenceListener: FeatureHighlighterSequenceListener? = null
    internal val arrowPositionList: ArrayList<FeatureHighlighter.ArrowPosition> = ArrayList()
    internal var title: String? = null
    internal var subtitle: String? = null
    internal var dimBackground: Boolean = true
    internal var highlightMode: FeatureHighlighter.HighlightMode? = null
    internal var backgroundColor: Int? = null
    internal var textColor: Int? = null
    internal var titleTextSize: Int? = null
    internal var subtitleTextSize: Int? = null
    var targetView: WeakReference<View>? = null
    internal var showCloseAction: Boolean = true
    internal var closeAction: Drawable? = null
    internal var image: Drawable? = null
    internal var highlightedViewPadding: Boolean = false
    internal var disableCloseAction: Boolean = false
    internal var disableTargetClick: Boolean = false
    internal var animateHighlightedView: Boolean = false
    /**
     * Null means unset; build turns it into true.
     */
    internal var isFirstOfSequence: Boolean? = null
    internal var isLastOfSequence: Boolean? = null
    internal var showOnce: String? = null


    /**
     * Informed of the target view just before a highlight is shown.
     */
    private var featureHighlighterCallback: FeatureHighlighterCallback? = null

    init {
        this.activity = WeakReference(activity)
    }

    fun title(resId: Int): FeatureHighlighterBuilder {
        // If the activity is gone, this overwrites any earlier title with null.
        this.title = activity?.get()?.resources?.getString(resId)
        return this
    }

    fun description(resId: Int): FeatureHighlighterBuilder {
        this.subtitle = activity?.get()?.resources?.getString(resId)
        return this
    }

    fun showCloseAction(show: Boolean): FeatureHighlighterBuilder {
        this.showCloseAction = show
        return this
    }

    fun backgroundColorResourceId(@ColorRes color: Int): FeatureHighlighterBuilder {
        // The color int is read at once rather than stored as a resource id, and it becomes null
        // if the activity is gone.
        this.backgroundColor = activity?.get()?.let {
            ContextCompat.getColor(it, color)
        }
        return this
    }

    fun textColorResourceId(@ColorRes color: Int): FeatureHighlighterBuilder {
        this.textColor = activity?.get()?.let {
            ContextCompat.getColor(it, color)
        }
        return this
    }

    fun targetView(targetView: View): FeatureHighlighterBuilder {
        this.targetView = WeakReference(targetView)
        return this
    }

    fun listener(callback: FeatureHighlighterListener): FeatureHighlighterBuilder {
        this.featureHighlighterListener = callback
        return this
    }

    fun dimBackground(dimBackground: Boolean): FeatureHighlighterBuilder {
        this.dimBackground = dimBackground
        return this
    }

    fun addHighlightedViewPadding(padding: Boolean): FeatureHighlighterBuilder {
        this.highlightedViewPadding = padding
        return this
    }

    /**
     * Unset sequence flags default to true, so a highlighter shown alone counts as both first and
     * last; the values stay on the builder after build.
     */
    private fun build(): FeatureHighlighter {
        // Set sequence value default's to true
        if (isFirstOfSequence == null) {
            isFirstOfSequence = true
        }
        if (isLastOfSequence == null) {
            isLastOfSequence = true
        }
        return FeatureHighlighter(this)
    }

    /*
        show will build the highlighter and show it if the target view is still available
     */
    fun show(): FeatureHighlighter {
        val fh = build()
        // With no target set, or a target already collected, the highlighter is still built and
        // returned but not shown.
        targetView?.get()?.let { view ->
            featureHighlighterCallback?.onNextHighlightedView(view)
            fh.show()
        }

        return fh
    }


    /**
     * The FeatureHighlighterBuilder needs to send back the next highlighted [View],
     * in order to show the next [FeatureHighlighter].
     */
    interface FeatureHighlighterCallback {

        fun onNextHighlightedView(view: View)

    }

}
