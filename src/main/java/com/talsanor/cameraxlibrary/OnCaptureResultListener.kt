package com.talsanor.cameraxlibrary

/**
 * Receives each captured photo's file name, time, index and session details, plus a completion
 * signal, through CaptureNotifier.
 */
interface OnCaptureResultListener {
    fun onPhotoCaptured(
        photoFilename: String, timestampMillis: Long, photoIndex: Int, photoStoragePath: String?,
        vehicleIdentifier: String, username: String
    )

    fun onFinished()
}
