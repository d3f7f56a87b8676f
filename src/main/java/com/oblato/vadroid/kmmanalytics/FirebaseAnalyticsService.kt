/*
 * Forwards the shared analytics interface to Firebase Analytics: super properties and the device
 * id become user properties, the user id is set directly, and events become Bundles of typed
 * parameters. User property values are cut to 36 characters before sending, and keys come from
 * each property's name.
 */
package com.oblato.vadroid.kmmanalytics

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.oblato.provision.shared.analytics.VaAnalyticsService
import com.oblato.provision.shared.analytics.VaAnalyticsTypes
import com.oblato.provision.shared.appanalytics.AppAnalytics
import kotlin.math.min

/**
 * Maximum number of characters truncateProperty keeps in a user property value.
 */
private const val FIREBASE_USER_PROPERTY_VALUE_LIMIT = 36

class FirebaseAnalyticsService(application: Application) : VaAnalyticsService {

    override fun serviceName(): String {
        return "Firebase"
    }

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    override fun setDeviceId(deviceId: String) {
        // The device id goes through setSuperProperty, so it is truncated to 36 characters too.
        setSuperProperty(AppAnalytics.SuperProperties.deviceId, deviceId)
    }

    override fun setSuperProperty(property: VaAnalyticsTypes.SuperProperty, value: String?) {
        firebaseAnalytics.setUserProperty(property.name, truncateProperty(value))
    }

    override fun setUserInfo(userId: String?, userName: String?) {
        firebaseAnalytics.setUserId(userId)
        // userName is not logged to Firebase
    }

    override fun <E : VaAnalyticsTypes.Property> logEvent(eventName: String, eventProperties: Map<E, Any?>?) {
        val bundle = Bundle()
        if (null != eventProperties) {

            eventProperties.forEach { (key, value) ->
                val keyString = key.name
                // Long, Int, Float and Double keep their numeric type; anything else, such as a
                // Boolean or null, is stored as its toString text, so true becomes "true" and null
                // becomes "null".
                when {
                    value is Long -> bundle.putLong(keyString, value)
                    value is Int -> bundle.putInt(keyString, value)
                    value is Float -> bundle.putFloat(keyString, value)
                    value is Double -> bundle.putDouble(keyString, value)
                    else -> bundle.putString(keyString, value.toString())
                }
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    private fun truncateProperty(value: String?): String? {
        // truncate value to fit the Firebase user property length limit
        var field = value
        if (null != field) {
            // A 40-character value keeps its first 36 characters, a 10-character value is
            // unchanged, and null is returned as null.
            val charLength = min(field.length, FIREBASE_USER_PROPERTY_VALUE_LIMIT)
            field = field.subSequence(0, charLength).toString()
        }
        return field
    }

    override fun flush() {}

    override fun logScreen(screenName: String, workflow: VaAnalyticsTypes.Workflow) { }
}
