/*
 * Wraps the parent request type so it can be sent through Android parcels or built from saved
 * filters. The CREATOR rebuilds instances through the parcel constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleRequestDC;

public class AuctionVehicleRequest extends AuctionVehicleRequestDC {

    public static final Parcelable.Creator<AuctionVehicleRequest> CREATOR = new Creator<AuctionVehicleRequest>() {
        @Override
        public AuctionVehicleRequest createFromParcel(Parcel in) {
            return new AuctionVehicleRequest(in);
        }

        @Override
        public AuctionVehicleRequest[] newArray(int size) {
            return new AuctionVehicleRequest[size];
        }
    };

    public AuctionVehicleRequest() {
    }

    public AuctionVehicleRequest(Parcel in) {
        super(in);
    }

    /**
     * Builds a request from filters kept earlier. A null argument skips setFilters, so the result
     * matches the no-argument constructor.
     */
    public AuctionVehicleRequest(AuctionVehicleFilters savedFilters) {
        if (savedFilters != null) {
            setFilters(savedFilters);
        }

    }

}
