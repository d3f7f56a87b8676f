/*
 * Auction pricing data that meets HasPricingData with fixed answers for the price types, default
 * price type and interstitial, rather than stored values. The setters for those three properties
 * do nothing, so anything assigned through them is dropped and the getters keep returning the
 * fixed results. Parceling goes through CREATOR and the superclass parcel constructor.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.AuctionPricingDataDC;
import com.oblato.vadroid.model.enrollment.Interstitial;

import java.util.Arrays;
import java.util.List;

public class AuctionPricingData extends AuctionPricingDataDC implements HasPricingData {

    public AuctionPricingData() {}

    // HasPricingData implementation ------------------------------------------------------------

    @Override
    public List<PricingType> getPriceTypes() {
        // Auction pricing always offers regional and national price types
        return Arrays.asList(PricingType.REGIONAL, PricingType.NATIONAL);
    }

    /**
     * Always REGIONAL, the first of the two types that getPriceTypes returns.
     */
    @Override
    public PricingType getDefaultPriceType() {
        return PricingType.REGIONAL;
    }

    @Override
    public Interstitial getInterstitial() {
        // Auction pricing never shows an interstitial
        return null;
    }

    /**
     * Empty, like the two setters below it, so calls leave the fixed getter results unchanged.
     */
    @Override
    public void setDefaultPriceType(PricingType defaultPriceType) {}

    @Override
    public void setInterstitial(Interstitial interstitial) {}

    @Override
    public void setPriceTypes(List<PricingType> priceTypes) {}

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<AuctionPricingData> CREATOR =
            new Parcelable.Creator<AuctionPricingData>() {
                public AuctionPricingData createFromParcel(Parcel in) {
                    return new AuctionPricingData(in);
                }
                public AuctionPricingData[] newArray(int size) {
                    return new AuctionPricingData[size];
                }
            };

    public AuctionPricingData(Parcel in) {
        super(in);
    }
}
