/*
 * Shows the fragment's focus indicator at each reported focus point, and hides it by zeroing alpha
 * when the state is null.
 */
package com.talsanor.cameraxlibrary.fragments

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.talsanor.cameraxlibrary.CameraController
import com.talsanor.cameraxlibrary.data.FocusState

internal class FocusStateObserver<T>(
    private val controller: CameraController,
    private val fragment: CameraFragment
) : Observer<FocusState> {
    override fun onChanged(state: FocusState?) {
        if (state != null) {
            fragment.focusIndicator.apply {
                // Subtracting half the size centres the indicator on the point: x 500 with width
                // 100 gives 450.
                translationX = state.x - (width / 2)
                translationY = state.y - (height / 2)
                alpha = 1f
            }
        } else {
            fragment.focusIndicator.alpha = 0f
        }
    }
}
