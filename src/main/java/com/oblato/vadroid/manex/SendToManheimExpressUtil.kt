/*
 * Static helpers, callable from Java through @JvmStatic, that read a GfbResponse, plus odometer
 * formatting that always uses miles.
 */
package com.oblato.vadroid.manex

import com.oblato.vadroid.model.manheim.gfb.GfbResponse
import com.oblato.vadroid.model.vehicle.MileageUnit
import com.oblato.vadroid.util.NumberHelper
import java.util.Calendar

class SendToManheimExpressUtil {
    companion object {
        @JvmStatic
        fun getFormattedOdometer(odometer: Int): String {
            return NumberHelper.formatOdometer(MileageUnit.MILES, odometer)
        }

        @JvmStatic
        fun isGfbEligible(response: GfbResponse?): Boolean {
            // Eligible only when a price exists and its eligible flag is set; a null response or a
            // null price gives false.
            return response?.gfbPrice != null && response.gfbPrice!!.eligible
        }

        @JvmStatic
        fun isGfbExpired(response: GfbResponse?): Boolean {
            // A null response or a missing expiry counts as expired; otherwise the bid is expired
            // once expiresOn is before the current time.
            return response?.expiresOn?.before(Calendar.getInstance().time) ?: true
        }

        @JvmStatic
        fun hasGfbPrice(response: GfbResponse?): Boolean {
            return response?.gfbPrice != null
        }
    }
}
