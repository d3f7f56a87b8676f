package com.oblato.vadroid.lookup.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.vehicle.YearMakeModelSync;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

/**
 * Both sync arguments are nullable and are passed straight to the route builder.
 */
public interface YearMakeModelApi extends AuthenticationContext {

    /**
     * Gets the year/make/model sync data.
     *
     * @param callback Callback with cancellation.
     */
    Cancelable getYearMakeModels(ApiCallback<YearMakeModelSync> callback, Integer syncVersion, Integer lastYmmId);
}
