/*
 * Parcelable auction provider summary that also serves as an IsMarketTotal; because this class
 * declares no count getters, getExactCount and getYMMCount must come from the generated
 * superclass. CREATOR rebuilds instances from a Parcel.
 */
package com.oblato.vadroid.model.stocking;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.stocking.AuctionProviderSummaryDC;

public class AuctionProviderSummary extends AuctionProviderSummaryDC implements IsMarketTotal {

    public AuctionProviderSummary() {
        super();
    }

    public AuctionProviderSummary(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AuctionProviderSummary> CREATOR = new Parcelable.Creator<AuctionProviderSummary>() {

        @Override
        public AuctionProviderSummary createFromParcel(Parcel parcel) {
            return new AuctionProviderSummary(parcel);
        }

        @Override
        public AuctionProviderSummary[] newArray(int size) {
            return new AuctionProviderSummary[size];
        }
    };

}
