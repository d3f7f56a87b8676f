/*
 * Parcelable match model that adds only Android parceling support to InventoryMatchDC. Its fields,
 * and the parcel read order, are defined entirely by the base class.
 */
package com.oblato.vadroid.model.vehiclematch;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.vehiclematch.InventoryMatchDC;

public class InventoryMatch extends InventoryMatchDC {

    public InventoryMatch() {
        super();
    }

    /**
     * Restores every field through the base constructor, which fixes the parcel layout.
     */
    public InventoryMatch(Parcel src) {
        super(src);
    }

    public static final Parcelable.Creator<InventoryMatch> CREATOR =
            new Creator<InventoryMatch>() {
                @Override
                public InventoryMatch createFromParcel(Parcel parcel) {
                    return new InventoryMatch(parcel);
                }

                @Override
                public InventoryMatch[] newArray(int size) {
                    return new InventoryMatch[size];
                }
            };
}
