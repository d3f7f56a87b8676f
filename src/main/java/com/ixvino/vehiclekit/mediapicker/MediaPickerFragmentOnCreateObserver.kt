/*
 * Replaces the fragment adapter's whole media list with each list the observed data emits,
 * clearing it first.
 */
package com.ixvino.vehiclekit.mediapicker

import androidx.lifecycle.Observer

internal class MediaPickerFragmentOnCreateObserver(private val mediaPickerFragment: MediaPickerFragment) : Observer<List<MediaPickerMediaModel>> {
    override fun onChanged(data: List<MediaPickerMediaModel>?) {
        mediaPickerFragment.adapter.clearMediaList()
        mediaPickerFragment.adapter.addMedia(data)
    }
}
