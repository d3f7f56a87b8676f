/*
 * Declares a single callback-based call that requests an EntityList from a page index, a page size
 * and EntityFilters, and returns a Cancelable; the interface also extends AuthenticationContext.
 */
package com.oblato.vadroid.entities.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.enrollment.EntityFilters;
import com.oblato.vadroid.model.enrollment.EntityList;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

public interface EntityApi extends AuthenticationContext {
    Cancelable getEntityList(ApiCallback<EntityList> responseCallback,
                             Integer pageIndex, Integer pageSize,
                             EntityFilters filters);
}
