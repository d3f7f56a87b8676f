/*
 * Manheim transaction list data with Parcelable support. createFromParcel hands the Parcel to a
 * constructor that lets the superclass read every field, and newArray supplies typed arrays.
 * Android looks up CREATOR by name, so it must remain a public static field.
 */
package com.oblato.vadroid.model.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.priceguides.ManheimTransactionListDC;

public class ManheimTransactionList extends ManheimTransactionListDC {

    public ManheimTransactionList() {
    }

    // VAuto data class implementation ----------------------------------------------------------

    public static final Parcelable.Creator<ManheimTransactionList> CREATOR =
            new Parcelable.Creator<ManheimTransactionList>() {
                public ManheimTransactionList createFromParcel(Parcel in) {
                    return new ManheimTransactionList(in);
                }

                public ManheimTransactionList[] newArray(int size) {
                    return new ManheimTransactionList[size];
                }
            };

    public ManheimTransactionList(Parcel in) {
        super(in);
    }
}
