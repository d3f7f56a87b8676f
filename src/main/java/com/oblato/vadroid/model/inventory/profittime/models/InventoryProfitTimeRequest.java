/*
 * Concrete Parcelable request type over InventoryProfitTimeRequestDC that adds only constructors
 * and a CREATOR. It declares no fields, so every value it carries lives in the superclass.
 */
package com.oblato.vadroid.model.inventory.profittime.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.profittime.models.InventoryProfitTimeRequestDC;

public class InventoryProfitTimeRequest extends InventoryProfitTimeRequestDC {

    /**
     * Android reads this field to rebuild requests from a Parcel. createFromParcel simply calls
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<InventoryProfitTimeRequest> CREATOR = new Parcelable.Creator<InventoryProfitTimeRequest>() {
        @Override
        public InventoryProfitTimeRequest createFromParcel(Parcel source) {
            return new InventoryProfitTimeRequest(source);
        }

        @Override
        public InventoryProfitTimeRequest[] newArray(int size) {
            return new InventoryProfitTimeRequest[size];
        }
    };

    public InventoryProfitTimeRequest() {
        super();
    }

    /**
     * Delegates all field reading to the superclass, since this class has nothing of its own to
     * restore.
     */
    public InventoryProfitTimeRequest(Parcel in) {
        super(in);
    }

}
