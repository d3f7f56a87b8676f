/*
 * Parcelable response that holds an inventory record; CREATOR rebuilds it through the Parcel
 * constructor, which leaves all parcel reading to InventoryVehicleResponseDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryVehicleResponseDC;

public class InventoryVehicleResponse extends InventoryVehicleResponseDC {

    public InventoryVehicleResponse() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventoryVehicleResponse> CREATOR = new Parcelable.Creator<InventoryVehicleResponse>() {
        @Override
        public InventoryVehicleResponse createFromParcel(Parcel in) {
            return new InventoryVehicleResponse(in);
        }

        @Override
        public InventoryVehicleResponse[] newArray(int size) {
            return new InventoryVehicleResponse[size];
        }
    };

    public InventoryVehicleResponse(Parcel in) {
        super(in);
    }

    /**
     * Sets only the inventory record; every other field keeps the default from the generated
     * superclass.
     */
    public InventoryVehicleResponse(InventoryRecord inventoryRecord) {
        setInventoryRecord(inventoryRecord);
    }

}
