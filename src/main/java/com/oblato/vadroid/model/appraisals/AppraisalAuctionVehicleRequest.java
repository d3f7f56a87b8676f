/*
 * Parcelable appraisal auction vehicle request built on AppraisalAuctionVehicleRequestDC; the
 * CREATOR calls the Parcel constructor, which hands all reading to the superclass.
 */
package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.AppraisalAuctionVehicleRequestDC;

public class AppraisalAuctionVehicleRequest extends AppraisalAuctionVehicleRequestDC {
    /**
     * Android finds this field by name; newArray only allocates the typed array and leaves every
     * element null.
     */
    public static final Parcelable.Creator<AppraisalAuctionVehicleRequest> CREATOR = new Parcelable.Creator<AppraisalAuctionVehicleRequest>() {

        @Override
        public AppraisalAuctionVehicleRequest createFromParcel(Parcel in) {
            return new AppraisalAuctionVehicleRequest(in);
        }

        @Override
        public AppraisalAuctionVehicleRequest[] newArray(int size) {
            return new AppraisalAuctionVehicleRequest[size];
        }
    };

    public AppraisalAuctionVehicleRequest(){ }
    public AppraisalAuctionVehicleRequest(Parcel in) { super(in); }
}
