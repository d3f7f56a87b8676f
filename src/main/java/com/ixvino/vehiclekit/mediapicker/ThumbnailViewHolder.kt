/*
 * Forwards taps and long presses on a thumbnail to an OnThumbnailClickListener, along with the
 * holder's layout position. The holder only implements the click interfaces, so something must
 * register it on the view before either callback fires.
 */
package com.ixvino.vehiclekit.mediapicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder for media picker thumbnail items
 */
class ThumbnailViewHolder(val thumbnail: MediaPickerBadgeImageView, private val listener: OnThumbnailClickListener) : RecyclerView.ViewHolder(thumbnail), View.OnClickListener, View.OnLongClickListener {

  override fun onClick(v: View) {
    listener.onThumbnailClick(v, layoutPosition)
  }

  override fun onLongClick(v: View): Boolean {
    return listener.onThumbnailLongClick(v, layoutPosition)
  }

  interface OnThumbnailClickListener {
    fun onThumbnailClick(view: View, position: Int)

    fun onThumbnailLongClick(view: View, position: Int): Boolean
  }
}
