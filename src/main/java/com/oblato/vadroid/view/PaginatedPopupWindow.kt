package com.oblato.vadroid.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow

import com.oblato.vadroid.R

/**
 * The class displays a paginated list to the user as a popup window and has a progress bar to show pagination loading is taking place.
 * The window will also display the currently active page in pagination, and the total number of pages.
 * The top views are designed to behave as a "back button", as tapping the above layout will move the user to the previous page of pagination.
 */
class PaginatedPopupWindow(
        val context: Context,
        anchor: View,
        dropDownGravity: Int,
        var data: List<PopupWindowPage>,
        private var handlePaginationInternally: Boolean,
        var callback: Callback?) : ListPopupWindow(context), AdapterView.OnItemClickListener {
    private var paginatedPopupWindowAdapter: PaginatedPopupWindowAdapter? = null
    private lateinit var countView: TextView
    private lateinit var titleTextView: TextView
    private var currentPageIndex: Int = 0
    private lateinit var titleCell: View
    private lateinit var progress: ProgressBar
    private lateinit var summaryTextView: TextView
    private lateinit var backButton: ImageButton

    init {
        initViews()
        // The list must hold at least one page, because page 0 is read while the window is being
        // built.
        setPopupTitleView(data[currentPageIndex].pageTitle)

        isModal = true
        setOnItemClickListener(this)
        anchorView = anchor
        setDropDownGravity(dropDownGravity)
    }

    @SuppressLint("InflateParams")
    private fun initViews() {
        titleCell = LayoutInflater.from(context).inflate(R.layout.popup_title_with_count, null)
        backButton = titleCell.findViewById(R.id.back_button)
        extendTouchSize(titleCell, backButton)
        titleTextView = titleCell.findViewById(android.R.id.text1)
        summaryTextView = titleCell.findViewById(R.id.summary)
        countView = titleCell.findViewById(R.id.item_count)
        progress = titleCell.findViewById(com.oblato.provision.R.id.progress)

        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Going back is allowed only past the first page and while no load is running,
                // which is when the spinner is GONE.
                if (currentPageIndex > 0 && progress.visibility == View.GONE) {
                    showPreviousPage()
                }
            }
        }
        titleCell.setOnClickListener(clickListener)
        backButton.setOnClickListener(clickListener)
    }


    /**
     * Extends the touch area of the passed in button beyond its edges by the minimum touch size, by setting a TouchDelegate on the view
     * that holds the button. The screen will still detect a touch if the user touches within the button's view bounds, plus the extra layer.
     * @param view  The view which the button resides upon; used to wait until that view is finished performing its layout
     * @param button    The button that needs its touch area to extend beyond the current bounds
     */
    private fun extendTouchSize(view: View, button: ImageButton) {
        // This is posted so the hit rect is read after the title cell has been laid out. Before
        // layout the button's bounds are still zero.
        view.post(object : Runnable {
            override fun run() {
                val minTouchSize = context.resources.getDimension(R.dimen.min_touch_size).toInt()

                val rect = Rect()
                button.getHitRect(rect)

                // For example, a hit rect of (10,10,58,58) with a 48px minimum becomes
                // (-38,-38,106,106).
                rect.top -= minTouchSize
                rect.bottom += minTouchSize
                rect.left -= minTouchSize
                rect.right += minTouchSize
                view.touchDelegate = TouchDelegate(rect, button)
            }
        })
    }

    /**
     * Method responsible for setting the title cell that is displayed on top of the popup window. The title cell displays the current page title, and for paginated pages, will
     * also display the current page number over the total number of pages.
     * @param title :   The title that will be inserted into the page
     */
    @Suppress("DEPRECATION")
    private fun setPopupTitleView(title: CharSequence) {
        // The title cell is set as the prompt only before the popup shows. After that, its views
        // are updated in place.
        if (!isShowing) {
            setPromptView(titleCell)
        }

        // FROM_HTML_MODE_LEGACY needs API 24. Older versions use the deprecated one-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleTextView.text = Html.fromHtml(context.getString(R.string.select_, title).toUpperCase(), Html.FROM_HTML_MODE_LEGACY)
            // The page count is shown only when this window does the paging. For example, index 1
            // of 3 pages shows "2" and "3".
            countView.text = if (handlePaginationInternally) Html.fromHtml(context.getString(R.string.num_of_num, (currentPageIndex + 1).toString(), data.size.toString()), Html.FROM_HTML_MODE_LEGACY) else null

        } else {
            titleTextView.text = Html.fromHtml(context.getString(R.string.select_, title).toUpperCase())
            countView.text = if (handlePaginationInternally) Html.fromHtml(context.getString(R.string.num_of_num, (currentPageIndex + 1).toString(), data.size.toString())) else null
        }
        titleCell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /**
     * Adapters must be set through this overload. Otherwise the typed reference stays null, so
     * paging, clearing and width measuring do nothing.
     */
    fun setAdapter(adapter: PaginatedPopupWindowAdapter) {
        super.setAdapter(adapter)
        this.paginatedPopupWindowAdapter = adapter
    }

    override fun show() {
        setBackgroundDrawable(context.getDrawable(R.drawable.popup_bg))

        //The size of the greatest cell (between title cell, and largest list cell) is the width for the popup
        val titleCellWidth = titleCell.measuredWidth
        // The widest of the title cell and the rows wins. With no adapter, the minimum popup width
        // stands in for the rows. For example, a title of 300 and rows of 420 give 420.
        val contentWidth = Math.max(titleCellWidth, paginatedPopupWindowAdapter?.measureContentWidth() ?: context.resources.getDimension(R.dimen.min_popup_window_width).toInt())
        setContentWidth(contentWidth)
        super.show()
    }

    /**
     * Attempts to move the popup window page to the next page. If a page exists for the next index, the method updates the page views to display that index's content, and returns true.
     * If the next page does not exist, it returns false
     */
    fun showNextPage(): Boolean {
        // For example, with 3 pages and index 2, 3 < 3 is false, so the index stays put.
        if (currentPageIndex + 1 < data.size) {
            currentPageIndex++
            updatePageViews()

            return true
        }
        return false
    }

    /**
     * Attempts to move the popup window page to the previous page. If a page exists for the previous index, the method updates the page views to display that index's content, and returns true.
     * If the previous page does not exist, it returns false
     */
    private fun showPreviousPage(): Boolean {
        // This is only reached from the title click listener, which already requires
        // currentPageIndex > 0.
        currentPageIndex--
        if (currentPageIndex >= 0) {
            updatePageViews()
            return true
        }
        return false
    }

    /**
     * Removes all pages subsequent to the current page index.
     */
    fun clearPagesAfterCurrentPage() {
        // Indices 0..currentPageIndex are kept. For example, index 1 of 4 pages leaves 2.
        data = data.subList(0, currentPageIndex + 1)
    }

    private fun updatePageViews() {
        // The first page has no previous page, so it gets no back button.
        backButton.visibility = if (currentPageIndex > 0) View.VISIBLE else View.GONE
        val page = data[currentPageIndex]
        setPopupTitleView(page.pageTitle)
        paginatedPopupWindowAdapter?.setPage(page)
    }

    fun showSpinner(shouldShow: Boolean) {
        //show the progress spinner while we wait for results load
        if (shouldShow) {
            // Rows are emptied while loading so the list shows only the spinner.
            hideItems()
        }
        progress.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // The back button is hidden during loading, which matches the guard in the title click
        // listener.
        backButton.visibility = if (!shouldShow && currentPageIndex != 0) View.VISIBLE else View.GONE
        titleTextView.visibility = if (shouldShow) View.GONE else View.VISIBLE
        countView.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    private fun getCurrentPageId(): Any {
        return data[currentPageIndex].id
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = paginatedPopupWindowAdapter?.getItem(position)
        if (item != null) {
            // Tapping the already selected item moves on without calling the callback, and closes
            // the popup on the last page.
            if (item == getCurrentlySelectedItem()) {
                if (!showNextPage()) {
                    dismiss() //The current item is selected,next page does not exist, dismiss the popup
                }

            } else {
                //A different item is selected on this page, mark it and continue to the next page if we are meant to handle pagination internally
                markCurrentSelection(item)
                val itemOwnerId = getCurrentPageId()
                // When paging is handled outside this window, the popup stays on the current page
                // after a new selection.
                if (handlePaginationInternally && !showNextPage()) {
                    dismiss()
                }
                callback?.onPopupItemSelected(this, item, itemOwnerId)
            }
        }
    }

    private fun getCurrentlySelectedItem(): PopupPageItem? {
        for (item in data[currentPageIndex].items) {
            if (item.selected) {
                return item
            }
        }
        return null
    }

    private fun markCurrentSelection(item: PopupPageItem) {
        for (currentItem in data[currentPageIndex].items) {
            // At most one item per page stays selected.
            currentItem.selected = currentItem == item
        }
    }

    /**
     * data must be mutable at runtime, or this cast throws ClassCastException.
     */
    fun addNewPages(nextPages: List<PopupWindowPage>) {
        (data as MutableList).addAll(nextPages)
    }

    /**
     * Removes any duplicate items that exist between the current list of items and the list proposed to incorporate into the object's current list
     * @param newList Proposed list to incorporate into the object's list.
     * @return Filtered list of items from the newList param that do not already exist within the object's current list
     */
    fun removeDuplicates(newList: List<PopupWindowPage>?): List<PopupWindowPage>? {
        // A null list gives null, and an empty list gives an empty result.
        val result = newList?.let { ArrayList<PopupWindowPage>() }
        if (newList != null) {
            for (item in newList) {
                if (!data.contains(item)) {
                    result?.add(item)
                }
            }
        }

        return result
    }

    /**
     * Method hides all the items contained in the popup window.
     */
    private fun hideItems() {
        paginatedPopupWindowAdapter?.clearItems()
    }

    interface Callback {
        fun onPopupItemSelected(window: PaginatedPopupWindow, item: PopupPageItem, itemOwnerId: Any)
    }


}
