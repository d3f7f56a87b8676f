/*
 * Parcelable market vehicle request that can be built empty, rebuilt from a parcel, or built from
 * a recommendation id stored through setRecommendationId.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.MarketVehicleRequestDC;

public class MarketVehicleRequest extends MarketVehicleRequestDC {

    public static final Parcelable.Creator<MarketVehicleRequest> CREATOR = new Creator<MarketVehicleRequest>() {
        @Override
        public MarketVehicleRequest createFromParcel(Parcel in) {
            return new MarketVehicleRequest(in);
        }

        @Override
        public MarketVehicleRequest[] newArray(int size) {
            return new MarketVehicleRequest[size];
        }
    };

    public MarketVehicleRequest() {

    }

    /**
     * Passes the id straight to the setter with no null or content checks.
     */
    public MarketVehicleRequest(String recommendationId) {
        setRecommendationId(recommendationId);
    }

    public MarketVehicleRequest(Parcel in) {
        super(in);
    }


}
