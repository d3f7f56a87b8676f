/*
 * Carries out the menu item calls over HTTPS with Retrofit. Every public method follows the same
 * steps: it builds a service, gets the request path from the inherited routes, and wraps the
 * service Call in a labelled VARetrofitCall. It then enqueues that call with a VARetrofitCallback
 * around the caller's ApiCallback. The wrapper is returned as the Cancelable, so results reach the
 * caller only through the callback. settings and routes come from SignedApiBase, which the
 * constructor hands the settings, session API and routes.
 */
package com.oblato.vadroid.recentitem.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.QuickSearch;
import com.oblato.vadroid.model.QuickSearchFilters;
import com.oblato.vadroid.model.configuration.MenuConfiguration;
import com.oblato.vadroid.model.recentitems.NewRecentItem;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.recentitems.RecentItemUpdate;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.MenuItemService;
import com.oblato.vadroid.session.net.SessionApi;

import retrofit2.Call;

public class MenuItemHttpApi extends SignedApiBase implements MenuItemApi {
    public MenuItemHttpApi(AppSettings appSettings, SessionApi sessionApi, Routes routes) {
        super(appSettings, sessionApi, routes);
    }

    /**
     * A new service is created on every request rather than kept in a field. It uses the
     * application from AppFactory and whatever the settings field holds at that moment.
     */
    private MenuItemService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, MenuItemService.class);
    }

    public Cancelable getMenuConfiguration(ApiCallback<MenuConfiguration> apiCallback, Integer inventoryPlanId, Integer accountCenterId) {
        Call<MenuConfiguration> svcCall = getService().getGetMenuConfiguration(routes.getGetMenuConfiguration(inventoryPlanId, accountCenterId));
        VARetrofitCall<MenuConfiguration> call = new VARetrofitCall<>(svcCall, "Get Menu Configuration");
        // The same wrapper that is enqueued is returned, so the caller cancels this exact request
        // through it.
        call.enqueue(new VARetrofitCallback<>(apiCallback));
        return call;
    }

    public Cancelable updateRecentItem(ApiCallback<Void> callback, String id, RecentItemUpdate request) {
        // The id only shapes the route path, and the update object is passed to the service
        // separately. With a Void result type, the callback gets no response body.
        Call<Void> svcCall = getService().getUpdateRecentItem(routes.getUpdateRecentItem(id), request);
        VARetrofitCall<Void> call = new VARetrofitCall<>(svcCall, "Update Recent Item");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    public Cancelable quickSearch(ApiCallback<QuickSearch> callback, QuickSearchFilters filter, int page, int pageSize) {
        // The route takes pageSize before page, the reverse of this method's parameters, so keep
        // that order when editing.
        Call<QuickSearch> svcCall = getService().getQuickSearch(routes.getQuickSearch(pageSize, page), filter);
        VARetrofitCall<QuickSearch> call = new VARetrofitCall<>(svcCall, "Quick Search");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    public Cancelable setNewRecentItem(ApiCallback<RecentItemListItem> callback, NewRecentItem request) {
        // The route needs no arguments. The response is typed as RecentItemListItem rather than
        // the NewRecentItem that was sent.
        Call<RecentItemListItem> svcCall = getService().getNewRecentItem(routes.getNewRecentItem(), request);
        VARetrofitCall<RecentItemListItem> call = new VARetrofitCall<>(svcCall, "Set New Recent Item");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    private int getErrorMsgResId() {
        return -1;
    }
}
