/*
 * Presents a search result, whose vehicles are stored as OmniAuctionListingContainer objects, as a
 * flat AuctionListingList. Reading takes the first listing of each container. Writing wraps each
 * OmniAuctionListing in a new container that copies its VIN and buy-list flag. Removal drops the
 * whole container that holds the listing, and the row count maps onto the total hit count.
 */
package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.OmniSearchResultDC;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.AuctionListingList;

import java.util.ArrayList;
import java.util.List;

public class OmniSearchResult extends OmniSearchResultDC implements AuctionListingList {
	// Constructors
	public OmniSearchResult() {

	}

	public OmniSearchResult(Parcel parcel) {
		super(parcel);
	}

	// Parcelable
	public static final Parcelable.Creator<OmniSearchResult> CREATOR = new Parcelable.Creator<OmniSearchResult>() {
		@Override
		public OmniSearchResult createFromParcel(Parcel parcel) {
			return new OmniSearchResult(parcel);
		}

		@Override
		public OmniSearchResult[] newArray(int i) {
			return new OmniSearchResult[i];
		}
	};

	// AuctionListingList implementation
	@Override
	public List<AuctionListing> getVehiclesList() {
		List<OmniAuctionListingContainer> containers = getVehicles();
		// The result is a new copy, and a container with an empty listings list makes get(0) throw
		// IndexOutOfBoundsException.
		ArrayList<AuctionListing> listings = new ArrayList<AuctionListing>(containers.size());
		for (OmniAuctionListingContainer container : containers) {
			// Each container holds a single listing
			listings.add(container.getListings().get(0));
		}
		return listings;
	}

	@Override
	public boolean getHasImages() {
		return true;
	}

	@Override
	public void setHasImages(boolean hasImages) { }

	@Override
	public void setVehiclesList(List<AuctionListing> vehicles) {
		List<OmniAuctionListingContainer> containers = new ArrayList<OmniAuctionListingContainer>();
		for(AuctionListing listing : vehicles) {
			if(listing instanceof OmniAuctionListing) {
				// Wrap each listing in its own container
				OmniAuctionListingContainer container = new OmniAuctionListingContainer();
				// Copying the buy-list flag and the VIN keeps the container's own fields
				// consistent with the listing it wraps.
				container.setExistsOnActiveBuyList(listing.getOnActiveBuyList());
				container.setVin(listing.getVin());
				List<OmniAuctionListing> listingList = new ArrayList<OmniAuctionListing>();
				listingList.add((OmniAuctionListing)listing);
				container.setListings(listingList);
				containers.add(container);
			}
		}
		// Replaces all existing containers; non-Omni listings are dropped, so the stored count can
		// be smaller than the input, for example two containers from three listings.
		setVehicles(containers);
	}

	@Override
	public boolean removeVehicle(AuctionListing vehicle) {
		List<OmniAuctionListingContainer> containers = getVehicles();
		for (int i = 0; i < containers.size(); i++) {
			// Matches by equals against each container's listings, then removes the whole
			// container, including any other listings in it, and stops at the first match.
			if (containers.get(i).getListings().contains(vehicle)) {
				containers.remove(i);
				return true;
			}
		}
		return false;
	}

	@Override
	public int getTotalRowCount() {
		// Row count and hit count are the same stored value, so setting either one through this
		// pair changes the other.
		return getTotalHitCount();
	}

	@Override
	public void setTotalRowCount(int totalRowCount) {
		setTotalHitCount(totalRowCount);
	}
}
