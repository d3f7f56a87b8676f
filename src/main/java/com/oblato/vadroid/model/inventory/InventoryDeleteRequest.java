/*
 * Wraps the generated inventory delete request data class so it can be constructed empty or
 * rebuilt from a Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryDeleteRequestDC;

public class InventoryDeleteRequest extends InventoryDeleteRequestDC {

    public InventoryDeleteRequest() {

    }

    public InventoryDeleteRequest(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable for unparcelling. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<InventoryDeleteRequest> CREATOR = new Parcelable.Creator<InventoryDeleteRequest>() {
        @Override
        public InventoryDeleteRequest createFromParcel(Parcel in) {
            return new InventoryDeleteRequest(in);
        }

        @Override
        public InventoryDeleteRequest[] newArray(int size) {
            return new InventoryDeleteRequest[size];
        }
    };
}
