/*
 * Parcelable Gson model of a funnel reply holding new-offer and existing-offer URLs and an
 * appraisal id, each nullable when absent from the JSON.
 */
package com.oblato.vadroid.model.kbbico

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class KbbIcoFunnelResponse(
    @SerializedName("NewOfferUrl")
    val newOfferUrl: String?,
    @SerializedName("ExistingOfferUrl")
    val existingOfferUrl: String?,
    @SerializedName("AppraisalId")
    val appraisalId: String?
): Parcelable
