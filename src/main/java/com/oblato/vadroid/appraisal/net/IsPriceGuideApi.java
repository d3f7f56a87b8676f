/*
 * Contract for fetching one price guide type's pricing data for a request; results arrive through
 * the callback and the returned Cancelable can abort the call.
 */
package com.oblato.vadroid.appraisal.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.net.Cancelable;

public interface IsPriceGuideApi {

    Cancelable getPricingData(ApiCallback<HasPricingData> callback, HasPricingRequest request, PriceGuideType type);
}
