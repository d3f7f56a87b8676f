/*
 * Parcelable subclass of ConditionReportDC whose CREATOR rebuilds it from a parcel through the
 * parcel constructor. QuickSearchAuctionVehicle uses it as the return type of getConditionReport.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.ConditionReportDC;

public class ConditionReport extends ConditionReportDC {

    /**
     * Declared on this class so that Android's CREATOR lookup produces ConditionReport instances.
     */
    public static final Parcelable.Creator<ConditionReport> CREATOR = new Creator<ConditionReport>() {
        @Override
        public ConditionReport createFromParcel(Parcel in) {
            return new ConditionReport(in);
        }

        @Override
        public ConditionReport[] newArray(int size) {
            return new ConditionReport[size];
        }
    };

    public ConditionReport() {

    }

    public ConditionReport(Parcel in) {
        super(in);
    }


}
