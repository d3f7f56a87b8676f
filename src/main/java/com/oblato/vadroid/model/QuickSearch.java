/*
 * Parcelable quick search model built on QuickSearchDC; its CREATOR and Parcel constructor hand
 * all reading to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.QuickSearchDC;

public class QuickSearch extends QuickSearchDC {

    /**
     * Android requires this exact field name to rebuild QuickSearch objects from a Parcel.
     */
    public static final Parcelable.Creator<QuickSearch> CREATOR = new Parcelable.Creator<QuickSearch>() {
        @Override
        public QuickSearch createFromParcel(Parcel source) {
            return new QuickSearch(source);
        }

        @Override
        public QuickSearch[] newArray(int size) {
            return new QuickSearch[size];
        }
    };

    public QuickSearch() {
        super();
    }

    public QuickSearch(Parcel source) {
        super(source);
    }

}
