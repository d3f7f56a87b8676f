/*
 * Pairs a request status with a typed payload, and either may be null.
 */
package com.oblato.vadroid.api

data class ApiResponse<T>( val status:RequestStatus?, val data: T?)
