/*
 * Declares a suspending Retrofit PUT that sends a possibly null Vehicle body and returns a
 * Response carrying Series.
 */
package com.oblato.vadroid.net.retrofit.service

import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.vehicle.Vehicle

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface AppraisalService2 {

    @PUT("api/mobile/appraisals/V24/getSeriesData")
    suspend fun getSeriesData(@Body vehicle: Vehicle?): Response<Series>
}
