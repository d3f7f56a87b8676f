/*
 * Draws a sticky section header above the RecyclerView's items. On every frame it inflates and
 * binds the header for the section of the first visible child, then measures and lays it out by
 * hand. It then looks for the child that spans the header's bottom edge. If that child is itself a
 * header and is not the first visible child, the current header is drawn shifted up so the next
 * one pushes it off screen. Otherwise the header is drawn pinned at the top.
 */
package com.ixvino.vehiclekit.mediapicker

import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
* A [RecyclerView.ItemDecoration] that can be used with a RecyclerView & [StickyHeaderInterface] to
* provide a sticky-header for each section when scrolling.
*
*/
class MediaPickerHeaderItemDecoration(
        private val context: Context,
        private val listener: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list has no first child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // The first child may have no adapter position, for example while it is being removed. In
        // that case there is no section to look up.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        getHeaderViewForItem(topChildPosition, parent).apply {
            // The left padding is reduced by whatever MediaPickerUtils.convertPixelsToDp returns
            // for 5f. This is applied to each freshly inflated header, so the reduction never
            // accumulates.
            setPadding(
                (paddingLeft - MediaPickerUtils.convertPixelsToDp(5f, this@MediaPickerHeaderItemDecoration.context)).toInt(),
                paddingTop, paddingRight, paddingBottom)
        }.let { currentHeader ->
            fixLayoutSize(parent, currentHeader)
            val childInContact = getChildInContact(parent, currentHeader.bottom) ?: run {
                Log.e("childInContact", "childInContact is null")
                return
            }

            val child = childInContact.first

            // Index 0 is the first visible child itself. Only a later child that is a header
            // triggers the push-up effect.
            if (childInContact.second > 0
                    && listener.isHeader(parent.getChildAdapterPosition(child))) {
                moveHeader(c, currentHeader, child)
                return
            }

            drawHeader(c, currentHeader)
        }
    }

    /**
     * A new view is inflated and bound on every draw pass. Nothing is cached between frames.
     */
    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
        return listener.getHeaderPositionForItem(itemPosition)
                .run {
                    listener.getHeaderLayout(this) to this
                }.let { (headerLayout, headerPosition) ->
                    LayoutInflater.from(parent.context)
                            .inflate(headerLayout, parent, false)
                            .apply { listener.bindHeaderData(this, headerPosition) }
                }
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0F, 0F)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Moves the current header so its bottom meets the next header's top. For example, if the
        // next header's top is 30 and the current header is 50 high, the offset is −20.
        c.translate(0F, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Returns the child whose vertical span contains contactPoint (top inclusive, bottom
     * exclusive), paired with its index among the visible children rather than its adapter
     * position. It returns null when no child spans that point.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): Pair<View, Int>? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    return Pair(child, i)
                }
            }
        }

        return null
    }

    /**
     * Properly measures and layouts the top sticky header.
     * @param parent ViewGroup: RecyclerView in this case.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // With an UNSPECIFIED height the header takes its natural height, while its width is fixed
        // to the RecyclerView's width.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)
        // The header is laid out at (0, 0) because it is drawn straight onto the canvas, never
        // attached to the RecyclerView. The callers then move it with canvas translations.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Supplies the section data. getHeaderPositionForItem maps any adapter position to its section
     * header's position, which getHeaderLayout and bindHeaderData then use. isHeader tells which
     * positions are headers.
     */
    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeaderData(header: View, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
    }
}
