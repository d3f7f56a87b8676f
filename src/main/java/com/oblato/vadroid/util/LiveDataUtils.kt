/*
 * Assigns LiveData values only when they differ by equals, so observers skip repeat notifications.
 */
package com.oblato.vadroid.util

import androidx.lifecycle.MutableLiveData

class LiveDataUtils {
    companion object {
        fun <T> setLiveData(liveData: MutableLiveData<T>, value: T) {
            if (liveData.value != value)
                liveData.value = value
        }
    }
}
