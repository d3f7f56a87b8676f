/*
 * Exposes the repository's appraisal list to the UI through a MediatorLiveData and forwards fetch,
 * cancel and clear requests to the repository. Results of those requests arrive only through the
 * mirrored LiveData, never as return values.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.model.appraisals.AppraisalFilters
import com.oblato.vadroid.model.appraisals.AppraisalList
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.AppraisalRepository

class AppraisalListViewModel(private val repo: AppraisalRepository) : ViewModel() {

    private val appraisalListResource = MediatorLiveData<Resource<AppraisalList>>()
    val appraisalList: LiveData<Resource<AppraisalList>>
        get() = appraisalListResource

    init {
        // The this@ qualifier is needed because the callback parameter shadows the mediator's
        // name; forwarding happens only while appraisalList has an active observer.
        appraisalListResource.addSource(repo.getAppraisalList(), object : Observer<Resource<AppraisalList>> {
            override fun onChanged(appraisalListResource: Resource<AppraisalList>) {
                this@AppraisalListViewModel.appraisalListResource.value = appraisalListResource
            }
        })
    }

    fun requestAppraisalList(filters: AppraisalFilters) {
        repo.fetchAppraisalList(filters)
    }

    fun cancelAppraisalListRequest() {
        repo.cancelAppraisalListRequest()
    }

    fun clearList() {
        repo.clearAppraisalList()
    }

}
