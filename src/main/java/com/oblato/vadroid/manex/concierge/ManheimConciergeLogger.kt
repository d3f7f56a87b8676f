/*
 * Writes concierge info messages to VkLog at info level under the ManheimExpressConcierge tag.
 */
package com.oblato.vadroid.manex.concierge

import com.ixvino.vehiclekit.util.VkLog

class ManheimConciergeLogger {
    fun logManheimConciergeInfo(info: String) {
        VkLog.i("ManheimExpressConcierge", info)
    }
    companion object {
        private const val TAG = "ManheimExpressConcierge"
    }
}
