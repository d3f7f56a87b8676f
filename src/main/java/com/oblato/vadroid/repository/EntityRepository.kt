/*
 * Loads pages of entities from the entity API into a Resource LiveData, keeps at most one list
 * request tracked by cancelling the previous one before each load, and turns failed request
 * statuses into readable error text from app resources.
 */
package com.oblato.vadroid.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.entities.net.EntityApi
import com.oblato.vadroid.model.enrollment.EntityFilters
import com.oblato.vadroid.model.enrollment.EntityList
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.NetworkErrorUtil
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.testing.OpenForTesting

@OpenForTesting
open class EntityRepository(internal val app: Application, internal val entityApi: EntityApi) {


    private var entityListRequest: Cancelable? = null

    companion object {
        const val ENTITY_PAGE_SIZE = 100
    }

    open fun loadEntities(offset: Int, filters: EntityFilters): LiveData<Resource<EntityList>> {
        val result = MediatorLiveData<Resource<EntityList>>()

        // The earlier request is cancelled before the new one is stored, so the field always
        // refers to the latest load.
        cancelEntityListRequest()

        entityListRequest = object : NetworkResource<EntityList>(result) {
            override fun createCall(callback: ApiCallback<EntityList>): Cancelable {
                return entityApi.getEntityList(callback, ENTITY_PAGE_SIZE, offset, filters)
            }

            override fun getErrorMessage(status: RequestStatus): String {
                // A resource id of -1 means the status has no specific message, so only the
                // generic connection error is shown; otherwise the base error text, a space, the
                // specific message and the error-type text are joined.
                return if (status.errorMsgResId != -1) {
                    app.resources.getString(R.string.error_api_base) + " " + app.resources.getString(status.errorMsgResId) +
                            NetworkErrorUtil.getMessageForErrorType(app.resources, status.errorType)
                }
                else {
                    app.resources.getString(R.string.app_connection_error)
                }
            }
        }.execute()

        return result
    }

    open fun cancelEntityListRequest() {
        entityListRequest?.cancel()
        entityListRequest = null
    }
}
