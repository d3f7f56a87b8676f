/*
 * Wraps the generated books response data class so it can be constructed empty or rebuilt from a
 * Parcel through the superclass.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryBooksResponseDC;

public class InventoryBooksResponse extends InventoryBooksResponseDC {

    public InventoryBooksResponse() {

    }

    public InventoryBooksResponse(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable for unparcelling. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<InventoryBooksResponse> CREATOR = new Parcelable.Creator<InventoryBooksResponse>() {
        @Override
        public InventoryBooksResponse createFromParcel(Parcel in) {
            return new InventoryBooksResponse(in);
        }

        @Override
        public InventoryBooksResponse[] newArray(int size) {
            return new InventoryBooksResponse[size];
        }
    };
}
