/*
 * Parcelable request built on OveRequestDC that adds an auction provider type, remarks and a
 * facilitation location, each with plain accessors. The CREATOR rebuilds instances through the
 * Parcel constructor, which passes the parcel straight to the superclass.
 */
package com.oblato.vadroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.OveRequestDC;
import com.oblato.vadroid.model.auctions.AuctionProviderType;

public class OveRequest extends OveRequestDC {

    /**
     * These three fields live in this subclass, not in OveRequestDC, and the Parcel constructor
     * here does no reading of its own.
     */
    protected AuctionProviderType auctionProviderType;
    protected String remarks;
    protected String facilitationLocation;

    public static final Parcelable.Creator<OveRequest> CREATOR = new Parcelable.Creator<OveRequest>() {

        @Override
        public OveRequest createFromParcel(Parcel in) {
            return new OveRequest(in);
        }

        @Override
        public OveRequest[] newArray(int size) {
            return new OveRequest[size];
        }
    };

    public OveRequest(){}
    /**
     * Reading order is set entirely by OveRequestDC.
     */
    public OveRequest(Parcel in) {
        super(in);
    }

    public AuctionProviderType getAuctionProviderType() {
        return auctionProviderType;
    }

    public void setAuctionProviderType(AuctionProviderType auctionProviderType) {
        this.auctionProviderType = auctionProviderType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFacilitationLocation() {
        return facilitationLocation;
    }

    public void setFacilitationLocation(String facilitationLocation) {
        this.facilitationLocation = facilitationLocation;
    }
}
