package com.oblato.vadroid.util

import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException

class LDClientWrapper {

    /**
     * LaunchDarklyException from LDClient.get() propagates, since nothing is caught here.
     */
    @Throws(LaunchDarklyException::class)
    fun getClient(): LDClient {
        return LDClient.get()
    }
}
