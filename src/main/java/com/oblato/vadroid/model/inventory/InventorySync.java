/*
 * Parcelable form of the generated sync type; it adds no fields, and CREATOR rebuilds instances
 * through the Parcel constructor, which leaves all reading to InventorySyncDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventorySyncDC;

public class InventorySync extends InventorySyncDC {

    public InventorySync() {
    }


    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventorySync> CREATOR = new Parcelable.Creator<InventorySync>() {
        @Override
        public InventorySync createFromParcel(Parcel in) {
            return new InventorySync(in);
        }

        @Override
        public InventorySync[] newArray(int size) {
            return new InventorySync[size];
        }
    };


    /**
     * Parcel layout comes from the superclass alone, so this must match how InventorySyncDC writes
     * itself.
     */
    public InventorySync(Parcel in) {
        super(in);
    }

}
