/*
 * Fetches series data for a vehicle from the appraisal API and maps it into a RepoResponse:
 * SUCCESS carries the data, while any other or absent status gives ERROR with no data and the
 * status error message.
 */
package com.oblato.vadroid.repository

import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2
import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.vehicle.Vehicle

class AppraisalVehicleInfoRepository constructor(val appraisalApi: AppraisalHttpApi2) {

    suspend fun getSeriesData(vehicle: Vehicle) : RepoResponse<Series?>{
        val response = appraisalApi.getSeriesData(vehicle)
        return when (response.status?.apiStatus) {
            ApiStatus.SUCCESS -> {
                RepoResponse(RepoStatus.SUCCESS, response.data, null)
            }
            else -> {
                RepoResponse(RepoStatus.ERROR, null, "${response.status?.errorBodyMessage}")
            }
        }
    }


}
