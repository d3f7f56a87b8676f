/*
 * Concrete Parcelable pricing request that adds the HasPricingRequest type to the superclass. All
 * request fields and their parcel handling come from the superclass.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.PricingRequestDC;

public class PricingRequest extends PricingRequestDC implements HasPricingRequest {

    public static final Parcelable.Creator<PricingRequest> CREATOR = new Creator<PricingRequest>() {

        @Override
        public PricingRequest createFromParcel(Parcel source) {
            return new PricingRequest(source);
        }

        @Override
        public PricingRequest[] newArray(int size) {
            return new PricingRequest[size];
        }
    };

    public PricingRequest() {

    }

    /**
     * Only the superclass reads from the Parcel, and nothing is added afterwards.
     */
    public PricingRequest(Parcel source) {
        super(source);
    }
}
