/*
 * Loads series data for a vehicle through the repository and publishes it in seriesLiveData as a
 * Resource: first loading, then success or error depending on the repository status. setSession
 * hands a session to the repository's appraisal API.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.AppraisalVehicleInfoRepository
import com.oblato.vadroid.repository.RepoStatus

import kotlinx.coroutines.launch

class AppraisalVehicleInfoViewModel(
    private val appraisalVehicleInfoRepo: AppraisalVehicleInfoRepository
): ViewModel() {

    private val _seriesLiveData = MutableLiveData<Resource<Series>>()
    val seriesLiveData: LiveData<Resource<Series>> get() = _seriesLiveData

    fun getSeriesData(vehicle: Vehicle) {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            _seriesLiveData.postValue(Resource.loading())
            val response = appraisalVehicleInfoRepo.getSeriesData(vehicle)
            if (response.status == RepoStatus.SUCCESS) {
                _seriesLiveData.postValue(Resource.success(response.data))
            } else {
                // A null message becomes an empty string.
                _seriesLiveData.postValue(Resource.error(response.message ?: ""))
            }
        }
    }

    fun setSession(session :Session) {
        appraisalVehicleInfoRepo.appraisalApi.setSession(session)
    }

}
