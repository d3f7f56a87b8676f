/*
 * Implements EntityApi over HTTPS on top of SignedApiBase. getEntityList gets a service, builds
 * the route from the page index and size, and wraps the call with a label. It then enqueues the
 * call with the caller's callback and returns it as the cancel handle.
 */
package com.oblato.vadroid.entities.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.EntityFilters;
import com.oblato.vadroid.model.enrollment.EntityList;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.EntityService;
import com.oblato.vadroid.session.net.SessionApi;

public class EntityHttpApi extends SignedApiBase implements EntityApi {

    public EntityHttpApi(AppSettings appSettings,
                         SessionApi sessionApi,
                         Routes routes) {
        super(appSettings, sessionApi, routes);
    }

    /**
     * Asks RetrofitManager for a service on every call, passing the application, HTTPS and the
     * inherited settings; this class keeps no service of its own.
     */
    private EntityService getService() {
        return RetrofitManager.createService(
                AppFactory.get().provideApplication(),
                Protocol.HTTPS,
                settings,
                EntityService.class);
    }

    @Override
    public Cancelable getEntityList(ApiCallback<EntityList> responseCallback, Integer pageIndex, Integer pageSize, EntityFilters filters) {
        EntityService service = getService();
        // routes.getEntities turns pageIndex and pageSize into the request route, and filters go
        // to the service method alongside it.
        VARetrofitCall listCall = new VARetrofitCall<>(
                service.getEntities(routes.getEntities(pageIndex, pageSize), filters),
                "Get Entity List");
        listCall.enqueue(new VARetrofitCallback<>(responseCallback));
        // The same call object is returned as the Cancelable, so the caller holds the request it
        // may cancel.
        return listCall;
    }

}
