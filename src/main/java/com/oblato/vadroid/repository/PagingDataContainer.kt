/*
 * Bundles the LiveData streams of a paged list (pages, network state, refresh state) with its
 * refresh and cancel actions.
 */
package com.oblato.vadroid.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status

data class PagingDataContainer<T, U>(
        val pagedList: LiveData<PagedList<T>>,
        val networkState: LiveData<Resource<U>>,
        val refreshState: LiveData<Status>,
        val refresh: () -> Unit,
        val cancel: () -> Unit)
