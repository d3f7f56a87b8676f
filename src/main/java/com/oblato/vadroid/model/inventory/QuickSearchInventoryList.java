/*
 * Concrete Parcelable subclass of QuickSearchInventoryListDC. It declares no fields, so all state,
 * and everything read from a Parcel, belongs to the superclass; this class only adds the
 * constructors and the CREATOR.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.QuickSearchInventoryListDC;

public class QuickSearchInventoryList extends QuickSearchInventoryListDC {

    /**
     * Android finds this public static CREATOR field by name when it unparcels the list. Each
     * createFromParcel call hands the Parcel straight to the Parcel constructor below.
     */
    public static final Parcelable.Creator<QuickSearchInventoryList> CREATOR = new Parcelable.Creator<QuickSearchInventoryList>() {
        @Override
        public QuickSearchInventoryList createFromParcel(Parcel source) {
            return new QuickSearchInventoryList(source);
        }

        @Override
        public QuickSearchInventoryList[] newArray(int size) {
            return new QuickSearchInventoryList[size];
        }
    };

    public QuickSearchInventoryList() {
        super();
    }

    public QuickSearchInventoryList(Parcel in) {
        super(in);
    }

}
