/*
 * Wraps one inventory id, which Gson writes under the JSON key VehicleId.
 */
package com.oblato.vadroid.gen.manheim.concierge

import com.google.gson.annotations.SerializedName

data class ManheimConciergeRequestDC(
    @SerializedName("VehicleId") val vehicleInventoryId: String
)
