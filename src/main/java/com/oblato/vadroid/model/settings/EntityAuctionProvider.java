/*
 * Parcelable auction provider model for an entity: a thin subclass of its generated data class
 * that adds the constructors and the CREATOR needed to rebuild it from a Parcel.
 */
package com.oblato.vadroid.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.settings.EntityAuctionProviderDC;

public class EntityAuctionProvider extends EntityAuctionProviderDC {

    public EntityAuctionProvider() {
        super();
    }

    public EntityAuctionProvider(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EntityAuctionProvider> CREATOR = new Parcelable.Creator<EntityAuctionProvider>() {

        @Override
        public EntityAuctionProvider createFromParcel(Parcel parcel) {
            return new EntityAuctionProvider(parcel);
        }

        @Override
        public EntityAuctionProvider[] newArray(int size) {
            // Creates an array of the requested size in which every slot is null.
            return new EntityAuctionProvider[size];
        }
    };

}
