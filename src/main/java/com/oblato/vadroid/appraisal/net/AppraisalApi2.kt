/*
 * Declares a suspending fetch of series data for a possibly-null vehicle, with the result wrapped
 * in an ApiResponse.
 */
package com.oblato.vadroid.appraisal.net

import com.oblato.vadroid.api.ApiResponse
import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.vehicle.Vehicle

interface AppraisalApi2 {
    suspend fun getSeriesData(vehicle: Vehicle?): ApiResponse<Series?>
}
