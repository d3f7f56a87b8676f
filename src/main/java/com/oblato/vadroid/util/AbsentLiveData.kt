package com.oblato.vadroid.util

import androidx.lifecycle.LiveData

/**
 * A LiveData whose only value is null, for switchMap branches that have nothing to load.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        // Posted, so observers see the null on the main thread.
        postValue(null)
    }

    companion object {
        @JvmStatic
        fun <T> create(): LiveData<T> {
            return AbsentLiveData()
        }
    }
}
