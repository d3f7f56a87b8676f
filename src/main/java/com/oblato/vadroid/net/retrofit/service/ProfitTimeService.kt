/*
 * Declares two Retrofit POST calls for profit-time scores, one taking an appraisal request and one
 * taking an inventory request. Each takes its full endpoint from the @Url argument. Each returns a
 * Call that the caller must execute or enqueue, unlike the suspending services.
 */
package com.oblato.vadroid.net.retrofit.service

import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeRequest
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfitTimeService {

    @POST
    fun getAppraisalProfitTimeScore(
            @Url url: String,
            @Body profitTimeRequest: ProfitTimeRequest
    ): Call<ProfitTimeResponse>

    @POST
    fun getInventoryProfitTimeScore(
            @Url url: String,
            @Body profitTimeRequest: InventoryProfitTimeRequest
    ): Call<InventoryProfitTimeResponse>
}
