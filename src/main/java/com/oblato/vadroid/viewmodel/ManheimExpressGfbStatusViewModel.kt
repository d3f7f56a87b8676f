/*
 * Exposes a vehicle's GFB status and push-vehicle results to the UI by relaying repository
 * LiveData through MediatorLiveData. Callers set vin first, then call fetchGfbStatus or
 * fetchPushGfbVehicle. The repository publishes results on its own LiveData, and the init block
 * forwards them into gfbStatusResource and gfbPushVehicleResource. Status is fed by two repository
 * sources, so a successful generate result also lands in the status stream.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleRequest
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleResponse
import com.oblato.vadroid.model.manheim.gfb.GfbResponse
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.repository.ManheimExpressRepository

class ManheimExpressGfbStatusViewModel(private val repository: ManheimExpressRepository) : ViewModel() {
    /**
     * Setting a VIN asks the repository to clear both the status and push-vehicle resources, so
     * results fetched for a previous VIN are cleared before the new one is used.
     */
    var vin: String? = null
        set(value) {
            field = value
            repository.clearGfbStatusResource()
            repository.clearGfbPushVehicleResource()
        }

    val sendToManheimExpressDone = MutableLiveData<Boolean>()

    private val _gfbStatusResource = MediatorLiveData<Resource<GfbResponse>>()
    val gfbStatusResource: LiveData<Resource<GfbResponse>>
        get() = _gfbStatusResource

    fun fetchGfbStatus() {
        // Does nothing while vin is null; any result arrives later through gfbStatusResource
        // rather than as a return value.
        vin?.let { repository.getGetGfbStatus(it) }
    }

    private val _gfbPushVehicleResource = MediatorLiveData<Resource<GfbPushVehicleResponse>>()
    val gfbPushVehicleResource: LiveData<Resource<GfbPushVehicleResponse>>
        get() = _gfbPushVehicleResource

    fun fetchPushGfbVehicle(request: GfbPushVehicleRequest) {
        repository.getPushGfbVehicle(request)
    }

    /**
     * Ignores modelClass and always returns this view model through an unchecked cast.
     */
    class Factory(private val repository: ManheimExpressRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ManheimExpressGfbStatusViewModel(repository) as T
        }
    }

    init {
        _gfbStatusResource.addSource(repository.gfbStatusResource) {
            _gfbStatusResource.value = it
        }
        // Generate results replace the status only on SUCCESS, so a loading or error state from
        // generation never overwrites the status already shown.
        _gfbStatusResource.addSource(repository.gfbGenerateResource) {
            if (it?.status == Status.SUCCESS) {
                _gfbStatusResource.value = it
            }
        }
        _gfbPushVehicleResource.addSource(repository.gfbPushVehicleResource) {
            _gfbPushVehicleResource.value = it
        }
    }

    fun clearGfbPushVehicleResource() {
        repository.clearGfbPushVehicleResource()
    }

    fun getFirebaseAdditionalParams(): HashMap<String, String?> = repository.getFirebaseAdditionalParams(vin)
}
