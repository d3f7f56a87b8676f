/*
 * Parcelable form of the generated sync request; it adds no fields, and CREATOR rebuilds instances
 * through the Parcel constructor, which leaves all reading to InventorySyncRequestDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventorySyncRequestDC;

public class InventorySyncRequest extends InventorySyncRequestDC {

    public InventorySyncRequest() {
    }


    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventorySyncRequest> CREATOR = new Parcelable.Creator<InventorySyncRequest>() {
        @Override
        public InventorySyncRequest createFromParcel(Parcel in) {
            return new InventorySyncRequest(in);
        }

        @Override
        public InventorySyncRequest[] newArray(int size) {
            return new InventorySyncRequest[size];
        }
    };


    /**
     * Parcel layout comes from the superclass alone, so this must stay in step with how
     * InventorySyncRequestDC writes itself.
     */
    public InventorySyncRequest(Parcel in) {
        super(in);
    }

}
