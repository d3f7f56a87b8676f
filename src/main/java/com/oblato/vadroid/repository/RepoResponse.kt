/*
 * Holds a repository result's status, payload and message, each possibly null.
 */
package com.oblato.vadroid.repository

data class RepoResponse<T>(val status: RepoStatus?, val data: T?, val message: String?)
