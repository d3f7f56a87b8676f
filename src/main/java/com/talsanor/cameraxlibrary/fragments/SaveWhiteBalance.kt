/*
 * Suspending wrapper that passes the white balance mode to
 * SettingsManager.saveWhiteBalanceSetting.
 */
package com.talsanor.cameraxlibrary.fragments

import com.talsanor.cameraxlibrary.SettingsManager

internal suspend fun saveWhiteBalance(whiteBalanceMode: Int) =
    SettingsManager.saveWhiteBalanceSetting(whiteBalanceMode)
