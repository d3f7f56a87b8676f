/*
 * LiveData that delivers each value set to its observer at most once, using a pending flag shared
 * by setValue and the observer wrapper.
 */
package com.oblato.vadroid.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvino.vehiclekit.util.VkLog
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Raised by setValue and cleared when a wrapped observer consumes the value.
     */
    private val mPending = AtomicBoolean(false)
    companion object {
        private var TAG = "SingleLiveEvent"
    }

    /**
     * Wraps the observer so it fires only when compareAndSet flips mPending from true to false.
     * With several observers, the first wrapper to run consumes the flag, which is why a second
     * registration is logged.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            VkLog.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Pending is raised only while an observer is active. A value set with no active observer
        // is stored but not delivered when one later attaches.
        if (hasActiveObservers()) {
            mPending.set(true)
        }
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        value = null
    }
}
