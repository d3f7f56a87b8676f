/*
 * Concrete subclass of InventoryProfitTimeResponseDC with no fields of its own. Its state and its
 * reading from a Parcel come wholly from the superclass, and this class adds only constructors and
 * the CREATOR.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.InventoryProfitTimeResponseDC;

public class InventoryProfitTimeResponse extends InventoryProfitTimeResponseDC {

    /**
     * Static CREATOR that Android requires for unparcelling. createFromParcel forwards to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<InventoryProfitTimeResponse> CREATOR = new Parcelable.Creator<InventoryProfitTimeResponse>() {
        @Override
        public InventoryProfitTimeResponse createFromParcel(Parcel source) {
            return new InventoryProfitTimeResponse(source);
        }

        @Override
        public InventoryProfitTimeResponse[] newArray(int size) {
            return new InventoryProfitTimeResponse[size];
        }
    };

    public InventoryProfitTimeResponse() {
        super();
    }

    public InventoryProfitTimeResponse(Parcel in) {
        super(in);
    }

}
