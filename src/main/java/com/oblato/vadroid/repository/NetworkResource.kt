/*
 * Bridges an API callback to a LiveData of Resource. execute first publishes a loading state that
 * keeps the previous data, then starts the call with itself as the callback. onResponse publishes
 * either success or an error whose text comes from getErrorMessage.
 */
package com.oblato.vadroid.repository

import androidx.lifecycle.MediatorLiveData
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.Resource

abstract class NetworkResource<T>(private val liveData: MediatorLiveData<Resource<T>>) : ApiCallback<T> {
    override fun onResponse(status: RequestStatus, t: T?) {
        if (ApiStatus.SUCCESS == status.apiStatus) {
            onSuccess(liveData, t)
        } else {
            onFailure(liveData, status, t)
        }
    }

    open fun onSuccess(liveData: MediatorLiveData<Resource<T>>, t: T?) {
        liveData.value = Resource.success(t)
    }

    open fun onFailure(liveData: MediatorLiveData<Resource<T>>, status: RequestStatus, t: T?) {
        liveData.value = Resource.error(getErrorMessage(status), t)
    }

    open fun onLoading(liveData: MediatorLiveData<Resource<T>>) {
        // Carries the last data into the loading state, so a refresh does not blank what observers
        // show; with no prior value the data is null.
        liveData.value = Resource.loading(liveData.value?.data)
    }

    protected abstract fun getErrorMessage(status: RequestStatus): String

    protected abstract fun createCall(callback: ApiCallback<T>): Cancelable

    fun execute(): Cancelable {
        onLoading(liveData)
        return createCall(this)
    }
}
