package com.oblato.provision.shared.appanalytics

import com.oblato.provision.shared.analytics.VaAnalytics
import com.oblato.provision.shared.analytics.VaAnalyticsTypes
import java.util.Locale

object AppAnalytics {

    object SuperProperties {

        // User
        val bridgeUser: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("user_bridgeUser", 1)
        }
        val applicationUser: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("user_applicationUser", 2)
        }
        val userType: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("user_userType", 3)
        }
        val isInternalUser: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("user_isInternalUser", 4)
        }

        // Context
        val dealershipId: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("context_dealershipId", 9)
        }
        val dealershipName: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("context_dealershipName", 11)
        }

        // Device
        val deviceId: VaAnalyticsTypes.SuperProperty =
            VaAnalyticsTypes.SuperProperty.newProperty("app_DeviceId", 10)

        // Application
        val appName: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("application_name", 6)
        }
        val appBusinessUnitName: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("application_businessUnitName", 5)
        }
        val appVersion: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("application_version", 7)
        }
        val appEnvironment: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("application_environment", 8)
        }
        val appIsProduction: VaAnalyticsTypes.SuperProperty by lazy {
            VaAnalyticsTypes.SuperProperty.newProperty("application_isProduction", 9)
        }
    }

    object AppWorkflow {
        val Appraisal = VaAnalyticsTypes.Workflow.newWorkflow(name = "Appraisal")
        val AppraisalList = VaAnalyticsTypes.Workflow.newWorkflow(name = "AppraisalList")
        val Books = VaAnalyticsTypes.Workflow.newWorkflow(name = "Books")
        val DeepLink = VaAnalyticsTypes.Workflow.newWorkflow(name = "DeepLink")
        val IcoFunnel = VaAnalyticsTypes.Workflow.newWorkflow(name = "IcoFunnel")
        val Inventory = VaAnalyticsTypes.Workflow.newWorkflow(name = "Inventory")
        val InventoryFilters = VaAnalyticsTypes.Workflow.newWorkflow(name = "InventoryFilters")
        val InventoryList = VaAnalyticsTypes.Workflow.newWorkflow(name = "InventoryList")
        val Notification = VaAnalyticsTypes.Workflow.newWorkflow(name = "Notification")
        /**
         * Unlike the other workflows, this name is a path-style label with a " > " separator.
         */
        val pricing = VaAnalyticsTypes.Workflow.newWorkflow(name = "Vehicle Workbook > Pricing")
        val QuickSearch = VaAnalyticsTypes.Workflow.newWorkflow(name = "QuickSearch")
        val RecentItems = VaAnalyticsTypes.Workflow.newWorkflow(name = "RecentItems")
        val Recommendation = VaAnalyticsTypes.Workflow.newWorkflow(name = "Recommendation")
        val Share = VaAnalyticsTypes.Workflow.newWorkflow(name = "Share")
        val StockingStrategy = VaAnalyticsTypes.Workflow.newWorkflow(name = "StockingStrategy")
        val Stockwave = VaAnalyticsTypes.Workflow.newWorkflow(name = "Stockwave")
        val VinKeyboard = VaAnalyticsTypes.Workflow.newWorkflow(name = "VinKeyboard")
        val VinScanner = VaAnalyticsTypes.Workflow.newWorkflow(name = "VinScanner")
        val YMM = VaAnalyticsTypes.Workflow.newWorkflow(name = "YMM")
    }

    object AnalyticsStrings {
        val alpha by lazy { VaAnalyticsTypes.StrictString.newText("alpha") }
        val beta by lazy { VaAnalyticsTypes.StrictString.newText("beta") }
        val dev by lazy { VaAnalyticsTypes.StrictString.newText("development") }
        val listPrice by lazy { VaAnalyticsTypes.StrictString.newText("List Price") }
        val listPriceUpdated by lazy { VaAnalyticsTypes.StrictString.newText("List Price Updated") }
        val pendingPriceReset by lazy { VaAnalyticsTypes.StrictString.newText("Pending Price Reset") }
        val percentOfMarket by lazy { VaAnalyticsTypes.StrictString.newText("Percent Of Market") }
        val priceRank by lazy { VaAnalyticsTypes.StrictString.newText("Price Rank") }
        val production by lazy { VaAnalyticsTypes.StrictString.newText("production") }
        val profit by lazy { VaAnalyticsTypes.StrictString.newText("Profit") }
        val profitTime by lazy { VaAnalyticsTypes.StrictString.newText("ProfitTime") }
        val provision by lazy { VaAnalyticsTypes.StrictString.newText("Provision") }
        val test by lazy { VaAnalyticsTypes.StrictString.newText("test") }
        val updated by lazy { VaAnalyticsTypes.StrictString.newText("Updated") }
        val userEvent by lazy { VaAnalyticsTypes.StrictString.newText("userEvent") }
        val vAuto by lazy { VaAnalyticsTypes.StrictString.newText("vAuto") }
        val vMax by lazy { VaAnalyticsTypes.StrictString.newText("vMax") }
        val vRank by lazy { VaAnalyticsTypes.StrictString.newText("vRank") }
    }

    /**
     * Use this method to set the user info.
     * Set static properties to be attached to all analytics events.
     * @param applicationUser application user
     * @param userType user type
     * @param isInternalUser true or false
     */
    @JvmStatic
    fun setUserInfo(
        applicationUser: String?,
        userType: String?,
        isInternalUser: Boolean?
    ) {

        // applicationUser doubles as the bridge user name, and type is always null. userType
        // reaches analytics only through the super property below.
        VaAnalytics.setUserInfo(
            userId = applicationUser,
            userIdType = null
        )
        VaAnalytics.set(prop = SuperProperties.applicationUser, value = applicationUser)
        VaAnalytics.set(prop = SuperProperties.userType, value = userType)
        // The Boolean is sent as "true" or "false", and null stays null.
        VaAnalytics.set(prop = SuperProperties.isInternalUser, value = isInternalUser?.toString())
    }

    /**
     * Use this method to set the application info.
     * Set static properties to be attached to all analytics events.
     * @param appVersion application version
     * @param environment environment name, mapped to an analytics environment string
     * @param appName (optional), Default is .profitTime
     * @param isProduction (optional), Default is true.
     */
    @JvmStatic
    fun setApplicationInfo(
        appVersion: String?,
        environment: String?,
        appName: VaAnalyticsTypes.StrictString? = AnalyticsStrings.profitTime,
        isProduction: Boolean? = true
    ) {
        // The environment string is resolved before any property is written. A null environment
        // leads to a null value for appEnvironment.
        val _appEnvironment = getAppEnvStrictString(environment)

        // The business unit is always vAuto, whatever the arguments.
        VaAnalytics.set(prop = SuperProperties.appBusinessUnitName, value = AnalyticsStrings.vAuto.text)
        // The default is profitTime. An explicit null is passed through as a null name.
        setApplicationName(appName)
        VaAnalytics.set(prop = SuperProperties.appVersion, value = appVersion)
        VaAnalytics.set(prop = SuperProperties.appEnvironment, value = _appEnvironment?.text)
        // isProduction is independent of environment. With the default, a "dev" environment still
        // reports "true".
        VaAnalytics.set(prop = SuperProperties.appIsProduction, value = isProduction?.toString())
    }

    /**
     * Set application name.
     * @param appName
     */
    @JvmStatic
    fun setApplicationName(appName: VaAnalyticsTypes.StrictString?) {
        VaAnalytics.set(prop = SuperProperties.appName, value = appName?.text)
    }

    // Maps an environment name to its analytics environment string
    internal fun getAppEnvStrictString(type: String?): VaAnalyticsTypes.StrictString? {
        // Substring checks run in order and the first match wins, so "dev-test" maps to dev rather
        // than test. A null name gives null. Any other name that matches none of the substrings
        // maps to production. For example, "Beta-2" lowercases to "beta-2" and maps to beta.
        return type?.lowercase(Locale.getDefault())?.let { typeLower ->
            if (typeLower.contains("dev")) return AnalyticsStrings.dev
            else if (typeLower.contains("alpha")) return AnalyticsStrings.alpha
            else if (typeLower.contains("beta")) return AnalyticsStrings.beta
            else if (typeLower.contains("test")) return AnalyticsStrings.test
            else return AnalyticsStrings.production
        }
    }

    /**
     * Use this method to set the current context
     * Set static properties to be attached to all analytics events.
     * @param dealershipId
     * @param dealershipName
     */
    fun setContext(dealershipId: String?, dealershipName: String?) {
        VaAnalytics.set(prop = SuperProperties.dealershipId, value = dealershipId)
        VaAnalytics.set(prop = SuperProperties.dealershipName, value =  dealershipName)
    }

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        VaAnalytics.setDeviceId(deviceId)
    }

    /**
     * Use this call to log events.
     * @param eventName name of action or event.
     * @param workflow (Workflow) if you are in workflow, the name of that workflow, may be the toolbar name or context of flow
     * @param element (ElementName) If a tap or long-tap event, the name of the element taped on or the name it represents.
     * @param action (Action) If the action brought us to this call. "Market Days Supply" may be brought up from "Appraisal Form" with tap action.
     * @param result (Result) If a change happened. "Market Days Supply" was just changed to "Updated"
     * @param metric (Metric) If element is a number, the value of bound or selection if applicable. $124.99
     * @param props optional, will be merged with the default arguments.
     * @param eventType optional, default .userEvent
     */
    @JvmStatic
    fun logEvent(
        eventName: VaAnalyticsTypes.Event,
        workflow: VaAnalyticsTypes.Workflow?,
        element: VaAnalyticsTypes.StrictString?,
        action: VaAnalyticsTypes.StrictString?,
        result: VaAnalyticsTypes.StrictString?,
        metric: String?,
        props: Map<VaAnalyticsTypes.Property, Any?>? = null,
        eventType: VaAnalyticsTypes.StrictString? = AnalyticsStrings.userEvent
    ) {
        // Only the event's name string is passed on to VaAnalytics.
        val newName = eventName.name
        val newProps = mutableMapOf<VaAnalyticsTypes.Property, Any?>()
        // Caller props go in first, so the named arguments below overwrite matching keys. The
        // entries are copied into a new map, so the caller's map is not modified.
        props?.let { newProps.putAll(it) }
        // The workflow is stored by its name string, while element, action, result and eventType
        // are stored as the StrictString objects themselves.
        workflow?.let { newProps[VaAnalyticsTypes.EventPropertyDefaults.eventLocation] = it.name }
        element?.let { newProps[VaAnalyticsTypes.EventPropertyDefaults.eventElement] = it }
        action?.let { newProps[VaAnalyticsTypes.EventPropertyDefaults.eventAction] = it }
        result?.let { newProps[VaAnalyticsTypes.EventPropertyDefaults.eventResult] = it }
        // Passing null for eventType leaves eventType out of the event unless props supplies it.
        // Omitting the argument uses userEvent.
        eventType?.let { newProps[VaAnalyticsTypes.EventPropertyDefaults.eventType] = it }
        // Unlike the other fields, eventValue is always written, even when metric is null. This
        // also replaces any eventValue supplied in props.
        newProps[VaAnalyticsTypes.EventPropertyDefaults.eventValue] = metric

        VaAnalytics.logEvent(newName, newProps)
    }
}
