/*
 * Exposes the LaunchDarkly client through an instance property, calling LDClient.get() on every
 * read.
 */
package com.oblato.vadroid.util

import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException

class LDClientWrapper {

    val client: LDClient
        @Throws(LaunchDarklyException::class)
        get() = LDClient.get()
}
