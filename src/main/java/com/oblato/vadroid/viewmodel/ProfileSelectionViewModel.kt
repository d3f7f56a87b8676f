/*
 * Backs profile selection by passing entity and Omni profile-info loads and cancels straight
 * through to the two repositories. It also keeps one lazily built EntityFilters and can narrow an
 * entity list down to a single entity id.
 */
package com.oblato.vadroid.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.model.enrollment.EntityFilters
import com.oblato.vadroid.model.enrollment.EntityList
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.EntityRepository
import com.oblato.vadroid.repository.OmniRepository

class ProfileSelectionViewModel(
    private val entityRepository: EntityRepository,
    private val omniRepository: OmniRepository
) : ViewModel() {
    private var entityFilters: EntityFilters? = null

    fun loadEntities(entityType: Int, filters: EntityFilters): LiveData<Resource<EntityList>> {
        return entityRepository.loadEntities(entityType, filters)
    }

    fun fetchProfileInfo(): LiveData<Resource<List<ProfileInfo>>> {
        return omniRepository.fetchProfileInfo()
    }

    fun cancelEntityListRequest() {
        entityRepository.cancelEntityListRequest()
    }

    fun cancelProfileInfoRequest() {
        omniRepository.cancelProfileRequest()
    }

    /**
     * Built on the first call and reused afterwards. It is scoped to the enterprise, and
     * setExcludeStockwaveEntities is true only when VaDroid.ClientType.CLIENT_TYPE is 0. Changes
     * callers make to the returned object persist.
     */
    fun getEntityFilters(): EntityFilters {
        if (entityFilters == null) {
            this.entityFilters = EntityFilters()
            entityFilters?.let { it.setScopeToEnterprise(true) }
            entityFilters?.let { it.setExcludeStockwaveEntities(VaDroid.ClientType.CLIENT_TYPE == 0) }
        }
        return entityFilters!!
    }

    /**
     * Modifies entityList in place: with a non-empty filter, each item whose id differs is removed
     * and the total row count drops by one per removal, so three items with one match leave one
     * item and a total reduced by 2. An empty filter or a null list is returned unchanged.
     */
    fun getFilteredEntities(entityList: EntityList?, entityHelperFilter: String?): EntityList? {
        if (!TextUtils.isEmpty(entityHelperFilter) && entityList != null) {
            if (entityList.getItems() != null && entityList.getItems().size > 0) {
                // Walks backwards so removeAt doesn't shift the indices of items not yet visited.
                for (i in entityList.getItems().size - 1 downTo 0) {
                    val listItem = entityList.getItems()[i]
                    val entityId = listItem.getId()
                    if (entityId != entityHelperFilter) {
                        entityList.getItems().removeAt(i)
                        entityList.setTotalRowCount(entityList.getTotalRowCount() - 1)
                    }
                }
            }
        }
        return entityList
    }
}
