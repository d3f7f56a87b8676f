/*
 * Holds a VIN and fetches the KBB ICO funnel for it through the repository. Each attempt is
 * published on one MediatorLiveData as a loading Resource, then as success or error. setVin stores
 * the VIN and starts the fetch, and getKbbIcoFunnel can be called again to retry with the stored
 * VIN.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblato.vadroid.kbbico.KbbIcoRepository
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.util.StatusException

import kotlinx.coroutines.launch

class CreateAppraisalViewModel(internal val repository: KbbIcoRepository) : ViewModel() {

    private var _vin: String? = null

    fun getVin(): String? {
        return _vin
    }

    // Setting a VIN immediately requests the KBB ICO funnel for it
    fun setVin(value: String) {
        _vin = value
        getKbbIcoFunnel()
    }

    private val _kbbIcoFunnelResource: MediatorLiveData<Resource<KbbIcoFunnelResponse>> = MediatorLiveData()

    val kbbIcoFunnelResource: MediatorLiveData<Resource<KbbIcoFunnelResponse>>
        get() = _kbbIcoFunnelResource


    /**
     * Does nothing while no VIN has been set.
     */
    fun getKbbIcoFunnel() {
        _vin?.let {
            viewModelScope.launch {
                _kbbIcoFunnelResource.postValue(Resource.loading(null))
                try {
                    val result = repository.getKbbIcoFunnel(it)
                    _kbbIcoFunnelResource.postValue(Resource.success(result))
                } catch (e: StatusException) {
                    // Only StatusException is turned into an error Resource, which carries the
                    // server's error body message as text.
                    _kbbIcoFunnelResource.postValue(Resource.error(e.status.errorBodyMessage.toString(), null))
                }
            }
        }
    }
}
