/*
 * The two outcomes a repository result can report: success or error.
 */
package com.oblato.vadroid.repository

enum class RepoStatus {
    SUCCESS,
    ERROR
}
