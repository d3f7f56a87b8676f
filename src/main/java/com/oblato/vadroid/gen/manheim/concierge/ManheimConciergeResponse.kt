/*
 * Gson fills each property from the JSON key named in its @SerializedName annotation.
 */
package com.oblato.vadroid.gen.manheim.concierge

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Matches InventoryManheimConciergeDetails field for field, JSON keys included, and adds only the
 * Message string.
 */
data class ManheimConciergeResponse(
    @SerializedName("InventoryId") val vehicleInventoryId: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("LastModified") val lastModifiedTimeStamp: Date,
    @SerializedName("LastModifiedBy") val lastModifiedBy: String,
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Message") val message: String
)
