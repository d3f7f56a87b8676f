/*
 * Search request for active-market vehicles that can be sorted through IsSortable. applyVehicle
 * narrows the model-year range to one vehicle. resetToDefaults re-applies the stored vehicle, then
 * sets a list-price sort, a distance around the entity's postal code and AUTO_TRADER as the site.
 * Both return this so calls can be chained.
 */
package com.oblato.vadroid.model.auctiongenius;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.oblato.vadroid.gen.auctiongenius.ActiveMarketVehicleRequestDC;
import com.oblato.vadroid.model.IsSortable;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.vehicle.Vehicle;

public class ActiveMarketVehicleRequest extends ActiveMarketVehicleRequestDC implements IsSortable {

    public static final Parcelable.Creator<ActiveMarketVehicleRequest> CREATOR = new Parcelable.Creator<ActiveMarketVehicleRequest>() {

        @Override
        public ActiveMarketVehicleRequest createFromParcel(Parcel pc) {
            return new ActiveMarketVehicleRequest(pc);
        }

        @Override
        public ActiveMarketVehicleRequest[] newArray(int size) {
            return new ActiveMarketVehicleRequest[size];
        }
    };

    /**
     * The vehicle must not be null. Both minimum and maximum model year are set to its year, so
     * only that single year is searched.
     */
    public ActiveMarketVehicleRequest applyVehicle(Vehicle vehicle) {
        setVehicle(vehicle);
        setMinModelYear(vehicle.getModelYear());
        setMaxModelYear(vehicle.getModelYear());
        return this;
    }

    /**
     * The session context must have an entity with an address, since the postal code is read
     * through them with no null checks.
     */
    public ActiveMarketVehicleRequest resetToDefaults(SessionContext sessionContext) {

        // Apply the current vehicle to the filter again.
        if (getVehicle() != null) {
            // Re-applying restores the one-year model-year range that later edits may have
            // widened.
            applyVehicle(getVehicle());
        }
        // Set default sorts
        ActiveMarketVehicleSortColumn amvListPriceSortAsc = new ActiveMarketVehicleSortColumn();
        amvListPriceSortAsc.setColumn(ActiveMarketVehicleColumn.LIST_PRICE);
        amvListPriceSortAsc.setSortDirection(SortDirection.ASC);
        // Replaces any earlier sort list with a single ascending list-price sort.
        setSortBy(Lists.newArrayList(amvListPriceSortAsc));
        // Distance, default as dealer postal code
        setPostalCode(sessionContext.getEntity().getAddress().getPostalCode());
        // A distance of 100 around that postal code; quick search and show-all-trims are cleared
        // to null.
        setDistance(100);
        setQuickSearch(null);
        setShowAllTrims(null);
        setWebSite(WebSite.AUTO_TRADER);

        return this;
    }

    public ActiveMarketVehicleRequest() {
        super();
    }

    public ActiveMarketVehicleRequest(Vehicle vehicle) {
        super();
        setVehicle(vehicle);
    }

    public ActiveMarketVehicleRequest(Parcel parcel) {
        super(parcel);
    }
}
