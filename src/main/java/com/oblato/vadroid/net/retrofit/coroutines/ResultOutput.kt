/*
 * Sealed result: Success holds non-null data, and Error holds a message plus optional data.
 */
package com.oblato.vadroid.net.retrofit.coroutines

sealed class ResultOutput<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultOutput<T>()
    data class Error<out T : Any>(val errorMessage: String, val data: T?) : ResultOutput<T>()
}
