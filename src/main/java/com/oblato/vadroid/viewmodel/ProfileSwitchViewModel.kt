package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblato.vadroid.model.omni.ProfileFilter
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.OmniRepository
import com.oblato.vadroid.repository.SessionRepository
import com.oblato.vadroid.util.StatusException

import kotlinx.coroutines.launch

/**
 * Provide a view model for the entity switch and profile filter requests including exception handling
 */
class ProfileSwitchViewModel(private val omniRepository: OmniRepository, private val sessionRepository: SessionRepository) : ViewModel() {

    /**
     * Private live data backing this public instance
     */
    private val _switchEntityLiveData = MutableLiveData<Resource<Void>>()

    /**
     * Private live data backing this public instance
     */
    private val _profileFilterListData = MutableLiveData<Resource<List<ProfileFilter>>>()

    /**
     * Read-only view, so only this class can post values.
     */
    val switchEntityLiveData: LiveData<Resource<Void>>
        get() = _switchEntityLiveData

    val profileFilterListData: LiveData<Resource<List<ProfileFilter>>>
        get() = _profileFilterListData

    /**
     * Perform the switch to a new entity on the back end.
     */
    fun switchEntity(entityId: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        // Calls are not deduplicated, so whichever request finishes last sets the value.
        viewModelScope.launch {
            // Loading is posted first so observers can show progress. With postValue, a result
            // posted before the main thread runs may replace it, so observers can miss the loading
            // state.
            _switchEntityLiveData.postValue(Resource.loading(null))
            try {
                sessionRepository.switchEntity(entityId).let { response ->
                    _switchEntityLiveData.postValue(Resource.success(response))
                }
            } catch (e: StatusException) {
                // Only StatusException becomes an error resource, always with null data.
                _switchEntityLiveData.postValue(Resource.error("${e.status.errorBodyMessage}", null))
            }
        }
    }

    /**
     * Perform the request to get the current profile filter structure
     */
    fun getProfileFilters(profile: ProfileInfo) {
        viewModelScope.launch {
            // Same loading-then-result order as switchEntity.
            _profileFilterListData.postValue(Resource.loading(null))
            try {
                omniRepository.getProfileFilters(profile).let { result ->
                    _profileFilterListData.postValue(Resource.success(result))
                }
            } catch (e: StatusException) {
                _profileFilterListData.postValue(Resource.error("${e.status.errorBodyMessage}", null))
            }
        }
    }
}
