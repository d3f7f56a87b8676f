/*
 * Sort entry for active-market vehicle lists, implementing IsSortColumn over
 * ActiveMarketVehicleColumn. Callers pair a column with a SortDirection, as resetToDefaults does
 * for LIST_PRICE ascending. CREATOR rebuilds an instance from a Parcel through the superclass
 * constructor.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleSortColumnDC;
import com.oblato.vadroid.model.IsSortColumn;

public class ActiveMarketVehicleSortColumn extends ActiveMarketVehicleSortColumnDC implements IsSortColumn<ActiveMarketVehicleColumn> {

    public static final Parcelable.Creator<ActiveMarketVehicleSortColumn> CREATOR = new Parcelable.Creator<ActiveMarketVehicleSortColumn>() {

        @Override
        public ActiveMarketVehicleSortColumn createFromParcel(Parcel pc) {
            return new ActiveMarketVehicleSortColumn(pc);
        }

        @Override
        public ActiveMarketVehicleSortColumn[] newArray(int size) {
            return new ActiveMarketVehicleSortColumn[size];
        }
    };

    public ActiveMarketVehicleSortColumn() {
        super();
    }

    public ActiveMarketVehicleSortColumn(Parcel parcel) {
        super(parcel);
    }
}
