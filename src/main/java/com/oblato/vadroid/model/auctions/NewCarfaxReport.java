/*
 * Parcelable subclass of NewCarfaxReportDC that QuickSearchAuctionVehicle returns from
 * getCarfaxReport. The CREATOR, keyed to this class, rebuilds instances through the parcel
 * constructor.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.NewCarfaxReportDC;

public class NewCarfaxReport extends NewCarfaxReportDC {

    public static final Parcelable.Creator<NewCarfaxReport> CREATOR = new Creator<NewCarfaxReport>() {
        @Override
        public NewCarfaxReport createFromParcel(Parcel in) {
            return new NewCarfaxReport(in);
        }

        @Override
        public NewCarfaxReport[] newArray(int size) {
            return new NewCarfaxReport[size];
        }
    };

    public NewCarfaxReport() {

    }

    /**
     * Field reading is left entirely to the parent constructor.
     */
    public NewCarfaxReport(Parcel in) {
        super(in);
    }


}
