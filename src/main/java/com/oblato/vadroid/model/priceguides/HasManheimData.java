/*
 * Adds Manheim averages, sample size and final prices on top of HasPricingData. Both the Manheim
 * and the Manheim Canada pricing data classes implement it.
 */
package com.oblato.vadroid.model.priceguides;

public interface HasManheimData extends HasPricingData {

    Double getAverageOdometer();

    void setAverageOdometer(Double averageOdometer);

    Double getAveragePrice();

    void setAveragePrice(Double averagePrice);

    Integer getSampleSize();

    void setSampleSize(Integer sampleSize);

    ManheimFinalPrice getFinalPrices();

    void setFinalPrices(ManheimFinalPrice finalPrices);
}
