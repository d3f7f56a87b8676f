package com.talsanor.cameraxlibrary

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.talsanor.cameraxlibrary.fragments.CameraFragment

/**
 * Hosts the camera screens (permissions, then camera) in a navigation graph. The volume keys act
 * as the camera settings say: take a picture, zoom, or adjust the volume.
 */
class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camerax_activity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val fragment = supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.primaryNavigationFragment as? CameraFragment
            if (fragment != null && fragment.onVolumeKey(keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        CaptureNotifier.onCaptureFinished()
        super.onBackPressed()
    }
}
