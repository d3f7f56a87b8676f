/*
 * Recent-item entry that is both Parcelable and an IsInventory, which lets VehicleHelper build a
 * title from it; choosing that title is its only added behavior.
 */
package com.oblato.vadroid.model.recentitems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.gen.recentitems.RecentItemListItemDC;
import com.oblato.vadroid.model.IsInventory;
import com.oblato.vadroid.util.VehicleHelper;

public class RecentItemListItem extends RecentItemListItemDC implements IsInventory, Parcelable {

    public static final Parcelable.Creator<RecentItemListItem> CREATOR = new Parcelable.Creator<RecentItemListItem>() {
        public RecentItemListItem createFromParcel(Parcel in) {
            return new RecentItemListItem(in);
        }
        public RecentItemListItem[] newArray(int size) {
            return new RecentItemListItem[size];
        }
    };

    public RecentItemListItem() {
        super();
    }

    public RecentItemListItem(Parcel in) {
        super(in);
    }

    /**
     * Returns getYMMSSD when it is non-null and non-empty; otherwise, for example with "" or null,
     * it falls back to VehicleHelper.getVehicleTitle(this).
     */
    @Override
    public String getVehicleTitle() {
        return !TextUtils.isEmpty(getYMMSSD()) ? getYMMSSD() : VehicleHelper.getVehicleTitle(this);
    }

}
