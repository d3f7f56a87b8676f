/*
 * Manheim pricing data that meets HasManheimData entirely through its superclass accessors. This
 * class adds only Parcel support: CREATOR rebuilds instances through a constructor delegating to
 * the superclass.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimPricingDataDC;

public class ManheimPricingData extends ManheimPricingDataDC implements HasManheimData {

    public ManheimPricingData() {}

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimPricingData> CREATOR =
            new Parcelable.Creator<ManheimPricingData>() {
                public ManheimPricingData createFromParcel(Parcel in) {
                    return new ManheimPricingData(in);
                }
                public ManheimPricingData[] newArray(int size) {
                    return new ManheimPricingData[size];
                }
            };

    public ManheimPricingData(Parcel in) {
        super(in);
    }
}
