/*
 * Parcelable holder for auction listings with a total row count kept apart from the list size, an
 * image flag and removal of one vehicle.
 */
package com.oblato.vadroid.model;

import android.os.Parcelable;

import java.util.List;

public interface AuctionListingList extends Parcelable
{
    List<AuctionListing> getVehiclesList();

    void setVehiclesList( List<AuctionListing> auctionVehicles );

    int getTotalRowCount();

    void setTotalRowCount( int totalRowCount );

    public boolean removeVehicle( AuctionListing auctionVehicle );

    boolean getHasImages();

    void setHasImages(boolean hasImages);
}
