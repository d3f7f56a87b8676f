/*
 * List counterpart of EntityAuctionAccessNbr with the same shape: a CREATOR keyed to this class,
 * an empty constructor, and a parcel constructor that defers to EntityAuctionAccessNbrListDC.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.EntityAuctionAccessNbrListDC;

public class EntityAuctionAccessNbrList extends EntityAuctionAccessNbrListDC {

    /**
     * Kept in the subclass so that a parcel written from this type is read back as this type and
     * not as the parent.
     */
    public static final Parcelable.Creator<EntityAuctionAccessNbrList> CREATOR = new Creator<EntityAuctionAccessNbrList>() {
        @Override
        public EntityAuctionAccessNbrList createFromParcel(Parcel in) {
            return new EntityAuctionAccessNbrList(in);
        }

        @Override
        public EntityAuctionAccessNbrList[] newArray(int size) {
            return new EntityAuctionAccessNbrList[size];
        }
    };

    public EntityAuctionAccessNbrList() {

    }

    public EntityAuctionAccessNbrList(Parcel in) {
        super(in);
    }


}
