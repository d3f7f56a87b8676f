/*
 * Supplies empty user-info, device-id and flush handlers; subclasses implement the remaining
 * interface members.
 */
package com.oblato.provision.shared.analytics

abstract class VaSimpleAnalyticsService : VaAnalyticsService {

	override fun setUserInfo(userId: String?, userInfo: String?) {}

	override fun setDeviceId(deviceId: String) {}

	override fun flush() {}
}
