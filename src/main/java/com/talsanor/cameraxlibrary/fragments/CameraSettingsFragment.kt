/*
 * Shows the camera settings screen from an XML preference resource and keeps the summaries of two
 * list preferences, the volume-key action and the photo quality, in step with their stored values.
 * onCreatePreferences inflates the screen, looks up both preferences once and fills their
 * summaries from SharedPreferences. While the fragment is resumed it listens for changes. Each
 * change to one of those two keys rewrites that summary and reports the new value to Analytics.
 */
package com.talsanor.cameraxlibrary.fragments

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.talsanor.cameraxlibrary.R
import com.talsanor.cameraxlibrary.analytics.Analytics

class CameraSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in initPreferences; the summary setters write through these fields and do nothing while
     * they are null, for example if the resource has no preference with that key.
     */
    private var volumeKeyPreference: ListPreference? = null
    private var photoQualityPreference: ListPreference? = null

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the listener active only while the
        // screen is in the foreground.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.camera_settings, rootKey)
        initPreferences()
    }

    /**
     * Keys other than the two handled here are ignored. The defaults passed to getString match
     * those in the summary setters, so an unset value is both shown and logged as the same
     * default.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "preference_volume_button" -> {
                setVolumeKeySummary(sharedPreferences, key)
                sharedPreferences?.getString(key, "take_picture")?.let {
                    Analytics.logChangedVolumeKeySetting(it)
                }
            }
            "preference_photo_quality" -> {
                setPhotoQualitySummary(sharedPreferences, key)
                sharedPreferences?.getString(key, "minimize_latency")?.let {
                    Analytics.logChangedPhotoQualitySetting(it)
                }
            }
        }
    }

    /**
     * Must run after setPreferencesFromResource, because findPreference only finds entries of the
     * inflated screen.
     */
    private fun initPreferences() {
        volumeKeyPreference = findPreference("preference_volume_button")
        photoQualityPreference = findPreference("preference_photo_quality")
        setVolumeKeySummary(preferenceScreen.sharedPreferences, "preference_volume_button")
        setPhotoQualitySummary(preferenceScreen.sharedPreferences, "preference_photo_quality")
    }

    private fun setVolumeKeySummary(sharedPreferences: SharedPreferences?, key: String?) {
        // An unset key reads as take_picture. Any stored value other than the three listed, and a
        // null SharedPreferences (which makes the subject null), falls to the off summary.
        when (sharedPreferences?.getString(key, "take_picture")) {
            "adjust_volume" -> volumeKeyPreference?.setSummary(R.string.adjust_volume)
            "take_picture" -> volumeKeyPreference?.setSummary(R.string.take_picture)
            "zoom" -> volumeKeyPreference?.setSummary(R.string.zoom)
            else -> volumeKeyPreference?.setSummary(R.string.off)
        }
    }

    private fun setPhotoQualitySummary(sharedPreferences: SharedPreferences?, key: String?) {
        // Only minimize_latency selects the latency summary; an unset key reads as that value,
        // while every other value and a null SharedPreferences show the maximize quality summary.
        when (sharedPreferences?.getString(key, "minimize_latency")) {
            "minimize_latency" -> photoQualityPreference?.setSummary(R.string.minimize_latency_summary)
            else -> photoQualityPreference?.setSummary(R.string.maximize_quality_summary)
        }
    }

}
