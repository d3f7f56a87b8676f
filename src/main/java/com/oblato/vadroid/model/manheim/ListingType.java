/*
 * Parcelable listing type that can appear as a send-to-auction selection entry; it overrides only
 * getValue, so description and id are inherited from its superclass or the interface.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.ListingTypeDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class ListingType extends ListingTypeDC implements SendToAuctionSelectionData {

    public static final Parcelable.Creator<ListingType> CREATOR = new Parcelable.Creator<ListingType>() {
        public ListingType createFromParcel(Parcel in) {
            return new ListingType(in);
        }

        public ListingType[] newArray(int size) {
            return new ListingType[size];
        }
    };

    public ListingType(Parcel in) {
        super(in);
    }

    public ListingType() {
        super();
    }

    /**
     * Callers that read the value get null for every listing type.
     */
    @Override
    public String getValue() {
        // ListingTypes don't have values so returning null.
        return null;
    }

}
