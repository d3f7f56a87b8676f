/*
 * Contract for one analytics backend that VaAnalytics forwards calls to; serviceName is its
 * registry key, so two backends with equal names cannot both stay registered.
 */
package com.oblato.provision.shared.analytics

interface VaAnalyticsService {
    fun setUserInfo(userIdType: String?, userId: String?)
    fun setDeviceId(deviceId: String)
    fun <E: VaAnalyticsTypes.Property> logEvent(eventName: String, params: Map<E, Any?>?)
    fun logScreen(screenName: String, workflow: VaAnalyticsTypes.Workflow = VaAnalyticsTypes.WorkflowDefaults.undefined)
    fun setSuperProperty(superProperty: VaAnalyticsTypes.SuperProperty, data: String?)
    fun flush()
    fun serviceName(): String
}
