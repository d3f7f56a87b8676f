package com.ixvino.vehiclekit.core

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Span count is derived from the available space divided by columnWidth, so the constructor's span
 * of 1 is replaced on the first layout after a width change.
 */
class GridAutoFitLayoutManager protected constructor() : GridLayoutManager(null, 1) {

    private var columnWidth: Int = 0
    private var columnWidthChanged: Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        if (columnWidthChanged && columnWidth > 0) {
            val totalSpace = if (orientation == LinearLayoutManager.VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }

            // Calculate the number of columns based on the size of the views and the space available.
            // Ensure it is at least one.
            spanCount = Math.max(1, totalSpace / columnWidth)
            // Cleared so the span is only recomputed after the next column width change, not on
            // every layout pass.
            columnWidthChanged = false
        }

        super.onLayoutChildren(recycler, state)
    }
}
