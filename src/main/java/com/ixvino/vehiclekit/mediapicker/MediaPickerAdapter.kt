/*
 * Backs a sectioned media grid in which models with no content URL become date header rows and all
 * other models become square thumbnails sized to fill the columns. The selection order is kept
 * both in selectedMediaList and in each model's selectedIndex, and selectThumbnail,
 * stashSelectedMedia and clearSelection keep the two in step. Taps from ThumbnailViewHolder come
 * back through onThumbnailClick and onThumbnailLongClick, which pass through selectThumbnail and
 * report to the listener according to selectState. The sticky-header decoration calls the header
 * methods at the end to find and draw the header above any position.
 */
package com.ixvino.vehiclekit.mediapicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.ixvino.vehiclekit.core.R

import java.util.ArrayList

open class MediaPickerAdapter(
        context: Context,
        private val mediaList: MutableList<MediaPickerMediaModel>,
        private val listener: MediaPickerListener?,
        totalColumnCount: Int,
        sectionWidth: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        MediaPickerHeaderItemDecoration.StickyHeaderInterface,
        ThumbnailViewHolder.OnThumbnailClickListener {

    companion object {
        /**
         * Takes milliseconds. For example, 125000 gives 2 minutes and 125 % 60 = 5 seconds, so
         * "02:05". Minutes never wrap into hours, so 3700000 gives "61:40".
         */
        fun convertDuration(duration: Long): String {
            val minutes: Int = (duration / 60000).toInt()
            val seconds: Int = (duration / 1000).toInt() % 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Sets both the thumbnail foreground in onBindViewHolder and how taps are routed in
     * onThumbnailClick. Only a real change notifies. Setting 1 refreshes everything, setting 2
     * rebinds every row, and returning to 0 sends no notification.
     */
    var selectState: Int = 0
        set(value) {
            if (field != value) {
                field = value
                if (value == 1) {
                    notifyDataSetChanged()
                }
                else if (value == 2) {
                    notifyItemRangeChanged(0, mediaList.size)
                }
            }
        }

    /**
     * Entries are in the order they were chosen, and each entry's selectedIndex is its 1-based
     * place in this list.
     */
    private val selectedMediaList = ArrayList<MediaPickerMediaModel>()
    private val layoutInflater = LayoutInflater.from(context)
    private val glide = Glide.with(context)
    /**
     * When false, bound thumbnails get no click or long-click listener, so they cannot be
     * selected.
     */
    private var selectionEnabled = true
    /**
     * A single instance is shared by every thumbnail. Half-gap margins on each side add up to one
     * full gap between neighbouring cells.
     */
    private val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    private val glideOptions: RequestOptions

    init {
        // Seeds the selection from models that arrive already selected, before any binding
        // happens.
        stashSelectedMedia(mediaList)

        // Passing false leaves any attributes the theme already sets unchanged.
        context.theme.applyStyle(R.style.Widget_MediaPicker_Grid, false)

        val gridGapSizePx = MediaPickerUtils.getGridGapSize(context).toInt()
        // The column gaps are removed from the width and the rest is shared out. For example, 1080
        // px, a 4 px gap and 3 columns give (1080 - 8) / 3 = 357, since integer division drops the
        // remainder.
        val thumbnailSize = (sectionWidth - (gridGapSizePx * (totalColumnCount - 1))) / totalColumnCount
        // Glide decodes each image at the square cell size and center-crops it to fill the cell.
        glideOptions = RequestOptions
                .overrideOf(thumbnailSize)
                .transform(CenterCrop())
        val halfGapSizePx = gridGapSizePx / 2
        layoutParams.setMargins(halfGapSizePx, halfGapSizePx, halfGapSizePx, halfGapSizePx)
    }

    // Items without a content URL are section headers (view type 0)
    override fun getItemViewType(position: Int) = if (!mediaList[position].contentUrl.isNullOrEmpty()) 1 else 0

    /**
     * View type 0 inflates a header row. Every other type gets a badge image view built in code
     * through the overridable factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val holder = layoutInflater.inflate(R.layout.media_picker_header_row, parent, false)
            HeaderViewHolder(holder)
        }
        else -> {
            val thumbnail = MediaPickerBadgeImageView(parent.context)
            createThumbmnailViewHolder(thumbnail)
        }
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = mediaList[position]

        // The view holder's type decides the binding, which matches the content-URL rule used by
        // getItemViewType.
        when (holder) {
            is HeaderViewHolder -> {
                holder.headerText.text = media.headerDate
            }
            is ThumbnailViewHolder -> {
                val thumbnail: MediaPickerBadgeImageView = holder.thumbnail
                thumbnail.isSelected = media.isSelected

                // State 0 shows no overlay, state 1 puts overlay 1 on every cell, and state 2
                // marks selected cells with 1 and the rest with 2.
                when (selectState) {
                    0 -> {
                        thumbnail.foregroundState = 0
                    }
                    1 -> {
                        thumbnail.foregroundState = 1
                    }
                    2 -> {
                            thumbnail.foregroundState = if (media.isSelected) 1 else 2
                    }
                }

                // The badge shows the 1-based selection order and stays blank when selectedIndex
                // is -1.
                thumbnail.badgeText = if (media.selectedIndex != -1) media.selectedIndex.toString() else ""
                // The media type and URL are stored on the view so they can be read back from the
                // view alone.
                thumbnail.setTag(R.id.media_picker_tag_media_type, media.mediaType.toString())
                thumbnail.setTag(R.id.media_picker_tag_url, media.url)

                // Type 1 loads contentUrl as an image. Type 2 loads url as a bitmap and overlays
                // the formatted duration. Any other type other than 0 loads nothing.
                when(media.mediaType) {
                    0 -> throw UnsupportedOperationException("Adapter doesn't support this media type")
                    1 -> {
                        val request = glide.load(media.contentUrl)
                        request.apply(glideOptions)
                        request.into(thumbnail)
                        thumbnail.text = null
                    }
                    2 -> {
                        val request = glide.asBitmap()
                        request.load(media.url)
                        request.apply(glideOptions)
                        request.into(thumbnail)
                        thumbnail.text = convertDuration(media.duration)
                    }
                }

                // The holder itself takes the clicks and passes them back to this adapter along
                // with the position.
                thumbnail.setOnClickListener(if (selectionEnabled) holder else null)
                thumbnail.setOnLongClickListener(if (selectionEnabled) holder else null)
            }
        }
    }

    /**
     * A null argument is ignored. Already-selected models in the new batch are added after the
     * existing selection, ordered among themselves.
     */
    fun addMedia(results: List<MediaPickerMediaModel>?) {
        if (results != null) {
            mediaList.addAll(results)
            stashSelectedMedia(results)
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps only the selected models, sorts them by selectedIndex and appends them, so the list
     * order follows the models' stored selection numbers.
     */
    private fun stashSelectedMedia(mediaList: List<MediaPickerMediaModel>) {
        if (!mediaList.isEmpty()) {
            val newAlreadySelectedList = ArrayList<MediaPickerMediaModel>(mediaList.size)
            mediaList.filterTo(newAlreadySelectedList) { it.isSelected }
            newAlreadySelectedList.trimToSize()
            newAlreadySelectedList.sortBy { it.selectedIndex }
            selectedMediaList.addAll(newAlreadySelectedList)
        }
    }

    fun clearMediaList() {
        // The count is read before clearing because it is needed for the removal notification.
        val itemCount = mediaList.size
        mediaList.clear()
        // No refresh here, because the range-removal notice below already updates the view.
        clearSelection(false)
        notifyItemRangeRemoved(0, itemCount)
    }

    fun clearSelection() = clearSelection(true)

    /**
     * Only models held in selectedMediaList have their selectedIndex reset to -1.
     */
    private fun clearSelection(notify: Boolean) {
        selectedMediaList.forEach { it.selectedIndex = -1 }
        selectedMediaList.clear()
        if(notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * This is the live internal list, so any change a caller makes alters the adapter's selection.
     */
    fun getSelection(): MutableList<MediaPickerMediaModel> = selectedMediaList

    /**
     * This can be overridden to supply a custom holder. The default assigns the shared margin
     * layout params.
     */
    open fun createThumbmnailViewHolder(thumbnail: MediaPickerBadgeImageView): ThumbnailViewHolder {
        thumbnail.layoutParams = layoutParams
        return ThumbnailViewHolder(thumbnail, this)
    }

    /**
     * The listener hears only when selectThumbnail reports a change. In state 2, tapping an
     * unselected cell changes nothing and so reports nothing.
     */
    override fun onThumbnailClick(view: View, position: Int) {
        when(selectState) {
            0 -> {
                val updateInfo = selectThumbnail(false, position)
                if (updateInfo != null) {
                    listener?.onSingleItemSelect(updateInfo.first)
                }
            }
            1 -> {
                val updateInfo = selectThumbnail(false, position)
                if (updateInfo != null) {
                    listener?.onMultiSelectCountChange(updateInfo.first, selectedMediaList.size, updateInfo.second)
                }
            }
            2 -> {
                val updateInfo = selectThumbnail(true, position)
                if (updateInfo != null) {
                    listener?.onMultiSelectCountChange(updateInfo.first, selectedMediaList.size, updateInfo.second)
                }
            }
        }
    }

    override fun onThumbnailLongClick(view: View, position: Int): Boolean {
        // Long-press uses the multi-select rule only in state 2. It always returns true so that no
        // plain click follows.
        val isMultiSelect = this.selectState == 2
        val updateInfo = selectThumbnail(isMultiSelect, position)
        if (updateInfo != null) {
            listener?.onItemLongClick(updateInfo.first, selectedMediaList.size, updateInfo.second)
        }
        return true
    }

    /**
     * Returns the model and whether it became selected, or null when nothing changed.
     */
    private fun selectThumbnail(multiSelect: Boolean, position: Int): Pair<MediaPickerMediaModel, Boolean>? {
        val media = mediaList[position]
        var selected: Boolean? = null

        // In multi-select mode a tap never adds a new item, so the result stays null.
        if (multiSelect && !media.isSelected) {
            //Unselected items are left unchanged in this state
        }
        else if (media.isSelected) {
            //Already selected, deselect and shift the indexes of the items after it
            var found = false
            var size = selectedMediaList.size
            var x = 0
            while (x < size) {
                if (selectedMediaList[x] == media) {
                    media.selectedIndex = -1
                    selectedMediaList.removeAt(x)
                    // Removing an item shifts the following one into slot x. Lowering size and x
                    // makes the loop visit that item next. For example, deselecting B from [A1,
                    // B2, C3] leaves [A1, C2].
                    size--
                    x--
                    selected = false
                    found = true
                } else if (found) {
                    val itemAfterRemove = selectedMediaList[x]
                    itemAfterRemove.selectedIndex--
                }
                x++
            }
            // A full refresh is needed because every later badge number may have changed.
            notifyDataSetChanged()
        }
        else {
            //Single select
            selectedMediaList.add(media)
            // The new size makes the index 1-based. For example, with two already selected, the
            // third item gets 3.
            media.selectedIndex = selectedMediaList.size
            selected = true
            notifyItemChanged(position)
        }

        return selected?.let { Pair(media, it) }
    }

    /**
     * Walks backwards from the item, the item itself included, to the nearest header. With headers
     * at 0 and 5, item 8 gives 5. If no header is found the result is 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var position = itemPosition
        var headerPosition = 0
        do {
            if (this.isHeader(position)) {
                headerPosition = position
                break
            }
        } while (--position >= 0)
        return headerPosition
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.media_picker_header_row
    }

    /**
     * Fills the sticky header view with the date of the header model at that position.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val media = mediaList[headerPosition]
        header.findViewById<TextView>(R.id.text).text = media.headerDate
    }

    /**
     * An item counts as a header exactly when its content URL is null or empty.
     */
    override fun isHeader(itemPosition: Int) = getItemViewType(itemPosition) == 0
}
