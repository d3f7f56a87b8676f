/*
 * Turns touch gestures into CameraX requests on one bound Camera. A tap sends a focus-and-metering
 * action with separate autofocus and exposure regions around the same point. It publishes the
 * tapped point through focusState while the request runs, then null once the future completes. A
 * pinch logs a pinch zoom event, scales the current zoom ratio by an amplified factor and clamps
 * it to the camera's range before applying it.
 */
package com.talsanor.cameraxlibrary

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talsanor.cameraxlibrary.analytics.Analytics.Companion.logZoomChangeEvent
import com.talsanor.cameraxlibrary.analytics.Analytics.ZoomAction
import com.talsanor.cameraxlibrary.data.FocusState
import com.talsanor.cameraxlibrary.utils.CameraLogger
import java.util.concurrent.Executor

class CameraController constructor(private val camera: Camera) {
    /**
     * Observers see a FocusState while a tap focus request is pending and null after it completes,
     * whether it succeeded or not.
     */
    private val _focusState: MutableLiveData<FocusState> = MutableLiveData()
    val focusState: LiveData<FocusState> = _focusState

    fun onTapToFocus(meteringPointFactory: MeteringPointFactory, x: Float, y: Float) {
        CameraLogger.d(TAG, "Tap to focus: $x, $y")

        // The third argument is the region size as a fraction of the frame, so autofocus samples a
        // tighter area than exposure.
        val afPoint: MeteringPoint = meteringPointFactory.createPoint(x, y, 1f / 6f)
        val aePoint: MeteringPoint = meteringPointFactory.createPoint(x, y, 1f / 4f)

        _focusState.postValue(FocusState(x, y))

        val focusAction = FocusMeteringAction.Builder(afPoint, FocusMeteringAction.FLAG_AF)
        focusAction.addPoint(aePoint, FocusMeteringAction.FLAG_AE)

        val cameraControl: CameraControl = camera.cameraControl
        val startFocus = cameraControl.startFocusAndMetering(focusAction.build())
        // The listener runs directly on the thread that completes the future. postValue is used
        // because that thread may not be the main thread.
        startFocus.addListener(
            { _focusState.postValue(null) },
            Executor { it.run() }
        )
    }

    fun onPinchToZoom(scale: Float) {
        CameraLogger.d(TAG, "Pinch to zoom with scale: $scale")
        logZoomChangeEvent(ZoomAction.PINCH)

        val cameraInfo: CameraInfo = camera.cameraInfo
        val zoomState = cameraInfo.zoomState
        // If the camera has not yet published a zoom state, the pinch is ignored.
        zoomState.value?.let { state ->
            val zoomRatio = state.zoomRatio * speedUpZoomBy2X(scale)
            // Example: ratio 2.0 and scale 1.1 give a factor of 1.2, so the ratio becomes 2.4.
            // That value is then held between minZoomRatio and maxZoomRatio.
            val zoomRatioRange = Math.max(zoomRatio, state.minZoomRatio)
            val clampedZoomRatio = Math.min(zoomRatioRange, state.maxZoomRatio)
            camera.cameraControl.setZoomRatio(clampedZoomRatio)
        }
    }

    /**
     * Doubles the distance of the pinch scale factor from 1.
     */
    private fun speedUpZoomBy2X(scale: Float): Float {
        // Example: scale 1.1 becomes 1.2 and scale 0.9 becomes 0.8. A scale below 0.5 gives a
        // negative factor, which the minimum-ratio clamp in onPinchToZoom absorbs.
        return if (scale > 1f) {
            1f + (scale - 1f) * 2
        } else {
            1f - (1f - scale) * 2
        }
    }

    companion object {
        private const val TAG = "CameraController"
    }
}
