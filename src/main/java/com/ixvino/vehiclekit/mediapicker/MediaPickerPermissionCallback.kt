package com.ixvino.vehiclekit.mediapicker

/**
 * Provides callbacks for the result of the storage permission request.
 */
interface MediaPickerPermissionCallback {

    /**
     * The storage permission request was denied.
     *
     * It remains your responsibility to notify your user, perhaps via a [android.app.Dialog] & instructions on
     * how to re-enable these permissions within the settings app.
     */
    fun onRequestStoragePermissionDenied()

    /**
     * The storage permission request was granted.
     */
    fun onRequestStoragePermissionGranted()
}
