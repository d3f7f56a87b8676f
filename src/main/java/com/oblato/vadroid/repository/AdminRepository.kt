/*
 * Calls the admin impersonate endpoint and returns a RepoResponse with the session on a SUCCESS
 * status, or an ERROR carrying the status's error body message otherwise.
 */
package com.oblato.vadroid.repository

import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.app.admin.AdminHttpApi
import com.oblato.vadroid.model.enrollment.ImpersonateRequest
import com.oblato.vadroid.model.enrollment.Session

class AdminRepository( private val adminHttpApi: AdminHttpApi) {

    suspend fun impersonate(request: ImpersonateRequest) : RepoResponse<Session?> {
        val response = adminHttpApi.impersonate(request)
        when (response.status?.apiStatus) {
            ApiStatus.SUCCESS -> {
                return RepoResponse(RepoStatus.SUCCESS, response.data, null)
            }
            else -> {}
        }
        // With a null status the template produces the text "null" rather than an empty message.
        return RepoResponse(RepoStatus.ERROR, null, "${response.status?.errorBodyMessage}")
    }
}
