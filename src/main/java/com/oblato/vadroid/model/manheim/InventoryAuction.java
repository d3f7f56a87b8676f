/*
 * Parcelable record of an inventory auction with no logic of its own: CREATOR and the Parcel
 * constructor route a Parcel to the superclass, and the empty constructor builds one in code.
 */
package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.InventoryAuctionDC;

public class InventoryAuction extends InventoryAuctionDC {

    public static final Parcelable.Creator<InventoryAuction> CREATOR = new Parcelable.Creator<InventoryAuction>() {
        public InventoryAuction createFromParcel(Parcel in) {
            return new InventoryAuction(in);
        }

        public InventoryAuction[] newArray(int size) {
            return new InventoryAuction[size];
        }
    };

    public InventoryAuction(Parcel in) {
        super(in);
    }

    public InventoryAuction() {
        super();
	}

}
