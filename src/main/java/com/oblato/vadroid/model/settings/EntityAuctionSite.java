/*
 * Parcelable auction site model for an entity; it inherits all fields from the generated
 * superclass, and createFromParcel rebuilds an instance by passing the Parcel to the superclass's
 * Parcel constructor.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.EntityAuctionSiteDC;

public class EntityAuctionSite extends EntityAuctionSiteDC {

    public EntityAuctionSite() {
        super();
    }

    public EntityAuctionSite(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EntityAuctionSite> CREATOR = new Parcelable.Creator<EntityAuctionSite>() {

        @Override
        public EntityAuctionSite createFromParcel(Parcel parcel) {
            return new EntityAuctionSite(parcel);
        }

        @Override
        public EntityAuctionSite[] newArray(int size) {
            return new EntityAuctionSite[size];
        }
    };

}
