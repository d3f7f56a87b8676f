package com.ixvino.vehiclekit.mediapicker

/**
 * Callbacks for selection events in the media picker.
 */
interface MediaPickerListener {

    /**
     * Called when the multi-select count changes.
     */
    fun onMultiSelectCountChange(
            mediaModel: MediaPickerMediaModel,
            selectedCount: Int,
            isWithinMultiSelectionLimits: Boolean
    )

    /**
     * Takes the same arguments as onMultiSelectCountChange, but is reported for a long press.
     */
    fun onItemLongClick(
        mediaModel: MediaPickerMediaModel,
        selectedCount: Int,
        isWithinMultiSelectionLimits: Boolean
    )

    /**
     * Single tap on the grid image view.
     */
    fun onSingleItemSelect(mediaModel: MediaPickerMediaModel)
}
