/*
 * Adapts a buy list's items, held as OmniAuctionListing objects through getItems and setItems, to
 * the AuctionListingList interface, and adds the Parcelable CREATOR. Reads copy the items into a
 * new list typed as AuctionListing. Writes keep only the OmniAuctionListing entries. Removal works
 * directly on the stored item list.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.BuyListVehiclesDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;

import java.util.ArrayList;
import java.util.List;

public class BuyListVehicles extends BuyListVehiclesDC implements AuctionListingList {
	// Constructors
	public BuyListVehicles() {}

	public BuyListVehicles(Parcel parcel) { super(parcel); }

	// Parcelable
	public static final Parcelable.Creator<BuyListVehicles> CREATOR = new Parcelable.Creator<BuyListVehicles> () {
		@Override
		public BuyListVehicles createFromParcel(Parcel parcel) {
			return new BuyListVehicles(parcel);
		}

		@Override
		public BuyListVehicles[] newArray(int i) {
			return new BuyListVehicles[i];
		}
	};

	// AuctionListingList implementation
	@Override
	public boolean getHasImages() {
		// Images are always reported as present, and setHasImages ignores its argument, so this
		// value cannot be changed.
		return true;
	}

	@Override
	public void setHasImages(boolean hasImages) { }

	@Override
	public List<AuctionListing> getVehiclesList() {
		List<OmniAuctionListing> listings = getItems();
		// Returns a new list, so adding to it or removing from it leaves the stored items
		// unchanged; use removeVehicle or setVehiclesList to change them.
		ArrayList<AuctionListing> auctionListings = new ArrayList<AuctionListing>(listings.size());
		for(OmniAuctionListing listing : listings) {
			auctionListings.add(listing);
		}
		return auctionListings;
	}

	@Override
	public void setVehiclesList(List<AuctionListing> vehicles) {
		ArrayList<OmniAuctionListing> omniAuctionListings = new ArrayList<OmniAuctionListing>(vehicles.size());
		for(AuctionListing listing : vehicles) {
			// Listings of any other AuctionListing type are dropped silently; for example, a list
			// of three with one listing of another type stores two items.
			if(listing instanceof OmniAuctionListing) {
				omniAuctionListings.add((OmniAuctionListing)listing);
			}
		}
		setItems(omniAuctionListings);
	}

	@Override
	public boolean removeVehicle(AuctionListing vehicle) {
		// Removes the first element equal to vehicle from the list that getItems returns, and
		// reports whether one was found.
		return getItems().remove(vehicle);
	}
}
