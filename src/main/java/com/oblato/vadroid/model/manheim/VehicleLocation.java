/*
 * Parcelable vehicle location that can serve as a send-to-auction selection entry; it supplies no
 * value, leaving description and id to the superclass or interface.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.VehicleLocationDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class VehicleLocation extends VehicleLocationDC implements SendToAuctionSelectionData {

    public static final Parcelable.Creator<VehicleLocation> CREATOR = new Parcelable.Creator<VehicleLocation>() {
        public VehicleLocation createFromParcel(Parcel in) {
            return new VehicleLocation(in);
        }

        public VehicleLocation[] newArray(int size) {
            return new VehicleLocation[size];
        }
    };

    public VehicleLocation(Parcel in) {
        super(in);
    }

    public VehicleLocation() {
        super();
    }

    /**
     * Every location returns null, so a value never distinguishes one vehicle location from
     * another in a selection list.
     */
    @Override
    public String getValue() {
        // VehicleLocation don't have values so returning null.
        return null;
    }

}
