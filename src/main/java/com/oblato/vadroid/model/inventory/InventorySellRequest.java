/*
 * Parcelable form of the generated sell request; it adds no fields, and CREATOR rebuilds instances
 * through the Parcel constructor, which leaves all reading to InventorySellRequestDC.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.InventorySellRequestDC;

public class InventorySellRequest extends InventorySellRequestDC {

    public InventorySellRequest() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventorySellRequest> CREATOR = new Parcelable.Creator<InventorySellRequest>() {
        @Override
        public InventorySellRequest createFromParcel(Parcel in) {
            return new InventorySellRequest(in);
        }

        @Override
        public InventorySellRequest[] newArray(int size) {
            return new InventorySellRequest[size];
        }
    };

    /**
     * Parcel layout is set entirely by the superclass, so this must stay in step with how
     * InventorySellRequestDC writes itself.
     */
    public InventorySellRequest(Parcel in) {
        super(in);
    }
}
