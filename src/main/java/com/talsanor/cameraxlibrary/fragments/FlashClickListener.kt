/*
 * Cycles the flash mode on each tap, but only while the fragment has an ImageCapture use case.
 * SettingsManager picks the next mode from the current one. That mode is applied to both the use
 * case and the fragment's own flashMode, then shown as the icon and a toast, logged to analytics
 * and saved.
 */
package com.talsanor.cameraxlibrary.fragments

import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.lifecycle.lifecycleScope
import com.talsanor.cameraxlibrary.R
import com.talsanor.cameraxlibrary.SettingsManager
import com.talsanor.cameraxlibrary.analytics.Analytics
import kotlinx.coroutines.launch

internal class FlashClickListener(
    private val imageView: ImageView,
    private val fragment: CameraFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.imageCapture?.apply {
            val nextFlashSetting = SettingsManager.getNextFlashSetting(flashMode)
            flashMode = nextFlashSetting.value
            // TakePictureClickListener reads this fragment copy and re-applies it before each
            // capture, and ImageSavedCallback reads it to log the shot.
            fragment.flashMode = nextFlashSetting.value
            imageView.setImageResource(nextFlashSetting.iconResourceId)

            val toastResourceId = when (fragment.flashMode) {
                ImageCapture.FLASH_MODE_ON -> R.string.camerax_flash_on_toast
                ImageCapture.FLASH_MODE_AUTO -> R.string.camerax_flash_auto_toast
                else -> R.string.camerax_flash_off_toast
            }

            fragment.showSettingToast(toastResourceId)

            Analytics.logFlashSettingChangeEvent(nextFlashSetting.value)

            // persist the new flash setting
            fragment.lifecycleScope.launch {
                SettingsManager.saveFlashSetting(nextFlashSetting.value)
            }
        }
    }
}
