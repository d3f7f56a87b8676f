/*
 * Gives a quick-search list row the IsInventory view of a vehicle. It maps the title onto
 * getYMMSSD from QuickSearchInventoryListItemDC and reports no series data.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.inventory.QuickSearchInventoryListItemDC;
import com.oblato.vadroid.model.IsInventory;

public class QuickSearchInventoryListItem extends QuickSearchInventoryListItemDC implements IsInventory {

    /**
     * Static factory that Android reads to rebuild items from a Parcel. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<QuickSearchInventoryListItem> CREATOR = new Parcelable.Creator<QuickSearchInventoryListItem>() {
        @Override
        public QuickSearchInventoryListItem createFromParcel(Parcel source) {
            return new QuickSearchInventoryListItem(source);
        }

        @Override
        public QuickSearchInventoryListItem[] newArray(int size) {
            return new QuickSearchInventoryListItem[size];
        }
    };

    public QuickSearchInventoryListItem() {
        super();
    }

    public QuickSearchInventoryListItem(Parcel in) {
        super(in);
    }

    /**
     * Returns whatever getYMMSSD gives, so a null there comes back as a null title.
     */
    @Override
    public String getVehicleTitle() {
        return getYMMSSD();
    }

    /**
     * Always null for these rows, so IsInventory callers get no series from a quick-search item.
     */
    @Override
    public String getSeries() {
        return null;
    }

    /**
     * Also always null, matching getSeries, so neither series field is available from this type.
     */
    @Override
    public String getSeriesDetail() {
        return null;
    }

}
