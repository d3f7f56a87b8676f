/*
 * Parcelable subclass of EntityAuctionAccessNbrDC that adds only the CREATOR and two constructors.
 * The parcel constructor passes all reading to the parent, so nothing in this class reads
 * individual fields.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.EntityAuctionAccessNbrDC;

public class EntityAuctionAccessNbr extends EntityAuctionAccessNbrDC {

    public static final Parcelable.Creator<EntityAuctionAccessNbr> CREATOR = new Creator<EntityAuctionAccessNbr>() {
        @Override
        public EntityAuctionAccessNbr createFromParcel(Parcel in) {
            return new EntityAuctionAccessNbr(in);
        }

        @Override
        public EntityAuctionAccessNbr[] newArray(int size) {
            return new EntityAuctionAccessNbr[size];
        }
    };

    /**
     * Lets callers create an empty instance without a parcel.
     */
    public EntityAuctionAccessNbr() {

    }

    public EntityAuctionAccessNbr(Parcel in) {
        super(in);
    }


}
