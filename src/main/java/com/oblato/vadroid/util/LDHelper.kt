/*
 * Wraps the LaunchDarkly client held by an LDClientWrapper. onEntityChange identifies the current
 * entity and user to it, and the other functions each read one flag. Each flag read passes a
 * constant default and returns that same default if the client throws LaunchDarklyException, so
 * callers always get a value.
 */
package com.oblato.vadroid.util

import android.util.Log
import com.ixvino.vehiclekit.util.VkLog
import com.launchdarkly.android.LDUser
import com.launchdarkly.android.LaunchDarklyException
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.Entity
import com.oblato.vadroid.model.enrollment.User

object LDHelper {

    const val APPRAISAL_PAGE_SIZE_LD_KEY = "provision-get-list-page-size"
    const val DEFAULT_APPRAISAL_PAGE_SIZE = 25
    const val MANHEIM_CONCIERGE_LD_FLAG = "provision-manheim-concierge-mobile"
    const val DEFAULT_MANHEIM_CONCIERGE = false
    const val MOBILE_PROVISION_PT_VMAX_FLAG = "mobile-provision-pt-vmax"
    const val DEFAULT_PROVISION_PT_VMAX_VALUE = false
    const val APPRAISAL_POC_KBB_ICO_LD_FLAG = "provision-kbb-ico-mobile"
    const val DEFAULT_APPRAISAL_POC_KBB_ICO = false

    /**
     * Does nothing when the entity or its logicalId is null, and the logicalId becomes the
     * LaunchDarkly user key. ReleaseGroup and Platform are always set, while Country, PostalCode
     * and UserName are added only when non-null.
     */
    fun onEntityChange(entity: Entity?, user: User?, ldClientWrapper: LDClientWrapper) {
        entity?.logicalId?.also { id ->
            try {
                val ldUser = LDUser.Builder(id).apply {
                    custom("ReleaseGroup", entity.releaseGroup)
                    entity.country?.also { custom("Country", it) }
                    entity.address?.postalCode?.also { custom("PostalCode", it) }
                    user?.userName?.also { custom("UserName", it) }
                    custom("Platform", "Android")
                    // The app's version, the one About shows, is parsed: "3.145.0" sends major 3,
                    // minor 145, patch 0. A string that fails to parse leaves out all three
                    // attributes.
                    getVersionNumbers(AppFactory.get().provideAppSettings().appVersion)?.also { version ->
                        custom("AppVersionMajor", version.first)
                        custom("AppVersionMinor", version.second)
                        custom("AppVersionPatch", version.third)
                    }
                }.build()

                // A LaunchDarklyException from building or identifying is logged and not rethrown,
                // so callers never see it.
                ldClientWrapper.client.identify(ldUser)
            } catch (exception: LaunchDarklyException) {
                VkLog.e(Log.getStackTraceString(exception))
            }
        }
    }

    /**
     * Needs exactly three dot-separated integers: "3.145.0" gives (3, 145, 0) and "3.145" gives
     * null. "3.x.0" throws NumberFormatException inside the map step, which is logged before null
     * is returned.
     */
    fun getVersionNumbers(version: String): Triple<Int, Int, Int>? {
        return try {
            val numbers = version.split(".").map { it.toInt() }
            if (numbers.size == 3)
                Triple(numbers[0], numbers[1], numbers[2])
            else
                null
        } catch (exception: NumberFormatException) {
            VkLog.e(Log.getStackTraceString(exception))
            null
        }
    }

    /**
     * Returns the flag's integer, or 25 when the client throws. This fallback only prints the
     * stack trace and does not call CrashlyticsHelper, unlike the boolean reads.
     */
    fun getAppraisalListPageSize(ldClientWrapper: LDClientWrapper) =
            try {
                ldClientWrapper.client.intVariation(
                        APPRAISAL_PAGE_SIZE_LD_KEY,
                        DEFAULT_APPRAISAL_PAGE_SIZE)
            } catch (exception: LaunchDarklyException) {
                exception.printStackTrace()
                DEFAULT_APPRAISAL_PAGE_SIZE
            }

    fun allowManheimExpressConcierge(ldClientWrapper: LDClientWrapper) =
            try {
                ldClientWrapper.client.boolVariation(MANHEIM_CONCIERGE_LD_FLAG, DEFAULT_MANHEIM_CONCIERGE)
            } catch (e: LaunchDarklyException) {
                Log.e("allowManheimConcierge: ", "failed to get LD $MANHEIM_CONCIERGE_LD_FLAG value", e)
                CrashlyticsHelper.logException(e)
                DEFAULT_MANHEIM_CONCIERGE
            }

    /**
     * The debug log runs after the try, so it records the flag value and the fallback default
     * alike.
     */
    fun allowProvisionKbbIcoPoc(ldClientWrapper: LDClientWrapper): Boolean {
        val allowed = try {
            ldClientWrapper.client.boolVariation(APPRAISAL_POC_KBB_ICO_LD_FLAG, DEFAULT_APPRAISAL_POC_KBB_ICO)
        } catch (e: LaunchDarklyException) {
            Log.e("allowProvisionKbbIcoPoc", "failed to get provision-kbb-ico-poc-mobile value : ${e.message}")
            CrashlyticsHelper.logException(e)
            DEFAULT_APPRAISAL_POC_KBB_ICO
        }
        VkLog.d("allowProvisionKbbIcoPoc : $allowed")
        return allowed
    }

    /**
     * Like the other boolean reads, a failure is logged, passed to CrashlyticsHelper and answered
     * with false.
     */
    fun getProvisionPTVMax(ldClientWrapper: LDClientWrapper) =
            try {
                ldClientWrapper.client.boolVariation(MOBILE_PROVISION_PT_VMAX_FLAG, DEFAULT_PROVISION_PT_VMAX_VALUE)
            } catch (e: LaunchDarklyException) {
                Log.e("provisionPTVMax: ", "failed to get LD provisionPTVMax value", e)
                CrashlyticsHelper.logException(e)
                DEFAULT_PROVISION_PT_VMAX_VALUE
            }

}
