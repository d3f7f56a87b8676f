/*
 * Triggers one centre autofocus when the preview goes from IDLE to STREAMING, keeping the last
 * state on the fragment so repeated STREAMING updates do nothing.
 */
package com.talsanor.cameraxlibrary.fragments

import androidx.camera.view.PreviewView
import androidx.camera.view.PreviewView.StreamState
import androidx.lifecycle.Observer

internal class PreviewStreamObserver<T>(
    private val previewView: PreviewView,
    private val fragment: CameraFragment
) : Observer<StreamState> {
    override fun onChanged(state: StreamState) {
        if (StreamState.STREAMING == state && StreamState.IDLE == fragment.streamState) {
            // autofocus on the center when the preview starts streaming
            fragment.previewViewOnTouchListener.cameraController?.onTapToFocus(
                previewView.meteringPointFactory,
                fragment.centerX,
                fragment.centerY
            )
        }

        // This is stored after the check so that the comparison above still sees the previous
        // state.
        fragment.streamState = state
    }
}
