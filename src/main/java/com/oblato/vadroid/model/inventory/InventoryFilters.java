/*
 * Wraps the generated inventory filters data class so it can be constructed empty or rebuilt from
 * a Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryFiltersDC;

public class InventoryFilters extends InventoryFiltersDC {

    public InventoryFilters() {

    }

    public InventoryFilters(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryFilters> CREATOR = new Parcelable.Creator<InventoryFilters>() {
        @Override
        public InventoryFilters createFromParcel(Parcel in) {
            return new InventoryFilters(in);
        }

        @Override
        public InventoryFilters[] newArray(int size) {
            return new InventoryFilters[size];
        }
    };
}
