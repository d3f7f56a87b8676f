/*
 * Carries one inventory item's concierge status record, with SerializedName mapping each
 * capitalized JSON key onto a Kotlin property for Gson.
 */
package com.oblato.vadroid.gen.manheim.concierge

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Implements java.io.Serializable, and Date is serializable too, so whole instances can go through
 * Java serialization.
 */
data class InventoryManheimConciergeDetails(
    @SerializedName("InventoryId") val vehicleInventoryId: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("LastModified") val lastModifiedTimeStamp: Date,
    @SerializedName("LastModifiedBy") val lastModifiedBy: String,
    @SerializedName("Success") val success: Boolean
) : java.io.Serializable
