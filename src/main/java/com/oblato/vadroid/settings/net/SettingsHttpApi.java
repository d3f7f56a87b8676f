/*
 * Sends the settings reads and writes over HTTPS. Each method builds a service, wraps the request
 * for a route taken from the inherited routes object in a labelled call, queues it with the
 * caller's callback and returns that call as the Cancelable. The constructor passes the app
 * settings, session and routes up to the base class, and the methods rely on the settings and
 * routes it holds.
 */
package com.oblato.vadroid.settings.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.settings.AuctionsSettings;
import com.oblato.vadroid.model.settings.PriceGuidesSettings;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.SettingsService;
import com.oblato.vadroid.session.net.SessionApi;

public class SettingsHttpApi extends SignedApiBase implements SettingsApi {

    public SettingsHttpApi(AppSettings appSettings, SessionApi sessionContext, Routes routes) {
        super(appSettings, sessionContext, routes);
    }

    /**
     * Builds a new service on every call from the application and the settings field held by the
     * base class, always with HTTPS; nothing is cached here.
     */
    private SettingsService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, SettingsService.class);
    }

    @Override
    public Cancelable getPriceGuidesSettings(ApiCallback<PriceGuidesSettings> callback) {
        // The string names the request inside the call wrapper; enqueue runs it asynchronously,
        // and the callback adapter passes the result on to the caller's ApiCallback.
        VARetrofitCall<PriceGuidesSettings> call = new VARetrofitCall(getService().getGetPriceGuidesSettings(routes.getGetPriceGuidesSettings()), "Get Price Guides Settings");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    @Override
    public Cancelable getAuctionsSettings(ApiCallback<AuctionsSettings> callback) {
        VARetrofitCall<AuctionsSettings> call = new VARetrofitCall(getService().getGetAuctionsSettings(routes.getGetAuctionsSettings()), "Get Auctions Settings");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    @Override
    public Cancelable saveAuctionsSettings(ApiCallback<Void> callback, AuctionsSettings auctionsSettings){
        // Save calls send the settings object as the request body along with the route, and the
        // callback is typed Void because no result data is returned.
        VARetrofitCall<Void> call = new VARetrofitCall(getService().getSaveAuctionsSettings(routes.getSaveAuctionsSettings(), auctionsSettings), "Save Auctions Settings");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    @Override
    public Cancelable savePriceGuidesSettings(ApiCallback<Void> callback, PriceGuidesSettings priceGuidesSettings) {
        VARetrofitCall<Void> call = new VARetrofitCall(getService().getSavePriceGuidesSettings(routes.getSavePriceGuidesSettings(), priceGuidesSettings), "Save Price Guides Settings");
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

}
