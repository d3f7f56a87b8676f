/*
 * Host activity callbacks that receive the buy list fragment's row selections and additions.
 */
package com.oblato.vadroid.auction.fragment;

import com.oblato.vadroid.model.AuctionListing;

public interface OmniVehicleListCallback {
    void onAuctionVehicleSelected(AuctionListing auctionVehicle);
    void onBuyListAdd(AuctionListing auctionVehicle);
}
