/*
 * Implements ICompetitiveSetViewModel over an InventoryRepository. load and cancel are forwarded
 * to the repository, its competitive set LiveData is mirrored into competitiveSetVehicles, and
 * enrollment is read from it on each access. A nested factory builds the view model with its
 * repository.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.repository.InventoryRepository

internal class CompetitiveSetViewModel(private val repository: InventoryRepository) : ViewModel(), ICompetitiveSetViewModel {
    private val competitiveSetVehiclesData = MediatorLiveData<CompetitiveSetVehicles>()
    override val competitiveSetVehicles: LiveData<CompetitiveSetVehicles>
        get() = competitiveSetVehiclesData

    override val enrollment: Enrollment
        get() = repository.getEnrollment()

    /**
     * Always reports not loading, whatever the repository is doing.
     */
    override fun isLoading(): Boolean = false

    class Factory(private val repository: InventoryRepository) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The modelClass argument is not consulted; a CompetitiveSetViewModel is returned for
            // any request.
            return CompetitiveSetViewModel(repository) as T
        }
    }

    override fun load() {
        repository.loadCompetitiveSetVehicles()
    }

    fun setSessionContext(sessionContext: SessionContext) {
        repository.setSessionContext(sessionContext)
    }

    override fun cancel() {
        repository.cancelCompetitiveSetVehiclesRequest()
    }

    init {
        // Declared after competitiveSetVehiclesData, so the mediator exists when the source is
        // added; values are forwarded only while the LiveData is observed.
        competitiveSetVehiclesData.addSource(repository.getCompetitiveSetVehicles(), object : Observer<CompetitiveSetVehicles?> {
            override fun onChanged(vehicles: CompetitiveSetVehicles?) {
                competitiveSetVehiclesData.value = vehicles
            }
        })
    }
}
