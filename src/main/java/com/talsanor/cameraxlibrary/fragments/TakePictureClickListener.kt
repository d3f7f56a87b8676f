package com.talsanor.cameraxlibrary.fragments

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.OutputFileOptions

/**
 * Buttons are disabled before capture and re-enabled by the save callback on both success and
 * error.
 */
internal class TakePictureClickListener(val fragment: CameraFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // immediately disable the buttons so they can't be tapped twice
        fragment.enableButtons(false)

        fragment.imageCapture?.let { imageCapture ->
            // create the file we'll save the image to
            val photoFile = CameraFragment.createFile(fragment.outputDirectory)

            // set the flash.
            fragment.flashMode?.let { flashMode ->
                if (imageCapture.flashMode != flashMode) {
                    imageCapture.flashMode = flashMode
                }
            }

            val metadata = ImageCapture.Metadata().apply {
                // reverse the image if on the front cam, rather than flipping the preview as well
                isReversedHorizontal = fragment.lensFacing == CameraSelector.LENS_FACING_FRONT
            }

            val outputOptions = OutputFileOptions.Builder(photoFile)
                .setMetadata(metadata)
                .build()

            // The callback runs on the fragment's camera executor, not the main thread, so UI work
            // inside it must be posted.
            imageCapture.takePicture(
                outputOptions,
                fragment.cameraExecutor,
                ImageSavedCallback(photoFile, imageCapture, this)
            )
        }
    }
}
