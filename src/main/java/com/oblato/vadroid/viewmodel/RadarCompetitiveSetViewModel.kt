/*
 * Exposes the radar competitive set vehicles from the appraisal repository to the UI through a
 * MediatorLiveData. Load, cancel, loading state and price guide data calls go straight to that
 * same repository, so this view model keeps no request state of its own.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.oblato.vadroid.appraisal.PriceGuideHelper
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles
import com.oblato.vadroid.model.priceguides.PriceGuideType
import com.oblato.vadroid.repository.AppraisalRepository

class RadarCompetitiveSetViewModel(
    private val repository: AppraisalRepository
) : ViewModel(), ICompetitiveSetViewModel {

    private val competitiveSetVehiclesData = MediatorLiveData<CompetitiveSetVehicles>()

    init {
        // The source is added once at construction, and each emission is copied into the mediator
        // unchanged. The mediator only observes it while something observes
        // competitiveSetVehicles.
        competitiveSetVehiclesData.addSource(repository.getRadarCompetitiveSetVehicles()) {
            competitiveSetVehiclesData.value = it
        }
    }

    override val enrollment: Enrollment
        get() = repository.enrollment

    override val competitiveSetVehicles: LiveData<CompetitiveSetVehicles>
        get() = competitiveSetVehiclesData

    override fun load() = repository.loadCompetitiveSetVehicles()
    override fun cancel() = repository.cancelCompetitiveSetRequest()
    /**
     * The loading state is read for the RADAR price guide type rather than for the competitive set
     * request that load and cancel act on.
     */
    override fun isLoading(): Boolean = repository.isPriceGuideLoading(PriceGuideType.RADAR)
    fun setPriceGuideData(data: PriceGuideHelper.PriceGuideData) = repository.setPriceGuideData(data)

}
