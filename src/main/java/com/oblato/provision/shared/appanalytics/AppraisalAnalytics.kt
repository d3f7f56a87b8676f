/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.oblato.provision.shared.appanalytics

object AppraisalAnalytics
