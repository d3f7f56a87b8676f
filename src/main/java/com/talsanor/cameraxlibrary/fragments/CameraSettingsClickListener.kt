/*
 * Opens the camera settings activity on click, building the intent from the image view's
 * application context and starting it from the view's own context.
 */
package com.talsanor.cameraxlibrary.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.talsanor.cameraxlibrary.CameraSettingsActivity

internal class CameraSettingsClickListener(private val imageView: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(imageView.context?.applicationContext, CameraSettingsActivity::class.java)
        imageView.context.startActivity(intent)
    }
}
