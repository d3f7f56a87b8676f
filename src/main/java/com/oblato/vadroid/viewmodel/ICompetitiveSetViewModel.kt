/*
 * Contract for a competitive set screen model: an enrollment, observable vehicles, and load,
 * cancel and loading-state calls.
 */
package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData

import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles

abstract interface ICompetitiveSetViewModel{
    val enrollment: Enrollment
    val competitiveSetVehicles: LiveData<CompetitiveSetVehicles>
    fun load()
    fun cancel()
    fun isLoading():Boolean
}
