/*
 * Builds a scarcity index request from a vehicle and a postal code and exposes the fetched result.
 * Each setter stores its input and then checks whether both inputs are complete. Complete inputs
 * push a new request into a mediator, and switchMap turns that request into a repository fetch.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexList
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexRequest
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.OmniRepository
import com.oblato.vadroid.util.AbsentLiveData
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper

class ScarcityIndexViewModel(
    private val repository: OmniRepository
) : ViewModel() {

    private val scarcityIndexRequest = MediatorLiveData<ScarcityIndexRequest?>()
    private var postalCode: String? = null
    private var vehicle: Vehicle? = null

    /**
     * switchMap drops the previous source whenever a new request arrives. A null request maps to
     * AbsentLiveData, so no fetch is made for it.
     */
    val scarcityIndexResource: LiveData<Resource<ScarcityIndexList>> =
        Transformations.switchMap(scarcityIndexRequest) {
            if (it == null) AbsentLiveData.create()
            else repository.fetchScarcityIndex(it)
        }

    fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        onPrimaryDataChange()
    }

    fun setPostalCode(postalCode: String?) {
        this.postalCode = postalCode
        onPrimaryDataChange()
    }

    private fun onPrimaryDataChange() {
        if (shouldFetchScarcityIndex()) {
            scarcityIndexRequest.value = getScarcityIndexRequest()
        } else if (scarcityIndexResource.value != null) {
            // Clear an earlier result once the inputs are no longer complete
            scarcityIndexRequest.value = null
        }
    }

    /**
     * Returns true only when the postal code and the vehicle's modelYear, make and model are all
     * non-null. A null vehicle counts as incomplete.
     */
    private fun shouldFetchScarcityIndex(): Boolean {
        val hasVehicle = vehicle?.run {
            modelYear != null && make != null && model != null
        } ?: false

        return postalCode != null && hasVehicle
    }

    private fun getScarcityIndexRequest() = ScarcityIndexRequest().apply {
        vehicle?.let {
            modelYear = it.modelYear
            make = it.make
            model = it.model
        }

        // The label is needed because inside apply a bare postalCode refers to the request's own
        // field.
        this@ScarcityIndexViewModel.postalCode?.let {
            postalCode = it
        }
    }

    companion object {
        @JvmStatic
        fun showScarcityIndex(firebaseConfigWrapper: FirebaseConfigWrapper): Boolean =
            firebaseConfigWrapper.getBoolean("stockwave_scarcity_index_rbook_enabled") &&
                VaDroid.ClientType.CLIENT_TYPE == 0
    }
}
