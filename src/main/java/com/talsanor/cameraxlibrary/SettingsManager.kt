/*
 * Maps stored integer camera codes for flash, grid, stencil grid and white balance to Setting
 * entries with icons, and steps each fixed list cyclically to pick the next mode. The chosen codes
 * are persisted in one preferences DataStore named camera_settings, held in a shared field. Each
 * retrieve call creates that DataStore on first use from the given Context and caches it. Save
 * calls only write through the cached instance, so a retrieve must run before any save for the
 * write to land.
 */
package com.talsanor.cameraxlibrary

import android.content.Context
import android.hardware.camera2.CameraMetadata
import androidx.camera.core.ImageCapture
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.createDataStore
import com.talsanor.cameraxlibrary.data.Setting
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object SettingsManager {

    /**
     * List order sets the cycle used by getNextFlashSetting: AUTO goes to ON, ON goes to OFF, and
     * OFF wraps back to AUTO.
     */
    private val flashModes: List<Setting> = listOf(
        Setting(
            value = ImageCapture.FLASH_MODE_AUTO,
            icon = R.drawable.ic_flash_auto
        ),
        Setting(
            value = ImageCapture.FLASH_MODE_ON,
            icon = R.drawable.ic_flash_on
        ),
        Setting(
            value = ImageCapture.FLASH_MODE_OFF,
            icon = R.drawable.ic_flash_off
        )
    )

    /**
     * Cycles 0 to 1 and back to 0. Value 0 is also the default that retrieveGridSetting returns
     * when nothing is stored.
     */
    private val gridModes: List<Setting> = listOf(
        Setting(
            value = 0,
            icon = R.drawable.ic_grid_off_camerax
        ),
        Setting(
            value = 1,
            icon = R.drawable.ic_grid_3x3_camerax
        )
    )

    /**
     * Value 3 comes first and is also the stored default for the photo-guide grid, so a fresh
     * install starts on the stencil icon. The cycle is 3, 0, 1, then back to 3.
     */
    private val gridModesPhotoGuide: List<Setting> = listOf(
        Setting(
            value = 3,
            icon = R.drawable.ic_stencil_camerax
        ),
        Setting(
            value = 0,
            icon = R.drawable.ic_grid_off_camerax
        ),
        Setting(
            value = 1,
            icon = R.drawable.ic_grid_3x3_camerax
        )
    )

    /**
     * Used only for lookup through getWhiteBalanceSetting, so list order matters only for which
     * entry matches first. AUTO is also the default when nothing is stored.
     */
    private val whiteBalanceModes: List<Setting> = listOf(
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_AUTO,
            icon = R.drawable.ic_wb_auto_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT,
            icon = R.drawable.ic_wb_incandescent_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT,
            icon = R.drawable.ic_wb_daylight_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT,
            icon = R.drawable.ic_wb_flourescent_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT,
            icon = R.drawable.ic_wb_cloudy_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_TWILIGHT,
            icon = R.drawable.ic_wb_twilight_white_camerax
        ),
        Setting(
            value = CameraMetadata.CONTROL_AWB_MODE_SHADE,
            icon = R.drawable.ic_wb_shade_white_camerax
        )
    )

    fun getWhiteBalanceSetting(value: Int?): Setting? {
        return getCurrentSetting(value, whiteBalanceModes)
    }

    fun getFlashSetting(value: Int?): Setting? {
        return getCurrentSetting(value, flashModes)
    }

    fun getNextFlashSetting(value: Int): Setting {
        return getNextSetting(value, flashModes)
    }

    fun getGridSettingPhotoGuide(value: Int?): Setting? {
        return getCurrentSetting(value, gridModesPhotoGuide)
    }

    fun getNextGridSettingPhotoGuide(value: Int): Setting {
        return getNextSetting(value, gridModesPhotoGuide)
    }

    fun getGridSetting(value: Int?): Setting? {
        return getCurrentSetting(value, gridModes)
    }

    fun getNextGridSetting(value: Int): Setting {
        return getNextSetting(value, gridModes)
    }

    // An unknown value yields index -1, so the first mode is returned.
    private fun getNextSetting(value: Int, modes: List<Setting>): Setting {
        val currentModeIndex: Int = modes.indexOfFirst { it.value == value }
        // Modulo wraps past the end. For flashModes, OFF sits at index 2, and (2 + 1) % 3 = 0
        // returns AUTO.
        return modes[(currentModeIndex + 1) % modes.size]
    }

    /**
     * Returns the first entry whose value matches. A null value, or a code absent from the list,
     * yields null rather than a default entry.
     */
    private fun getCurrentSetting(value: Int?, modes: List<Setting>): Setting? {
        for (setting: Setting in modes) {
            if (value != null) {
                if (setting.value == value) {
                    return setting
                }
            }
        }
        return null
    }

    /**
     * Null until the first retrieve call. All four retrieve/save pairs share this single instance
     * and its file.
     */
    private var dataStore: DataStore<Preferences>? = null

    suspend fun retrieveFlashSetting(context: Context): Int {
        // Uses the cached store if present; otherwise creates it and assigns it to the field, so
        // later saves can reach it.
        val dataStore: DataStore<Preferences> = dataStore ?: context.createDataStore(
            name = "camera_settings"
        ).also {
            dataStore = it
        }
        // Reads one snapshot with first() instead of observing changes. An absent key falls back
        // to FLASH_MODE_OFF.
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey("flash_settings")] ?: ImageCapture.FLASH_MODE_OFF
        }.first()
    }

    suspend fun saveFlashSetting(flashMode: Int) {
        // The safe call skips the edit silently when no retrieve has created the store yet.
        dataStore?.edit { settings ->
            settings[intPreferencesKey("flash_settings")] = flashMode
        }
    }

    suspend fun retrieveGridSetting(context: Context): Int {
        val dataStore: DataStore<Preferences> = dataStore ?: context.createDataStore(
            name = "camera_settings"
        ).also {
            dataStore = it
        }
        // An absent key yields 0, the grid-off entry in gridModes.
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey("grid_settings")] ?: 0
        }.first()
    }

    suspend fun saveGridSetting(gridSetting: Int) {
        // Like the other saves, this does nothing if dataStore is still null.
        dataStore?.edit { settings ->
            settings[intPreferencesKey("grid_settings")] = gridSetting
        }
    }


    suspend fun retrieveGridSettingPhotoGuide(context: Context): Int {
        val dataStore: DataStore<Preferences> = dataStore ?: context.createDataStore(
            name = "camera_settings"
        ).also {
            dataStore = it
        }
        // Uses a separate key from the plain grid setting, so the two grid choices are stored
        // independently. The default is 3.
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey("grid_settings_photo_guide")] ?: 3
        }.first()
    }

    suspend fun saveGridSettingPhotoGuide(gridSetting: Int) {
        // Writes the photo-guide key only; the plain grid key is left unchanged.
        dataStore?.edit { settings ->
            settings[intPreferencesKey("grid_settings_photo_guide")] = gridSetting
        }
    }

    suspend fun retrieveWhiteBalanceSetting(context: Context): Int {
        val dataStore: DataStore<Preferences> = dataStore ?: context.createDataStore(
            name = "camera_settings"
        ).also {
            dataStore = it
        }
        // An absent key yields CONTROL_AWB_MODE_AUTO, the first entry in whiteBalanceModes.
        return dataStore.data.map { preferences ->
            preferences[intPreferencesKey("white_balance_settings")] ?: CameraMetadata.CONTROL_AWB_MODE_AUTO
        }.first()
    }

    suspend fun saveWhiteBalanceSetting(whiteBalanceSetting: Int) {
        // Skipped silently when no retrieve call has run yet to create the cached store.
        dataStore?.edit { settings ->
            settings[intPreferencesKey("white_balance_settings")] = whiteBalanceSetting
        }
    }
}
