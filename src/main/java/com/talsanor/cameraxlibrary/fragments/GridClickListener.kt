/*
 * Advances the grid setting on each tap. The fragment picks the next value, applies it to the
 * image view and photo guide, and saves it. The new value is also logged and announced by a toast
 * whose text depends on it.
 */
package com.talsanor.cameraxlibrary.fragments

import android.view.View
import android.widget.ImageView
import com.talsanor.cameraxlibrary.R
import com.talsanor.cameraxlibrary.analytics.Analytics

internal class GridClickListener(
    private val imageView: ImageView,
    private val fragment: CameraFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A setting that was never chosen (null) is treated as 0, the no-grid value.
        val nextSetting = fragment.getNextGridSetting(fragment.gridSetting ?: 0)
        fragment.gridSetting = nextSetting
        fragment.gridSetting?.let { setting ->
            fragment.setGridSettingAndPhotoGuide(imageView, setting)
            fragment.saveGridSetting(setting)
            Analytics.logGridLineSettingChangeEvent(setting)
        }

        // 0 is no grid, 3 is the photo guide
        val toastResourceId = when (fragment.gridSetting) {
            0 -> R.string.camerax_grid_off_toast
            3 -> R.string.camerax_photo_guide_on_toast
            else -> R.string.camerax_grid_on_toast
        }

        fragment.showSettingToast(toastResourceId)
    }
}
