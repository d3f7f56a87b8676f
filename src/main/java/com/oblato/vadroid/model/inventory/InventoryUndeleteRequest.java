/*
 * Parcelable form of the generated undelete request; it adds no fields, and CREATOR rebuilds
 * instances through the Parcel constructor, which leaves all reading to
 * InventoryUndeleteRequestDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventoryUndeleteRequestDC;

public class InventoryUndeleteRequest extends InventoryUndeleteRequestDC {

    public InventoryUndeleteRequest() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventoryUndeleteRequest> CREATOR = new Parcelable.Creator<InventoryUndeleteRequest>() {
        @Override
        public InventoryUndeleteRequest createFromParcel(Parcel in) {
            return new InventoryUndeleteRequest(in);
        }

        @Override
        public InventoryUndeleteRequest[] newArray(int size) {
            return new InventoryUndeleteRequest[size];
        }
    };

    /**
     * Parcel layout is set entirely by the superclass, so this must stay in step with how
     * InventoryUndeleteRequestDC writes itself and reads itself back.
     */
    public InventoryUndeleteRequest(Parcel in) {
        super(in);
    }
}
