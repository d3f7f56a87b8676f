/*
 * Holds five appraisal event constants, each built once by Event.newEvent with a fixed name when
 * the object is first initialised.
 */
package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.Event

/**
 * Define all Appraisal Events here
 */
object AppraisalEvents {
    /**
     * Unlike the books and inventory events, these are created eagerly, not lazily.
     */
    val CreateAppraisal = Event.newEvent("Create_Appraisal")
    val ViewAppraisal = Event.newEvent("View_Appraisal")
    val SaveAppraisal = Event.newEvent("Save_Appraisal")
    val FinalizeAppraisal = Event.newEvent("Finalize_Appraisal")
    val ReopenAppraisal = Event.newEvent("Reopen_Appraisal")
}
