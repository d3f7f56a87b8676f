/*
 * Parcelable form of the generated sort column type; it adds no fields, and CREATOR rebuilds
 * instances through the Parcel constructor, which leaves all reading to InventorySortColumnDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventorySortColumnDC;

public class InventorySortColumn extends InventorySortColumnDC {

    public InventorySortColumn() {
    }


    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventorySortColumn> CREATOR = new Parcelable.Creator<InventorySortColumn>() {
        @Override
        public InventorySortColumn createFromParcel(Parcel in) {
            return new InventorySortColumn(in);
        }

        @Override
        public InventorySortColumn[] newArray(int size) {
            return new InventorySortColumn[size];
        }
    };


    /**
     * Parcel layout comes from the superclass alone, so this must stay in step with how
     * InventorySortColumnDC writes itself.
     */
    public InventorySortColumn(Parcel in) {
        super(in);
    }

}
