package com.ixvino.vehiclekit.featurehighlighter.view

/**
 * Receives click events from MessageView; nothing fires without a registered listener.
 */
interface OnMessageViewListener {
    /**
     *  Called on when view is clicked
     */
    fun onMessageViewClick()

    /**
     * Called when the close action image is clicked
     */
    fun onCloseActionImageClick()
}
