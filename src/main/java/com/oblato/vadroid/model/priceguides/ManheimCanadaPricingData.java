/*
 * Manheim Canada pricing data that meets HasManheimData. This works because the superclass
 * supplies every accessor that the interface and HasPricingData require. The class itself adds
 * only Parcel support, through CREATOR and a constructor that delegates to the superclass.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimCanadaPricingDataDC;

public class ManheimCanadaPricingData extends ManheimCanadaPricingDataDC implements HasManheimData {

    public ManheimCanadaPricingData() {}

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimCanadaPricingData> CREATOR =
            new Parcelable.Creator<ManheimCanadaPricingData>() {
                public ManheimCanadaPricingData createFromParcel(Parcel in) {
                    return new ManheimCanadaPricingData(in);
                }
                public ManheimCanadaPricingData[] newArray(int size) {
                    return new ManheimCanadaPricingData[size];
                }
            };

    public ManheimCanadaPricingData(Parcel in) {
        super(in);
    }
}
