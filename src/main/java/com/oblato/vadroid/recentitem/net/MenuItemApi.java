/*
 * Declares the asynchronous calls for menu configuration, recent items and quick search. Each
 * takes an ApiCallback that receives the result and returns a Cancelable handle for abandoning the
 * request. Because it extends AuthenticationContext, any implementation must also satisfy that
 * interface.
 */
package com.oblato.vadroid.recentitem.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.QuickSearch;
import com.oblato.vadroid.model.QuickSearchFilters;
import com.oblato.vadroid.model.configuration.MenuConfiguration;
import com.oblato.vadroid.model.recentitems.NewRecentItem;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.recentitems.RecentItemUpdate;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

public interface MenuItemApi extends AuthenticationContext {

    Cancelable getMenuConfiguration(ApiCallback<MenuConfiguration> apiCallback, Integer inventoryPlanId, Integer accountCenterId);

    Cancelable updateRecentItem(ApiCallback<Void> callback, String id, RecentItemUpdate request);

    /**
     * page and pageSize are primitives and cannot be null, unlike the boxed ids of
     * getMenuConfiguration.
     */
    Cancelable quickSearch(ApiCallback<QuickSearch> callback, QuickSearchFilters filter, int page, int pageSize);

    Cancelable setNewRecentItem(ApiCallback<RecentItemListItem> callback, NewRecentItem request);
}
