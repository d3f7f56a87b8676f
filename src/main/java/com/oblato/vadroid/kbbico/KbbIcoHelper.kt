/*
 * Decides whether the KbbIco proof-of-concept flow may be provisioned by combining a feature flag,
 * read through LDHelper, with the app's client type, and logs the flag on each check.
 */
package com.oblato.vadroid.kbbico

import com.ixvino.vehiclekit.util.VkLog
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.LDHelper

object KbbIcoHelper {

    @JvmStatic
    fun shouldAllowProvisionKbbIcoPoc(): Boolean {
        val shouldAllowProvisionKbbIco = LDHelper.allowProvisionKbbIcoPoc(LDClientWrapper())
        VkLog.d("shouldAllowProvisionKbbIco = $shouldAllowProvisionKbbIco")

        // Only allowed for client type 1
        return shouldAllowProvisionKbbIco && VaDroid.ClientType.CLIENT_TYPE == 1
    }
}
