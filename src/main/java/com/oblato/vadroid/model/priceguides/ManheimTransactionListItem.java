/*
 * Wraps the superclass's Manheim transaction data in a concrete Parcelable type that also declares
 * HasOdometer. It declares no fields or logic of its own, so every value and the parcel layout
 * come from the superclass.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimTransactionListItemDC;
import com.oblato.vadroid.model.HasOdometer;

public class ManheimTransactionListItem extends ManheimTransactionListItemDC implements HasOdometer {

    /**
     * Android calls this creator to rebuild an instance from a Parcel and to allocate a typed
     * array when it unparcels lists of items.
     */
    public static final Parcelable.Creator<ManheimTransactionListItem> CREATOR = new Creator<ManheimTransactionListItem>() {

        @Override
        public ManheimTransactionListItem createFromParcel(Parcel source) {
            return new ManheimTransactionListItem(source);
        }

        @Override
        public ManheimTransactionListItem[] newArray(int size) {
            return new ManheimTransactionListItem[size];
        }
    };

    public ManheimTransactionListItem() {

    }

    public ManheimTransactionListItem(Parcel source) {
        super(source);
    }

}
