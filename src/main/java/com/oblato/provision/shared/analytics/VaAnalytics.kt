/*
 * Fans each analytics call out to every registered VaAnalyticsService, keyed by serviceName. With
 * no services registered, each call does nothing. The enum-based logEvent folds the workflow and
 * entry point into the params before delegating to the string-based logEvent, which forwards them
 * unchanged.
 */
package com.oblato.provision.shared.analytics

object VaAnalytics {

    internal val analyticsServices = mutableMapOf<String, VaAnalyticsService>()

    @JvmStatic
    fun addAnalyticsService(analyticsService: VaAnalyticsService) {
        // A service with the same name replaces the one already registered.
        analyticsServices[analyticsService.serviceName()] = analyticsService
    }

    @JvmStatic
    fun setUserInfo(userIdType: String?, userId: String?) {
        for (analyticsServiceEntry in analyticsServices) {
            analyticsServiceEntry.value.setUserInfo(userIdType, userId)
        }
    }

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        for (analyticsServiceEntry in analyticsServices) {
            analyticsServiceEntry.value.setDeviceId(deviceId)
        }
    }

    @JvmStatic
    fun <E: VaAnalyticsTypes.Property> logEvent(eventName: String, params: Map<E, Any?>? = null) {
        for (analyticsServiceEntry in analyticsServices) {
            analyticsServiceEntry.value.logEvent(eventName, params)
        }
    }

    @JvmStatic
    fun logEvent(
            event: VaAnalyticsTypes.Event,
            workflow: VaAnalyticsTypes.Workflow?,
            entryPoint: VaAnalyticsTypes.Workflow? = null,
            params: Map<VaAnalyticsTypes.Property, Any?>? = null
    ) {
        val eventName = event.name
        // The caller's map is copied, so this method does not modify it, and a null map becomes an
        // empty one.
        val _params = params?.toMutableMap() ?: mutableMapOf()
        // These keys overwrite any value the caller passed for them and store the enum's name.
        workflow?.let { _params[VaAnalyticsTypes.EventPropertyDefaults.workflow] = it.name }
        entryPoint?.let { _params[VaAnalyticsTypes.EventPropertyDefaults.entryPoint] = it.name }
        logEvent(eventName = eventName, params = _params)
    }

    @JvmStatic
    fun logScreen(screenName: String, workflow: VaAnalyticsTypes.Workflow?) {
        for (analyticsServiceEntry in analyticsServices) {
            // A null workflow calls the service overload without one, so the interface default
            // undefined applies.
            if (workflow != null) {
                analyticsServiceEntry.value.logScreen(screenName, workflow)
            } else {
                analyticsServiceEntry.value.logScreen(screenName)
            }
        }
    }

    @JvmStatic
    fun setSuperProperty(superProperty: VaAnalyticsTypes.SuperProperty, data: String?) {
        for (analyticsServiceEntry in analyticsServices) {
            analyticsServiceEntry.value.setSuperProperty(superProperty, data)
        }
    }

    fun set(prop: VaAnalyticsTypes.SuperProperty, value: String?) {
        setSuperProperty(prop, value)
    }

    @JvmStatic
    fun flush() {
        for (anslyticsServiceEntry in analyticsServices) {
            anslyticsServiceEntry.value.flush()
        }
    }

}
