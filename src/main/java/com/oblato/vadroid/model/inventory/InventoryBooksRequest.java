/*
 * Wraps the generated books request data class so it can be constructed empty or rebuilt from a
 * Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryBooksRequestDC;

public class InventoryBooksRequest extends InventoryBooksRequestDC {

    public InventoryBooksRequest() {

    }

    public InventoryBooksRequest(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable for unparcelling. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<InventoryBooksRequest> CREATOR = new Parcelable.Creator<InventoryBooksRequest>() {
        @Override
        public InventoryBooksRequest createFromParcel(Parcel in) {
            return new InventoryBooksRequest(in);
        }

        @Override
        public InventoryBooksRequest[] newArray(int size) {
            return new InventoryBooksRequest[size];
        }
    };
}
