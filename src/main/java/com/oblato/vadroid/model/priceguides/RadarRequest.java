/*
 * Radar request that sets its stockwave flag from the client type and disables selectExact and
 * priceGuide. Both getters return null and both setters discard their argument.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.gen.priceguides.RadarRequestDC;

public class RadarRequest extends RadarRequestDC implements HasPricingRequest {

    public static final Parcelable.Creator<RadarRequest> CREATOR = new Creator<RadarRequest>() {

        @Override
        public RadarRequest createFromParcel(Parcel source) {
            return new RadarRequest(source);
        }

        @Override
        public RadarRequest[] newArray(int size) {
            return new RadarRequest[size];
        }
    };

    public RadarRequest() {
        // The flag is true only when VaDroid.ClientType.CLIENT_TYPE is 0.
        setIsStockwave(VaDroid.ClientType.CLIENT_TYPE == 0);
    }

    public RadarRequest(Parcel source) {
        super(source);
        // This runs after super(source), so whatever stockwave value the Parcel carried is
        // replaced by the client-type check.
        setIsStockwave(VaDroid.ClientType.CLIENT_TYPE == 0);
    }

    /**
     * This always returns null, whatever was passed to setSelectExact, because that setter stores
     * nothing.
     */
    @Override
    public Boolean getSelectExact() {
        return null;
    }

    @Override
    public PriceGuideType getPriceGuide() {
        return null;
    }

    @Override
    public void setPriceGuide(PriceGuideType priceGuide) {}

    @Override
    public void setSelectExact(Boolean selectExact) {}
}
