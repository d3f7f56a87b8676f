/*
 * Makes the parent sort column type parcelable under its own class and binds it to the
 * IsSortColumn contract for AuctionVehicleColumn values. All state handling stays in the parent.
 */
package com.oblato.vadroid.model.auctions;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctions.AuctionVehicleSortColumnDC;
import com.oblato.vadroid.model.IsSortColumn;

public class AuctionVehicleSortColumn extends AuctionVehicleSortColumnDC implements IsSortColumn<AuctionVehicleColumn> {

    /**
     * Android looks up CREATOR on the concrete class, so a parcel written from this type is read
     * back as this subclass rather than the parent.
     */
    public static final Parcelable.Creator<AuctionVehicleSortColumn> CREATOR = new Creator<AuctionVehicleSortColumn>() {
        @Override
        public AuctionVehicleSortColumn createFromParcel(Parcel in) {
            return new AuctionVehicleSortColumn(in);
        }

        @Override
        public AuctionVehicleSortColumn[] newArray(int size) {
            return new AuctionVehicleSortColumn[size];
        }
    };

    public AuctionVehicleSortColumn() {

    }

    public AuctionVehicleSortColumn(Parcel in) {
        super(in);
    }

}
