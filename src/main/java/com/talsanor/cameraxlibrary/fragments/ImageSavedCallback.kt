/*
 * Handles the outcome of a CameraX capture written to a file. The fragment's capture settings are
 * copied into fields when the callback is constructed, so they reflect the moment of capture
 * rather than when saving finishes. On success it logs an analytics event, flashes the preview
 * container white, resizes the file, then either goes to review or passes the path to the fragment
 * and CaptureNotifier. Both callbacks ask the fragment to re-enable its buttons.
 */
package com.talsanor.cameraxlibrary.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraMetadata
import android.os.Build
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.talsanor.cameraxlibrary.CaptureNotifier
import com.talsanor.cameraxlibrary.analytics.Analytics
import com.talsanor.cameraxlibrary.utils.CameraLogger
import com.talsanor.cameraxlibrary.utils.matchRotation
import com.squareup.picasso.Picasso
import java.io.File

internal class ImageSavedCallback(
    private val photoFile: File,
    imageCapture: ImageCapture,
    private val clickListener: TakePictureClickListener
) : ImageCapture.OnImageSavedCallback {
    private val photoPosition = clickListener.fragment.photoPosition
    private val photoCaption = clickListener.fragment.photoCaption
    /**
     * A null flash mode falls back to FLASH_MODE_OFF, so analytics always receives a concrete
     * value.
     */
    private val flashOn = clickListener.fragment.flashMode ?: ImageCapture.FLASH_MODE_OFF
    private val zoomLevel = clickListener.fragment.zoomRatio
    private val gridMode = clickListener.fragment.gridSetting
    /**
     * The fragment's target size is adjusted to the capture's target rotation before
     * resizeImageIfNeeded uses it.
     */
    private val photoSize = clickListener.fragment.photoSize
        .matchRotation(imageCapture.targetRotation)

    /**
     * Evaluated at construction, before the save completes.
     */
    private val unassigned = clickListener.fragment.isPhotoUnassigned(photoPosition)

    /**
     * No file is processed on failure; the buttons are re-enabled so the user can retry.
     */
    override fun onError(exc: ImageCaptureException) {
        CameraLogger.e("CameraXLib", "Photo capture failed: ${exc.message}", exc)
        clickListener.fragment.enableButtons(true)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val savedUri = photoFile.absolutePath
        CameraLogger.d("CameraXLib", "Photo capture succeeded: $savedUri")

        val savedPath = photoFile.path
        Analytics.logImageSavedEvent(
            savedPath,
            flashOn,
            zoomLevel,
            gridMode ?: 0,
            clickListener.fragment.whiteBalanceSetting ?: CameraMetadata.CONTROL_AWB_MODE_AUTO,
            clickListener.fragment.photoPackage != null,
            clickListener.fragment.reviewPhoto,
            unassigned,
            clickListener.fragment.volumeButtonConfiguration,
            clickListener.fragment.captureModeConfiguration
        )

        // briefly flash the screen white to show a photo was taken
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.foreground needs API 23, hence the version check. The container turns white
            // about 100 ms after saving and clears about 50 ms later.
            clickListener.fragment.container.postDelayed({
                clickListener.fragment.container.foreground = ColorDrawable(Color.WHITE)
                clickListener.fragment.container.postDelayed(
                    { clickListener.fragment.container.foreground = null }, 50L
                )
            }, 100L)
        }

        // possibly resize the photo that was just captured
        clickListener.fragment.resizeImageIfNeeded(photoFile, photoSize)

        // Unlike the fields above, reviewPhoto is read when the save finishes.
        if (clickListener.fragment.reviewPhoto) {
            // load the photo for the review screen
            clickListener.fragment.activity?.runOnUiThread {
                Picasso.get().load(photoFile)
                throw NullPointerException()
            }
        } else {
            // pictureTaken runs on the UI thread, while CaptureNotifier runs on the callback's
            // thread, stamped with the current time.
            clickListener.fragment.activity?.runOnUiThread {
                clickListener.fragment.pictureTaken(photoFile.path)
            }

            // notify listeners we have a new photo
            CaptureNotifier.onPhotoCaptured(
                photoFile.absolutePath,
                System.currentTimeMillis(),
                photoPosition,
                photoCaption,
                clickListener.fragment.vehicleIdentifier,
                clickListener.fragment.userName
            )
        }

        // Buttons come back only after resizing; with no attached activity they stay disabled.
        clickListener.fragment.activity?.runOnUiThread {
            // re-enable the buttons
            clickListener.fragment.enableButtons(true)
        }
    }
}
