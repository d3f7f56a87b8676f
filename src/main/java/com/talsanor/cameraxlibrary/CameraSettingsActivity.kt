/*
 * Shows CameraSettingsFragment as the whole content of the activity and logs a settings screen
 * view.
 */
package com.talsanor.cameraxlibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talsanor.cameraxlibrary.analytics.Analytics
import com.talsanor.cameraxlibrary.fragments.CameraSettingsFragment

/**
 * Shows the camera settings (volume key, photo quality).
 */
class CameraSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager restores the fragment after recreation, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CameraSettingsFragment())
                .commit()
        }
        // This runs on every creation, recreation included.
        Analytics.logScreenSettingsView()
    }
}
