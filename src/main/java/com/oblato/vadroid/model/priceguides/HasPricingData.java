/*
 * Common contract for pricing data from a price guide: fields, price types with a default, MSRP,
 * messages, base pricing, odometer adjustments, status flags and an optional interstitial. The
 * Radar, TIM and Manheim interfaces extend it, so code can handle any guide's results through this
 * type.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.model.enrollment.Interstitial;

import java.util.List;

public interface HasPricingData {

    List<PricingField> getFields();

    void setFields(List<PricingField> fields);

    List<PricingType> getPriceTypes();

    void setPriceTypes(List<PricingType> priceTypes);

    Double getMsrp();

    void setMsrp(Double msrp);

    boolean getRequiresSubscription();

    void setRequiresSubscription(boolean requiresSubscription);

    boolean getValidOdometerAdjustments();

    void setValidOdometerAdjustments(boolean validOdometerAdjustments);

    List<Message> getMessages();

    void setMessages(List<Message> messages);

    Double getOdometerMaxPercent();

    void setOdometerMaxPercent(Double odometerMaxPercent);

    List<PricingValue> getOdometerAdjustments();

    void setOdometerAdjustments(List<PricingValue> odometerAdjustments);

    boolean getComplete();

    void setComplete(boolean complete);

    List<PricingValue> getBasePricing();

    void setBasePricing(List<PricingValue> basePricing);

    boolean getOdometerAdjustmentIncludedInBase();

    void setOdometerAdjustmentIncludedInBase(boolean odometerAdjustmentIncludedInBase);

    Interstitial getInterstitial();

    void setInterstitial(Interstitial interstitial);

    /**
     * Implementations may fix this value rather than store it. AuctionPricingData always returns
     * REGIONAL and ignores the setter.
     */
    PricingType getDefaultPriceType();

    void setDefaultPriceType(PricingType defaultPriceType);
}
