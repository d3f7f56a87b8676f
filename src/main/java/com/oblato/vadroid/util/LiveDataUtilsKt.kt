@file:JvmName("LiveDataUtilsKt")

package com.oblato.vadroid.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * An extension method for testing [LiveData] outside of Android Instrumented Testing
 */
fun <T> LiveData<T>.observeForTesting(block: () -> Unit) {
    // A no-op observer keeps the LiveData active while the block runs. The finally block removes
    // it even if the block throws.
    val observer = Observer<T> { }
    try {
        observeForever(observer)
        block()
    } finally {
        removeObserver(observer)
    }
}
