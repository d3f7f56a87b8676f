/*
 * Parcelable form of the generated save request; it adds no fields, and CREATOR rebuilds instances
 * through the Parcel constructor, which leaves all reading to InventorySaveRequestDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventorySaveRequestDC;

public class InventorySaveRequest extends InventorySaveRequestDC {

    public InventorySaveRequest() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventorySaveRequest> CREATOR = new Parcelable.Creator<InventorySaveRequest>() {
        @Override
        public InventorySaveRequest createFromParcel(Parcel in) {
            return new InventorySaveRequest(in);
        }

        @Override
        public InventorySaveRequest[] newArray(int size) {
            return new InventorySaveRequest[size];
        }
    };

    /**
     * Parcel layout is set entirely by the superclass, so this must stay in step with how
     * InventorySaveRequestDC writes itself.
     */
    public InventorySaveRequest(Parcel in) {
        super(in);
    }
}
