/*
 * Marker for Radar pricing requests; it adds nothing to HasPricingRequest.
 */
package com.oblato.vadroid.model.priceguides;

public interface HasRadarRequest extends HasPricingRequest {

}
