/*
 * Fetches year/make/model sync data from the server over HTTPS. Each request gets a service built
 * from the application and the inherited settings. It sends the route query made from the sync
 * version and the last id, and reports the result, or a lookup error message, through the caller's
 * callback.
 */
package com.oblato.vadroid.lookup.net;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.vehicle.YearMakeModelSync;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.YearMakeModelService;
import com.oblato.vadroid.session.net.SessionApi;

public class YearMakeModelHttpApi extends SignedApiBase implements YearMakeModelApi {

    public YearMakeModelHttpApi(AppSettings appSettings,
                                SessionApi sessionApi,
                                Routes routes) {
        super(appSettings, sessionApi, routes);
    }

    private YearMakeModelService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(),
                Protocol.HTTPS,
                settings,
                YearMakeModelService.class);
    }

    @Override
    public Cancelable getYearMakeModels(ApiCallback<YearMakeModelSync> callback, Integer syncVersion, Integer lastYmmId) {
        String query = routes.getGetYearMakeModels(syncVersion, lastYmmId);
        VARetrofitCall<YearMakeModelSync> call =
                new VARetrofitCall<>(getService().getGetYearMakeModels(query), "Get Year Make Models");
        // Failures reach the callback together with the error_ymm_get_ymm string resource.
        call.enqueue(new VARetrofitCallback<>(callback, R.string.error_ymm_get_ymm));
        // The call is returned after enqueueing so the caller can cancel the pending request
        // through the Cancelable interface.
        return call;
    }
}
