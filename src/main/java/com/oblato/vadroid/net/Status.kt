/*
 * The states a Resource can report: success, error or loading.
 */
package com.oblato.vadroid.net

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
