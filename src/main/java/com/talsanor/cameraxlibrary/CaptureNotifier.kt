/*
 * Holds at most one process-wide capture result listener and forwards photo-captured and finished
 * callbacks to it. When none is registered, or null was registered, both calls do nothing.
 */
package com.talsanor.cameraxlibrary

object CaptureNotifier {

    private var listener: OnCaptureResultListener? = null

    fun registerListener(listener: OnCaptureResultListener?) {
        this.listener = listener
    }


    fun onPhotoCaptured(
        photoFilename: String, timestampMillis: Long, photoIndex: Int, photoStoragePath: String?,
        vehicleIdentifier: String, username: String
    ) {
        this.listener?.onPhotoCaptured(
            photoFilename, timestampMillis, photoIndex,
            photoStoragePath, vehicleIdentifier, username
        )
    }

    fun onCaptureFinished() {
        this.listener?.onFinished()
    }

}
