/*
 * Adapts one PopupWindowPage at a time to a list. The row count and items come from currentPage,
 * which setPage swaps and clearItems replaces with an empty page; each swap calls
 * notifyDataSetChanged so the list redraws. getView inflates new rows or recycles old ones through
 * a holder kept in the view tag, and picks each row's background from the item's selected flag.
 * measureContentWidth reuses getView to find the widest row, and the popup uses that width when it
 * shows.
 */
package com.oblato.vadroid.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.oblato.vadroid.R

class PaginatedPopupWindowAdapter(
        val context: Context,
        private var currentPage: PopupWindowPage,
        private var customBackgroundColorRes: Int = R.drawable.selectable_popup_list_item_background,
        private var customSelectedBackgroundRes: Int = R.drawable.selectable_list_item_selected) : BaseAdapter() {

    /**
     * clearItems installs this shared empty page, so getCount returns 0 without changing the real
     * page's list.
     */
    private val blankPage = PopupWindowPage(BLANK_PAGE_ID, "", ArrayList(0))

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: PaginatedPopupViewHolder
        // Recycled rows already carry their holder in the tag, so only newly inflated rows need a
        // holder attached.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.selectable_popup_list_item_background, null)
            holder = PaginatedPopupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as PaginatedPopupViewHolder
        }

        val item = getItem(position)

        holder.tvTitle.text = item.itemText
        // The background is set on every bind because a recycled row may still show the previous
        // item's selection.
        view.background = ContextCompat.getDrawable(context, if (item.selected) customSelectedBackgroundRes else customBackgroundColorRes)

        return view
    }

    override fun getItem(position: Int): PopupPageItem {
        return currentPage.items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are only positions, so the same position on different pages gets the same id.
        return position.toLong()
    }

    override fun getCount(): Int {
        return currentPage.items.size
    }

    fun clearItems() {
        //Rather than actually clearing items, make the list count 0 by marking the list empty
        currentPage = blankPage
        notifyDataSetChanged()
    }

    fun setPage(newPage: PopupWindowPage) {
        currentPage = newPage
        notifyDataSetChanged()
    }

    fun measureContentWidth(): Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var itemView: View? = null

        var maxWidth = 0
        var adapterFrame: FrameLayout? = null
        for (i in 0 until currentPage.items.size) {
            if (adapterFrame == null) {
                adapterFrame = FrameLayout(context)
            }

            // Passing the previous itemView back as convertView reuses a single row for every
            // measurement.
            itemView = getView(i, itemView, adapterFrame)

            itemView?.measure(widthMeasureSpec, heightMeasureSpec)

            val itemWidth = itemView?.measuredWidth ?: 0
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }

        // An empty page leaves maxWidth at 0, so the minimum wins. For example, rows of 80 and 120
        // px with a 200 px minimum return 200.
        return Math.max(maxWidth, context.resources.getDimension(R.dimen.min_popup_window_width).toInt())
    }

    companion object {
        private const val BLANK_PAGE_ID = 0
    }
}
