/*
 * Adapts saved-search results to the AuctionListingList interface, exposing the superclass's
 * OmniAuctionListing items as plain AuctionListing lists and storing them back. getVehiclesList
 * returns a new list, while removeVehicle acts on the stored list, and image support is fixed
 * rather than stored.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.SavedSearchResultsDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchResults extends SavedSearchResultsDC implements AuctionListingList {

	public static final Parcelable.Creator<SavedSearchResults> CREATOR = new Parcelable.Creator<SavedSearchResults>() {
		public SavedSearchResults createFromParcel(Parcel in) {
			return (new SavedSearchResults(in));
		}

		public SavedSearchResults[] newArray(int size) {
			return (new SavedSearchResults[size]);
		}
	};

	public SavedSearchResults() {
		super();
	}
	
	@Override
	public List<AuctionListing> getVehiclesList() {
		List<OmniAuctionListing> omniAuctionListings = this.getItems();
		// A new list is needed because a List<OmniAuctionListing> is not a List<AuctionListing>;
		// adding to it or clearing it leaves the stored items unchanged.
		List<AuctionListing> list = new ArrayList<AuctionListing>(omniAuctionListings.size());
		for (AuctionListing listing : omniAuctionListings) {
			list.add(listing);
		}
		return list;
	}

	@Override
	public void setVehiclesList(List<AuctionListing> listings) {
		List<OmniAuctionListing> omniAuctionListings = new ArrayList<OmniAuctionListing>(listings.size());
		for (AuctionListing listing : listings) {
			// Entries of other AuctionListing types are dropped without notice: passing three
			// listings, one of which is not an OmniAuctionListing, stores two.
			if (listing instanceof OmniAuctionListing) {
				omniAuctionListings.add((OmniAuctionListing) listing);
			}
		}
		this.setItems(omniAuctionListings);
	}
	
	@Override
	public boolean removeVehicle(AuctionListing listing) {
		return this.getItems().remove(listing);
	}

	@Override
	public boolean getHasImages() {
		// Always returns true.
		return true;
	}
	
	@Override
	public void setHasImages(boolean hasImages) {
		// No-op.
	}
	
	public SavedSearchResults(Parcel in) {
		super(in);
	}
}
