/*
 * Parcelable quick search filter model built on QuickSearchFiltersDC; its CREATOR and Parcel
 * constructor hand all reading to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.QuickSearchFiltersDC;

public class QuickSearchFilters extends QuickSearchFiltersDC {

    /**
     * Android requires this exact field name to rebuild instances; newArray only allocates the
     * typed array.
     */
    public static final Parcelable.Creator<QuickSearchFilters> CREATOR = new Parcelable.Creator<QuickSearchFilters>() {

        @Override
        public QuickSearchFilters createFromParcel(Parcel source) {
            return new QuickSearchFilters(source);
        }

        @Override
        public QuickSearchFilters[] newArray(int size) {
            return new QuickSearchFilters[size];
        }
    };

    public QuickSearchFilters() {
    }

    public QuickSearchFilters(Parcel source) {
        super(source);
    }

}
