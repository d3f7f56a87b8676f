/*
 * Shows a read-only screen of app and device facts. It loads the preference layout from XML, then
 * fills each summary from app settings, build fields, helpers or display metrics.
 */
package com.oblato.vadroid.activity

import android.os.Build
import android.os.Bundle
import com.oblato.vadroid.R
import com.oblato.vadroid.app.AndroidAppSettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.util.DiskUtil
import com.oblato.vadroid.util.NetworkUtil

class DeviceInfoActivity : SettingsActivityBase() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Preferences must be added first, because findPreference only finds keys that were
        // already loaded from this resource.
        addPreferencesFromResource(R.xml.preferences_device_info)
        buildAppInfo()
    }

    private fun buildAppInfo() {
        val settings = AppFactory.get().provideAppSettings()

        findPreference(getString(R.string.device_info_key_app_name)).summary = settings.appName
        // capitalize uppercases only the first character and leaves the rest as it is.
        findPreference(getString(R.string.device_info_key_app_version)).summary = settings.appVersion.capitalize()
        findPreference(getString(R.string.device_info_key_network)).summary = NetworkUtil.getNetworkType(this)
        findPreference(getString(R.string.device_info_key_device_id)).summary = settings.getDeviceId()
        findPreference(getString(R.string.device_info_key_device_name)).summary = Build.DEVICE
        findPreference(getString(R.string.device_info_key_device_model)).summary = Build.MODEL
        findPreference(getString(R.string.device_info_key_manufacturer)).summary = Build.MANUFACTURER.capitalize()
        // The label and the version are joined with no separator, so any spacing must come from
        // the label string.
        findPreference(getString(R.string.device_info_key_device_os)).summary = getString(R.string.device_info_os) + AndroidAppSettings.OS_VERSION
        findPreference(getString(R.string.device_info_key_free_disk_space)).summary = DiskUtil.getFreeDiskSpace()
        // Density is the scale factor, for example 2.0 on a screen with twice the baseline
        // density.
        findPreference(getString(R.string.device_info_key_screen_density)).summary =
                                                        resources.displayMetrics.density.toDouble().toString()
    }
}
