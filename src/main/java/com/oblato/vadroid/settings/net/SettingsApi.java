/*
 * Declares asynchronous calls that read and write the price-guide and auction settings; each takes
 * a callback for the outcome and returns a Cancelable handle so the caller can abandon the
 * request.
 */
package com.oblato.vadroid.settings.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.settings.AuctionsSettings;
import com.oblato.vadroid.model.settings.PriceGuidesSettings;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

public interface SettingsApi extends AuthenticationContext {
    Cancelable getPriceGuidesSettings(ApiCallback<PriceGuidesSettings> callback);
    Cancelable savePriceGuidesSettings(ApiCallback<Void> callback, PriceGuidesSettings priceGuidesSettings);
    Cancelable getAuctionsSettings(ApiCallback<AuctionsSettings> callback);
    Cancelable saveAuctionsSettings(ApiCallback<Void> callback, AuctionsSettings auctionsSettings);
}
