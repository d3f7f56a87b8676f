/*
 * Wraps the generated inventory list data class so it can be constructed empty or rebuilt from a
 * Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryListDC;

public class InventoryList extends InventoryListDC {

    public InventoryList() {

    }

    public InventoryList(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable; both methods delegate to this class's constructor or array type.
     */
    public static final Parcelable.Creator<InventoryList> CREATOR = new Parcelable.Creator<InventoryList>() {
        @Override
        public InventoryList createFromParcel(Parcel in) {
            return new InventoryList(in);
        }

        @Override
        public InventoryList[] newArray(int size) {
            return new InventoryList[size];
        }
    };
}
