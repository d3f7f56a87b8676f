package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalyticsTypes.Property

/**
 * Define all Appraisal Properties Here
 */

object AppraisalProperties {
    /**
     * Built when this object first loads, not lazily like BooksProperties.
     */
    val AppraisalId = Property.newProperty("appraisalId")
}
