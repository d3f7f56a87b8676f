/*
 * Carries the auction screen state across Android Parcel boundaries: the chosen auction, its
 * vehicle list, the vehicle being viewed and the filters. writeToParcel and CREATOR form a pair.
 * Fields are written in a fixed order and read back in that same order into a fresh instance
 * through its setters.
 */
package com.oblato.vadroid.appraisal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.auction.fragment.AuctionSelectionFragment.AuctionSelection;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;

/**
 * Holds the auction selection, its vehicle listings, the current vehicle and the filters.
 */
public class AuctionContext implements Parcelable {

    private AuctionSelection auctionSelection;
    private List<AuctionListing> auctionVehicleList;
    private AuctionListing currentAuctionVehicle;
    private AuctionVehicleFilters filterConfig;

    /**
     * Reads must match writeToParcel's order exactly: selection, vehicle list, current vehicle,
     * filters. Swapping two on either side would feed one field's data to another and corrupt or
     * fail the restore.
     */
    public static Creator<AuctionContext> CREATOR = new Creator<AuctionContext>() {

        public AuctionContext createFromParcel(Parcel source) {
            AuctionContext auctionCtx = new AuctionContext();
            // The class's own loader is passed so that readParcelable and readList can find the
            // app's Parcelable classes.
            ClassLoader cl = AuctionContext.class.getClassLoader();
            auctionCtx.setAuctionSelection((AuctionSelection)source.readParcelable(cl));
            auctionCtx.setAuctionVehicleList(ParcelableHelper.readList(cl, source, AuctionListing.class));
            auctionCtx.setCurrentAuctionVehicle((AuctionListing)source.readParcelable(cl));
            auctionCtx.setFilters((AuctionVehicleFilters)source.readParcelable(cl));
            return auctionCtx;
        }

        public AuctionContext[] newArray(int size) {
            return new AuctionContext[size];
        }
    };

    public AuctionContext() {
        // do nothing.
    }

    public AuctionSelection getAuctionSelection() {
        return auctionSelection;
    }

    public void setAuctionSelection(AuctionSelection auctionSelection) {
        this.auctionSelection = auctionSelection;
    }

    public List<AuctionListing> getAuctionVehicleList() {
        return auctionVehicleList;
    }

    public void setAuctionVehicleList(List<AuctionListing> auctionVehicleList) {
        this.auctionVehicleList = auctionVehicleList;
    }

    public AuctionListing getCurrentAuctionVehicle() {
        return currentAuctionVehicle;
    }

    public void setCurrentAuctionVehicle(AuctionListing currentAuctionVehicle) {
        this.currentAuctionVehicle = currentAuctionVehicle;
    }

    public AuctionVehicleFilters getFilters() {
        return filterConfig;
    }

    public void setFilters(AuctionVehicleFilters filterConfig) {
        this.filterConfig = filterConfig;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() { return 0; }

    /**
     * Flags pass through to the nested Parcelables. The list goes through ParcelableHelper and
     * must be read back with ParcelableHelper.readList.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.auctionSelection, flags);
        ParcelableHelper.writeList(dest, auctionVehicleList);
        dest.writeParcelable(this.currentAuctionVehicle, flags);
        dest.writeParcelable(this.filterConfig, flags);
    }
}
